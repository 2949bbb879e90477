/*
 * Asks for runtime permissions and reports the outcome to one OnPermissionListener.
 * requestPermission stores the listener and then either answers at once or asks the system for the
 * missing permissions. The system's answer returns through onRequestPermissionsResult, which
 * reuses that stored listener. Any refusal reports onDenied and then offers a dialog that either
 * opens the app's settings page or reports onCancelPermissionSet.
 */
package com.taldetor.i_tmsbdmanage_android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.taldetor.i_tmsbdmanage_android.R;
import com.taldetor.i_tmsbdmanage_android.baseactivity.ZKAbsActivity;
import com.taldetor.i_tmsbdmanage_android.customview.CommonAlertDialog;
import com.taldetor.i_tmsbdmanage_android.listener.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请，结果通过 OnPermissionListener 回调
 */
public abstract class PermissionActivity extends ZKAbsActivity {

    /**
     * Marks results that come from requestPermission; results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    private OnPermissionListener mPermissionListener;

    /**
     * 申请权限：已全部授权则直接回调 onGranted，否则向系统申请未授权的权限
     */
    public void requestPermission(String[] permissions, OnPermissionListener listener) {
        // Replaces any earlier listener, so only the most recent caller hears the system's answer.
        mPermissionListener = listener;
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        // When nothing is missing, including an empty permissions array, onGranted runs
        // synchronously and the system is never asked.
        if (deniedList.isEmpty()) {
            listener.onGranted();
        } else {
            // Only the missing permissions are requested; for example, asking for two with one
            // already granted requests just the other one.
            requestPermissions(deniedList.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mPermissionListener == null) {
            return;
        }
        // One refusal is enough: onDenied fires once and the method returns, so onGranted is not
        // called for that answer.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // 有权限被拒绝：提示用户去设置页开启
                mPermissionListener.onDenied();
                showPermissionSetDialog();
                return;
            }
        }
        mPermissionListener.onGranted();
    }

    private void showPermissionSetDialog() {
        // Captured now, so cancel reaches the listener that was current when the dialog was built,
        // even if requestPermission later replaces the field.
        final OnPermissionListener listener = mPermissionListener;
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.show();
        dialog.setTitle(getString(R.string.dialog_title));
        dialog.setMessage(getString(R.string.tip_permission_set));
        // The first label goes on the cancel button and the second on the confirm button;
        // confirming sends no listener callback.
        dialog.setAlertDialogListener(getString(R.string.btn_cancel), getString(R.string.btn_sure),
                new CommonAlertDialog.DialogInterface() {
                    @Override
                    public void OnOkClickListener() {
                        // 打开本应用的详情设置页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void OnCancelClickListener() {
                        listener.onCancelPermissionSet();
                    }
                });
    }
}
