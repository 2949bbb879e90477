/*
 * Loading dialog with no title bar, built only through createDialog; its message line can be
 * changed while it is shown.
 */
package com.taldetor.i_tmsbdmanage_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.R;

/**
 * 加载进度框：进度圈加提示文字
 */
public class ZKProgressDialog extends Dialog {

    private TextView tvMessage;

    private ZKProgressDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        tvMessage = (TextView) findViewById(R.id.tv_loading_msg);
    }

    public static ZKProgressDialog createDialog(Context context) {
        return new ZKProgressDialog(context);
    }

    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }
}
