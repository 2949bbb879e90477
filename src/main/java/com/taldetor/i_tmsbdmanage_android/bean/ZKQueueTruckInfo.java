/*
 * Wraps a QueueTruckInfoBean in a single field named msg.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class ZKQueueTruckInfo {
    private QueueTruckInfoBean msg;

    public QueueTruckInfoBean getMsg() {
        return msg;
    }

    public void setMsg(QueueTruckInfoBean msg) {
        this.msg = msg;
    }


    @Override
    public String toString() {
        // Uses Object's form, the class name and hash, and does not show the wrapped bean.
        return super.toString();
    }
}
