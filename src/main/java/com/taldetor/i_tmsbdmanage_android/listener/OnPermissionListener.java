package com.taldetor.i_tmsbdmanage_android.listener;

/**
 * @attention:
 * 获取权限接口
 */
public interface OnPermissionListener
{
    /**
     * 授权
     */
    void onGranted();

    /**
     * 拒绝
     */
    void onDenied();

    /**
     * 取消权限授权
     */
    void onCancelPermissionSet();
}
