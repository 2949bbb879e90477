package com.taldetor.i_tmsbdmanage_android.bean;

/**
 * 推送消息，由 PushMessageHandler 持有
 */
public class PushMessageBean {
}
