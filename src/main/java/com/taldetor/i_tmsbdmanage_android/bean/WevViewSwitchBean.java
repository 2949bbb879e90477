/*
 * Holds a switch status as a String; the getter is named isSwitchStatus but returns that String.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class WevViewSwitchBean {
    private String switchStatus;

    public String isSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
