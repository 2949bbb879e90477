/*
 * Response wrapper whose data field holds the version details as an UpdateDataBean.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class VersionUpdateResBean {
    public UpdateDataBean data; // 最新版本信息
    public String msg; // 响应信息
    public boolean success; // 响应状态
    public int total; // 返回数据条数
}
