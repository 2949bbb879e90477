/*
 * Holds one driver telephone number, set in the constructor and readable through the public field
 * or the accessors; toString prints it in quotes.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class DriverTelephoneBean {
    public String telephone;

    public DriverTelephoneBean(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        return "DriverTelephoneBean{" +
                "telephone='" + telephone + '\'' +
                '}';
    }
}
