/*
 * Shows a dialog with a title, a message, an edit area and yes/no buttons from the
 * dialog_alert_add_details layout, arranged by one of three modes. The caller picks the mode
 * before the dialog is first shown. onCreate then inflates the layout, and initView looks up the
 * views, applies the mode and wires the buttons. Title, message, labels and listener can only be
 * set after that, because the view fields stay null until onCreate runs. The yes button reports to
 * the listener and leaves the dialog open; the no button closes the dialog first and then reports.
 */
package com.taldetor.i_tmsbdmanage_android.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.R;

public class AlertDialogAddDetails extends Dialog {

    /**
     * 但会两个按钮
     */
    public static final int MODE_TWO_BUTTON = 0;
    /**
     * 但会一个按钮
     */
    public static final int MODE_ONE_BUTTON = 1;

    /**
     * 编辑对话框
     */
    public static final int MODE_EDIT = 2;

    /**
     * 当前模式<br/>
     * 0：两个按钮<br/>
     * 1：一个按钮<br/>
     * 2：编辑<br/>
     */
    private int mCurrentMode = MODE_TWO_BUTTON;
    /**
     * These view fields are filled by initView and stay null until Dialog.onCreate runs on the
     * first show() or create(), so setTitle, setMessage and setAlertDialogListener fail if called
     * earlier.
     */
    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnOk;
    private Button mBtnNo;

    private View mViewBtnDivider;  //分隔条

    private  LinearLayout llEdit;

    private  DialogInterface mDialogInterface;

    public AlertDialogAddDetails(Context context) {
        super(context);
    }

    public AlertDialogAddDetails(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置当前模式<br/>
     * 0：两个按钮<br/>
     * 1：一个按钮<br/>
     * 2：编辑<br/>
     * @param mode
     */
    public void setMode(int mode) {
        // mCurrentMode is read only once, in initView, so it must be set before the dialog is
        // created; a later change does not rearrange views already laid out.
        mCurrentMode = mode;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_add_details);
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) this.findViewById(R.id.tv_title_add_details);
        mTvMessage = (TextView) this.findViewById(R.id.tv_message);
        mBtnOk = (Button) this.findViewById(R.id.btn_yes);
        mBtnNo = (Button) this.findViewById(R.id.btn_no);

        mViewBtnDivider = this.findViewById(R.id.view_divider);
        llEdit= (LinearLayout)findViewById(R.id.llEdit);


        // A mode value other than the three constants matches no case, so every view keeps the
        // visibility and background given by the layout.
        switch (mCurrentMode) {
            case MODE_ONE_BUTTON:
                // 单个按钮
                mBtnNo.setVisibility(View.GONE);
                mViewBtnDivider.setVisibility(View.GONE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_only_one);
                break;
            case MODE_TWO_BUTTON:
                // 两个按钮
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);
                mViewBtnDivider.setVisibility(View.VISIBLE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_negative);
                mBtnNo.setBackgroundResource(R.drawable.dialog_btn_positive);
                break;
            case MODE_EDIT:
                //编辑
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);
                // Only this mode makes llEdit visible, and it hides the message text; the other
                // modes leave both as the layout defines them.
                llEdit.setVisibility(View.VISIBLE);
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
                // With no listener, a yes click does nothing and the dialog stays open; a listener
                // has to call dismiss() itself to close it.
                if(mDialogInterface != null)
                {
                    mDialogInterface.OnOkClickListener();
                }
            }
        });

        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() runs before the callback, so OnCancelClickListener always sees the
                // dialog already closed.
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
     * Stores the listener and labels the buttons: cancel goes on the no button and ok on the yes
     * button. With a null listener the yes button does nothing and the no button only dismisses.
     */
    public void setAlertDialogListener(String cancel,String ok,DialogInterface listener) {

        this.mDialogInterface = listener;
        mBtnOk.setText(ok);
        mBtnNo.setText(cancel);
    }

    /**
     * OnOkClickListener is called while the dialog is still showing; OnCancelClickListener is
     * called after it has been dismissed.
     */
    public interface DialogInterface
    {
        void OnOkClickListener();

        void OnCancelClickListener();
    }

}
