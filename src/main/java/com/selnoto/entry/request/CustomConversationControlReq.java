/*
 * Immutable holder for one action button: all four values are set in the constructor and only read
 * afterwards. The two icons are plain int values, so a view picks one by the button's state, and
 * nothing here checks that they differ.
 */
package com.selnoto.entry.request;

/**
 * One action button under the chat input (change phone, change WeChat, interview, unsuitable):
 * a label, the icon for the disabled state, the icon for the enabled state and a flag that only
 * the last button (不合适) is created with set to true.
 */
public class CustomConversationControlReq {

    private String title;
    private int disableIcon;
    private int enableIcon;
    private boolean flag;

    public CustomConversationControlReq(String title, int disableIcon, int enableIcon, boolean flag) {
        this.title = title;
        this.disableIcon = disableIcon;
        this.enableIcon = enableIcon;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public int getDisableIcon() {
        return disableIcon;
    }

    public int getEnableIcon() {
        return enableIcon;
    }

    public boolean isFlag() {
        return flag;
    }
}
