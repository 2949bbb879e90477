/*
 * Shows a general alert dialog from the dialog_alert layout, with a title, a message, an optional
 * edit area and yes/no buttons arranged by one of three modes. setMode must come before the first
 * show, because onCreate inflates the layout and initView applies the mode only once. Title,
 * message, button labels and listener are set after creation, since the view fields stay null
 * until then. Either button closes the dialog before it calls the matching listener method.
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

public class CommonAlertDialog extends Dialog {

    /**
     * 但会两个按钮
     */
    public static final int MODE_TWO_BUTTON = 0;
    /**
     * 但会一个按钮
     */
    public static final int MODE_ONE_BUTTON = 1;

    /**
     * 编辑模式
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
     * These fields are assigned in initView and are null until the dialog has been created by
     * show() or create(). Calling setTitle, setMessage or setAlertDialogListener earlier throws a
     * NullPointerException.
     */
    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnOk;
    private Button mBtnNo;

    private View mViewBtnDivider;  //分隔条

    private  LinearLayout llEdit;

    private  DialogInterface mDialogInterface;

    public CommonAlertDialog(Context context) {
        super(context);
    }

    public CommonAlertDialog(Context context, int themeResId) {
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
        // Takes effect only if called before onCreate; initView reads the mode once and does not
        // run again.
        mCurrentMode = mode;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mTvMessage = (TextView) this.findViewById(R.id.tv_message);
        mBtnOk = (Button) this.findViewById(R.id.btn_yes);
        mBtnNo = (Button) this.findViewById(R.id.btn_no);

        mViewBtnDivider = this.findViewById(R.id.view_divider);
        llEdit= (LinearLayout)findViewById(R.id.llEdit);


        // Any unlisted mode value leaves buttons, divider, edit area and message as the layout
        // declares them.
        switch (mCurrentMode) {
            case MODE_ONE_BUTTON:
                // 单个按钮
                mBtnNo.setVisibility(View.GONE);
                // With the no button gone the divider is hidden too, and the yes button gets the
                // single-button background.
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
                // 编辑
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnNo.setVisibility(View.VISIBLE);
                // Edit mode shows llEdit and hides the message; the other modes leave both as the
                // layout defines them.
                llEdit.setVisibility(View.VISIBLE);
                mViewBtnDivider.setVisibility(View.VISIBLE);
                mTvMessage.setVisibility(View.GONE);
                mBtnOk.setBackgroundResource(R.drawable.dialog_btn_negative);
                mBtnNo.setBackgroundResource(R.drawable.dialog_btn_positive);
                break;
        }

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both buttons dismiss before calling back, so a listener never has to close this
                // dialog and sees it already gone.
                dismiss();
                if(mDialogInterface != null)
                {
                    mDialogInterface.OnOkClickListener();
                }
            }
        });

        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
     * Labels the no button with cancel and the yes button with ok, then keeps the listener for
     * later clicks. A null listener leaves both buttons only closing the dialog.
     */
    public void setAlertDialogListener(String cancel,String ok,DialogInterface listener) {

        this.mDialogInterface = listener;
        mBtnOk.setText(ok);
        mBtnNo.setText(cancel);
    }

    /**
     * Each method runs once per click, after the dialog has been dismissed.
     */
    public interface DialogInterface
    {
        void OnOkClickListener();

        void OnCancelClickListener();
    }

}
