/*
 * Carries a single headPortrait string; its setter returns this so calls can be chained.
 */
package com.selnoto.entry.response;

public class HeadPortraitResp {

    private String headPortrait; //<!--用户头像-->

    public String getHeadPortrait() {
        return headPortrait;
    }

    public HeadPortraitResp setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        return this;
    }
}
