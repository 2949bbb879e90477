/*
 * Home page built on BaseActivity: it supplies the activity_main layout, sets the back-key mode
 * and leaves the other hooks empty.
 */
package com.taldetor.i_tmsbdmanage_android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.taldetor.i_tmsbdmanage_android.R;
import com.taldetor.i_tmsbdmanage_android.baseactivity.BaseActivity;

/**
 * 主页：按两次返回键退出
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With type 2, a first back press shows the exit tip and a second press within two seconds
        // finishes the page, as ZKAbsActivityTest checks.
        setBackType(2);
    }

    @Override
    public View inflateContentView() {
        // attachToRoot is false, so inflate returns the layout itself rather than containerRoot,
        // and containerRoot only supplies layout parameters.
        return getLayoutInflater().inflate(R.layout.activity_main, containerRoot, false);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onResponseSuccess(String requestTag, Object obj) {
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void exitApp() {
        // finish closes only this page.
        finish();
    }
}
