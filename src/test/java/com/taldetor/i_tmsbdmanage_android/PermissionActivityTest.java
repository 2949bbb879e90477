/*
 * Walks PermissionActivity through one storage permission on MainActivity: already granted,
 * granted after asking, refused then cancelled, and refused then sent to settings. A recording
 * listener appends each callback to calls, so every assert checks the whole callback order so far.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.taldetor.i_tmsbdmanage_android.activity.MainActivity;
import com.taldetor.i_tmsbdmanage_android.customview.CommonAlertDialog;
import com.taldetor.i_tmsbdmanage_android.listener.OnPermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final StringBuilder calls = new StringBuilder();

    /**
     * One listener serves every step, and each call appends its name to calls.
     */
    private final OnPermissionListener listener = new OnPermissionListener() {
        @Override
        public void onGranted() {
            calls.append("granted;");
        }

        @Override
        public void onDenied() {
            calls.append("denied;");
        }

        @Override
        public void onCancelPermissionSet() {
            calls.append("cancel;");
        }
    };

    @Test
    public void grantedRefusedAndSettingsPrompt() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadowActivity = shadowOf(activity);

        // 已授权：直接回调，不向系统申请
        shadowOf(app).grantPermissions(storage);
        activity.requestPermission(storage, listener);
        assertEquals("granted;", calls.toString());
        // Null shows that no system request was made when nothing was missing.
        assertNull(shadowActivity.getLastRequestedPermission());

        // 未授权：向系统申请，全部同意则回调 onGranted
        shadowOf(app).denyPermissions(storage);
        activity.requestPermission(storage, listener);
        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertArrayEquals(storage, request.requestedPermissions);
        // Passing the code taken from the recorded request is what gets past the request-code
        // check; the listener is still the one stored by the second requestPermission.
        activity.onRequestPermissionsResult(request.requestCode, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("granted;granted;", calls.toString());

        // 被拒绝：onDenied 后弹出去设置的对话框，取消则回调 onCancelPermissionSet
        activity.onRequestPermissionsResult(request.requestCode, storage, new int[] {PackageManager.PERMISSION_DENIED});
        // The settings prompt is the newest dialog, and its btn_no is the cancel button.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CommonAlertDialog);
        prompt.findViewById(R.id.btn_no).performClick();
        assertEquals("granted;granted;denied;cancel;", calls.toString());

        // 确定：打开本应用的详情设置页
        activity.onRequestPermissionsResult(request.requestCode, storage, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent settings = shadowActivity.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is the URI built from the package scheme and this app's package name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
