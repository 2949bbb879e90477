/*
 * Shows download progress from the dialog_alert_updateapk layout, with a title, a total size, a
 * loaded size, a progress text and a progress bar. onCreate inflates the layout, and initView
 * caches the views. The setters below write to those cached views, so they can be called only
 * after the dialog has been shown or created. The caller supplies every value as ready-made text
 * or, for the bar, an integer.
 */
package com.taldetor.i_tmsbdmanage_android.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.R;

public class UpdateAPKAlertDialog extends Dialog {

    /**
     * These fields are null until initView runs inside onCreate.
     */
    private TextView tv_title_update_apk;
    private TextView apk_updatetotalzizeText;
    private TextView apk_updatezizeText;
    private TextView apk_updateprogressText;
    private ProgressBar apk_updateprogressbar;



    public UpdateAPKAlertDialog(Context context) {
        super(context);
    }

    public UpdateAPKAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_updateapk);
        initView();
    }

    private void initView() {
        tv_title_update_apk = (TextView) this.findViewById(R.id.tv_title_update_apk);
        apk_updatetotalzizeText = (TextView) this.findViewById(R.id.apk_updatetotalzize);
        apk_updatezizeText = (TextView) this.findViewById(R.id.apk_updatezize);
        apk_updateprogressText = (TextView) this.findViewById(R.id.apk_updateprogress);
        apk_updateprogressbar= (ProgressBar) this.findViewById(R.id.apk_updateprogressbar);

    }

    /**
     * Writes the total size text as given; no formatting is done here.
     */
    public void setUpdateApkSize(String text) {
        apk_updatetotalzizeText.setText(text);
    }

    public void setUpdateApkLoadingSize(String text) {
        apk_updatezizeText.setText(text);
    }

    /**
     * The bar's maximum comes from the layout, and ProgressBar clamps values outside 0 to max.
     */
    public void setUpdateApkProgressSize(int progressSize) {
        apk_updateprogressbar.setProgress(progressSize);
    }

    /**
     * Sets the progress text independently of the bar, so the caller keeps the two consistent.
     */
    public void setUpdateApkPointText(String text) {
        apk_updateprogressText.setText(text);
    }


}
