/*
 * Pairs a message tag with a PushMessageBean through plain getters and setters, with no handling
 * logic of its own.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class PushMessageHandler {
    private String messageTag;
    private PushMessageBean pushMessageBean;

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public PushMessageBean getPushMessageBean() {
        return pushMessageBean;
    }

    public void setPushMessageBean(PushMessageBean pushMessageBean) {
        this.pushMessageBean = pushMessageBean;
    }

    @Override
    public String toString() {
        // The bean part uses PushMessageBean's own toString and prints null when no bean was set.
        return "PushMessageHandler{" +
                "messageTag='" + messageTag + '\'' +
                ", pushMessageBean=" + pushMessageBean +
                '}';
    }
}
