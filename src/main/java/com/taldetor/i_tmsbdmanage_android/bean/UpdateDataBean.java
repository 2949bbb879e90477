/*
 * Plain holder for the latest version's update details; forceUpdate is an int flag, not a boolean.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class UpdateDataBean {
    public String bootPagePath;      //引导页图片路径
    public String downLoadAddress;   //下载地址
    public int forceUpdate; // 是否强制更新
    public String updateContent;// 更新内容
    public String version;    // 版本号

}
