/*
 * Robolectric tests for four custom dialogs shown over MainActivity. Each test builds a dialog,
 * shows it, and sets its texts and a shared Recorder listener. It then reads views by id and
 * clicks buttons, checking visibility, dismissal and the order of callbacks logged in calls.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.activity.MainActivity;
import com.taldetor.i_tmsbdmanage_android.customview.AlertDialogAddDetails;
import com.taldetor.i_tmsbdmanage_android.customview.CommonAlertDialog;
import com.taldetor.i_tmsbdmanage_android.customview.InstallApkAlertDialog;
import com.taldetor.i_tmsbdmanage_android.customview.UpdateAPKAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private MainActivity activity;
    /**
     * JUnit makes a fresh test instance for each method, so calls starts empty in every test.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * 三个对话框的监听接口方法相同，一个记录器同时实现
     */
    private final Recorder recorder = new Recorder();

    /**
     * The three listener interfaces share OnOkClickListener and OnCancelClickListener, so one
     * class can implement all of them and log ok; or cancel; in click order.
     */
    private class Recorder implements CommonAlertDialog.DialogInterface, AlertDialogAddDetails.DialogInterface,
            InstallApkAlertDialog.DialogInterface {
        @Override
        public void OnOkClickListener() {
            calls.append("ok;");
        }

        @Override
        public void OnCancelClickListener() {
            calls.append("cancel;");
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(android.app.Dialog dialog, int id) {
        // Casting to TextView also reads Buttons, since Button extends TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(android.app.Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    /**
     * Order is setMode, then show, then the listener; the first label lands on btn_no and the
     * second on btn_yes, as the asserts below check.
     */
    private CommonAlertDialog commonDialog(int mode) {
        CommonAlertDialog dialog = new CommonAlertDialog(activity);
        dialog.setMode(mode);
        dialog.show();
        dialog.setAlertDialogListener("否", "是", recorder);
        return dialog;
    }

    @Test
    public void commonAlertDialogModesAndButtons() {
        CommonAlertDialog twoButton = commonDialog(CommonAlertDialog.MODE_TWO_BUTTON);
        twoButton.setTitle("标题");
        twoButton.setMessage("内容");
        assertEquals("标题", text(twoButton, R.id.tv_title));
        assertEquals("内容", text(twoButton, R.id.tv_message));
        assertEquals("是", text(twoButton, R.id.btn_yes));
        assertEquals("否", text(twoButton, R.id.btn_no));
        assertEquals(View.VISIBLE, visibility(twoButton, R.id.btn_no));
        assertEquals(View.GONE, visibility(twoButton, R.id.llEdit));
        // In two-button mode, confirm logs ok; and closes the dialog.
        twoButton.findViewById(R.id.btn_yes).performClick();
        assertFalse(twoButton.isShowing());

        // One-button mode hides the cancel button and its divider; this dialog is never clicked,
        // so it adds nothing to calls.
        CommonAlertDialog oneButton = commonDialog(CommonAlertDialog.MODE_ONE_BUTTON);
        assertEquals(View.GONE, visibility(oneButton, R.id.btn_no));
        assertEquals(View.GONE, visibility(oneButton, R.id.view_divider));

        CommonAlertDialog edit = commonDialog(CommonAlertDialog.MODE_EDIT);
        assertEquals(View.VISIBLE, visibility(edit, R.id.llEdit));
        assertEquals(View.GONE, visibility(edit, R.id.tv_message));
        // In edit mode the input row replaces the message; cancel logs cancel; and closes the
        // dialog.
        edit.findViewById(R.id.btn_no).performClick();
        assertFalse(edit.isShowing());
        // ok; comes from the two-button dialog and cancel; from the edit dialog, in that order.
        assertEquals("ok;cancel;", calls.toString());
    }

    @Test
    public void alertDialogAddDetailsOkKeepsDialogOpen() {
        AlertDialogAddDetails dialog = new AlertDialogAddDetails(activity);
        dialog.setMode(AlertDialogAddDetails.MODE_EDIT);
        dialog.show();
        dialog.setTitle("添加备注");
        dialog.setAlertDialogListener("取消", "保存", recorder);
        assertEquals("添加备注", text(dialog, R.id.tv_title_add_details));
        assertEquals("保存", text(dialog, R.id.btn_yes));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.llEdit));
        assertEquals(View.GONE, visibility(dialog, R.id.tv_message));

        // Unlike CommonAlertDialog, confirm here logs ok; but leaves the dialog open; only cancel
        // closes it.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ok;cancel;", calls.toString());
    }

    @Test
    public void installApkAlertDialogOkNotifiesCancelDismisses() {
        InstallApkAlertDialog dialog = new InstallApkAlertDialog(activity);
        dialog.setMode(InstallApkAlertDialog.MODE_ONE_BUTTON);
        dialog.show();
        dialog.setTitle("新版本");
        dialog.setMessage("是否安装？");
        dialog.setAlertDialogListener("稍后", "安装", recorder);
        assertEquals("新版本", text(dialog, R.id.tv_title_install_apk));
        assertEquals("是否安装？", text(dialog, R.id.tv_messageinstall_apk));
        assertEquals("安装", ((Button) dialog.findViewById(R.id.btn_yes_install_apk)).getText().toString());
        // The cancel button is hidden in one-button mode yet is clicked below, because
        // performClick runs the listener whatever the view's visibility.
        assertEquals(View.GONE, visibility(dialog, R.id.btn_no_install_apk));
        assertEquals(View.GONE, visibility(dialog, R.id.view_divider_install_apk));

        dialog.findViewById(R.id.btn_yes_install_apk).performClick();
        // Confirm notifies the listener without dismissing the dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no_install_apk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ok;cancel;", calls.toString());
    }

    @Test
    public void updateApkAlertDialogShowsProgress() {
        UpdateAPKAlertDialog dialog = new UpdateAPKAlertDialog(activity);
        dialog.show();
        // Each setter writes straight to its view: the two size texts, progress 45 on the bar and
        // the percent label.
        dialog.setUpdateApkSize("10.0M");
        dialog.setUpdateApkLoadingSize("4.5M");
        dialog.setUpdateApkProgressSize(45);
        dialog.setUpdateApkPointText("45%");
        assertEquals("10.0M", text(dialog, R.id.apk_updatetotalzize));
        assertEquals("4.5M", text(dialog, R.id.apk_updatezize));
        assertEquals(45, ((ProgressBar) dialog.findViewById(R.id.apk_updateprogressbar)).getProgress());
        assertEquals("45%", text(dialog, R.id.apk_updateprogress));
    }
}
