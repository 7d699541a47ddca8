/*
 * Pairs a boolean flag with an int state. Under JavaBeans naming, the getter isIsfillInThe exposes
 * a property named isfillInThe.
 */
package com.selnoto.entry.response;

public class AuthenticationResp {

    private boolean isfillInThe;
    private int state;

    public boolean isIsfillInThe() {
        return isfillInThe;
    }

    public void setIsfillInThe(boolean isfillInThe) {
        this.isfillInThe = isfillInThe;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
