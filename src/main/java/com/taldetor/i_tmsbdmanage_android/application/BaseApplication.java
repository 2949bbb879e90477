/*
 * Application startup: starts one background HandlerThread whose looper serves work handlers,
 * initialises shared preferences and then ZKITmsManager, and keeps a list of the activities passed
 * to addActivity.
 */
package com.taldetor.i_tmsbdmanage_android.application;

import android.app.Activity;
import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

import com.taldetor.i_tmsbdmanage_android.manager.ZKITmsManager;
import com.taldetor.i_tmsbdmanage_android.utils.ZKShareFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存打开的 Activity，启动后台工作线程，初始化配置与应用目录
 */
public class BaseApplication extends Application {

    private final List<Activity> activityList = new ArrayList<>();

    private HandlerThread workThread;

    @Override
    public void onCreate() {
        super.onCreate();
        workThread = new HandlerThread("ZKWorkThread");
        workThread.start();
        // Must run before any ZKShareFileUtil getter, because its preferences field is null until
        // init.
        ZKShareFileUtil.getInstance().init(this);
        ZKITmsManager.getInstance().init(this);
    }

    /**
     * An ArrayList, so adding the same activity twice keeps two entries and removeActivity drops
     * only the first.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 后台工作线程的 Looper，ZKAbsActivity 的 mWorkHandler 运行在其上
     */
    public Looper getWorkLooper() {
        // Throws NullPointerException if called before onCreate, since workThread is still null
        // then.
        return workThread.getLooper();
    }
}
