/*
 * Shows a two-button alert from the dialog_alert_install_apk layout, with its own view ids and no
 * edit area. The mode chosen with setMode before the first show decides, in initView, which
 * buttons and the divider are visible. The message, title, labels and listener are set only after
 * onCreate, since the views are looked up there. The yes button leaves the dialog open and only
 * calls the listener, while the no button closes it first.
 */
package com.taldetor.i_tmsbdmanage_android.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.R;

public class InstallApkAlertDialog extends Dialog {
    /**
     * Mode values as read by initView: 0 shows two buttons, 1 shows one button, 2 shows two
     * buttons and hides the message.
     */
    public static final int MODE_TWO_BUTTON = 0;
    public static final int MODE_ONE_BUTTON = 1;

    public static final int MODE_EDIT = 2;

    private int mCurrentMode = MODE_TWO_BUTTON;
    /**
     * These views are null until onCreate has run, so the setters below work only after the dialog
     * has been shown or created.
     */
    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnOk;
    private Button mBtnNo;

    private View mViewBtnDivider;

    private  DialogInterface mDialogInterface;

    public InstallApkAlertDialog(Context context) {
        super(context);
    }

    public InstallApkAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    /**
     * Must be called before the dialog is created; initView reads the mode just once.
     */
    public void setMode(int mode) {
        mCurrentMode = mode;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_install_apk);
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) this.findViewById(R.id.tv_title_install_apk);
        mTvMessage = (TextView) this.findViewById(R.id.tv_messageinstall_apk);
        mBtnOk = (Button) this.findViewById(R.id.btn_yes_install_apk);
        mBtnNo = (Button) this.findViewById(R.id.btn_no_install_apk);

        mViewBtnDivider = this.findViewById(R.id.view_divider_install_apk);


        // A mode outside 0 to 2 matches no case and keeps the layout's own visibility and
        // backgrounds.
        switch (mCurrentMode) {
            case MODE_ONE_BUTTON:

                // Hiding the divider together with the no button leaves one full-background yes
                // button.
                mBtnNo.setVisibility(View.GONE);
                mViewBtnDivider.setVisibility(View.GONE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_only_one);
                break;
            case MODE_TWO_BUTTON:

                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);
                mViewBtnDivider.setVisibility(View.VISIBLE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_negative);
                mBtnNo.setBackgroundResource(R.drawable.dialog_btn_positive);
                break;
            case MODE_EDIT:

                // This class has no edit area, so this mode differs from two-button mode only in
                // hiding the message.
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);

                mViewBtnDivider.setVisibility(View.VISIBLE);
                mTvMessage.setVisibility(View.GONE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_negative);
                mBtnNo.setBackgroundResource(R.drawable.dialog_btn_positive);
                break;
        }

        // 确定按钮不关闭对话框，由调用方决定
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a listener set, the yes callback runs while the dialog stays open; closing
                // it is left to the listener's dismiss() call.
                if(mDialogInterface != null)
                {
                    mDialogInterface.OnOkClickListener();
                }
            }
        });

        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is closed before OnCancelClickListener runs.
                dismiss();
                if(mDialogInterface != null)
                {
                    mDialogInterface.OnCancelClickListener();
                }
            }
        });

    }

    public void setMessage(String text) {
        mTvMessage.setText(text);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Sets the no-button label from cancel, the yes-button label from ok, and keeps the listener.
     * It needs onCreate to have run first.
     */
    public void setAlertDialogListener(String cancel,String ok,DialogInterface listener) {

        this.mDialogInterface = listener;
        mBtnOk.setText(ok);
        mBtnNo.setText(cancel);
    }

    public interface DialogInterface {
        void OnOkClickListener();

        void OnCancelClickListener();
    }

}
