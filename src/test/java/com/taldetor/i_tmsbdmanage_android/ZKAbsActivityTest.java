/*
 * Tests base page behaviour through MainActivity and RecordingScreen: the three loading dialogs
 * and how they treat keys, the back-key modes set by setBackType, the network-loss toast, and
 * mWorkHandler running on the application's work looper. Key presses are dispatched directly to
 * the activity or dialog. The main looper is idled wherever results arrive as posted messages.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taldetor.i_tmsbdmanage_android.activity.MainActivity;
import com.taldetor.i_tmsbdmanage_android.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZKAbsActivityTest {

    private static void pressBack(MainActivity activity) {
        // Both halves of a press are sent, so handling tied to either key-down or key-up runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean pressOnDialog(Dialog dialog, int keyCode) {
        // Sends key-down only; the return value tells whether the dialog consumed the key.
        return dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void loadingDialogKeyBehaviours() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // showLoading：默认提示文字，返回键关闭进度框并执行 backPage（主页为两次退出提示）
        activity.showLoading();
        // ShadowDialog returns the newest dialog, here the one showLoading just opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_loading),
                ((TextView) loading.findViewById(R.id.tv_loading_msg)).getText().toString());
        assertTrue(pressOnDialog(loading, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.isShowing());
        assertEquals(activity.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast());

        // showLoadingAndStay：没有按键监听，返回键不走 backPage
        ShadowToast.reset();
        activity.showLoadingAndStay("稍候");
        Dialog stay = ShadowDialog.getLatestDialog();
        assertEquals("稍候", ((TextView) stay.findViewById(R.id.tv_loading_msg)).getText().toString());
        pressOnDialog(stay, KeyEvent.KEYCODE_BACK);
        assertNull(ShadowToast.getLatestToast());

        // showLoadingAndDisableKey：返回、home、菜单、搜索键被屏蔽，只有 hideLoading 能关闭
        activity.showLoadingAndDisableKey();
        Dialog locked = ShadowDialog.getLatestDialog();
        // true for each key shows the dialog consumed it rather than passing it on.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SEARCH})
            assertTrue(pressOnDialog(locked, key));
        assertTrue(locked.isShowing());
        assertNull(ShadowToast.getLatestToast());
        activity.hideLoading();
        assertFalse(locked.isShowing());

        // 前一个进度框未关闭时再显示一个，hideLoading 之后两个都不在屏幕上
        activity.showLoadingAndStay();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second dialog opens while the first is still up; one hideLoading must leave neither
        // showing.
        activity.showLoading();
        activity.hideLoading();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backKeyFollowsBackType() {
        // 2：主页，提示后 2 秒内再按退出，超过 2 秒重新计数
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        pressBack(home);
        assertEquals(home.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        pressBack(home);
        // isFinishing is false, confirming that press restarted the count instead of exiting.
        assertFalse(home.isFinishing());
        // This press falls inside the new two-second window and finishes the page.
        pressBack(home);
        assertTrue(home.isFinishing());

        // 1：直接关闭
        MainActivity page = Robolectric.setupActivity(MainActivity.class);
        page.setBackType(1);
        pressBack(page);
        assertTrue(page.isFinishing());

        // 3：对话框询问，取消不退出，确定退出
        MainActivity ask = Robolectric.setupActivity(MainActivity.class);
        ask.setBackType(3);
        pressBack(ask);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ask.getString(R.string.tip_exit), shadowOf(dialog).getMessage().toString());
        // AlertDialog button clicks dismiss through a posted message, so the looper is idled
        // before checking.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(ask.isFinishing());
        pressBack(ask);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());

        // 4：交给 processBackPage；其他值忽略返回键
        RecordingScreen special = Robolectric.setupActivity(RecordingScreen.class);
        special.setBackType(4);
        pressBack(special);
        assertEquals(1, special.processBackCount);
        // 0 matches none of the handled types; the unchanged count and the open page show the
        // press did nothing.
        special.setBackType(0);
        pressBack(special);
        assertEquals(1, special.processBackCount);
        assertFalse(special.isFinishing());
    }

    @Test
    public void networkLossShowsToast() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);

        // With the default connected network, this broadcast produces no toast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // A null active network is the no-network case that triggers the toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tip_network_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workHandlerRunsOnWorkLooper() throws InterruptedException {
        RecordingScreen activity = Robolectric.setupActivity(RecordingScreen.class);
        // The value sent does not matter, because RecordingScreen handles any message.
        activity.mWorkHandler.sendEmptyMessage(1);
        // Waits up to 5 seconds because the message runs on another thread, not on the idled main
        // looper.
        assertTrue(activity.asynDone.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), activity.asynThread);
        assertSame(((BaseApplication) activity.getApplication()).getWorkLooper().getThread(), activity.asynThread);
    }
}
