/*
 * Read-only shop row: owner avatar, nickname and phone, the identity flag, collection count,
 * integer score (0 when absent) and a nested goods list.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * A shop in the "more shops" list, with a few of its goods.
 */
public class MoreShopResp {

    private String uuid;
    private String userAvatar;
    private String userNickname;
    private String userPhonenumber;
    /**
     * "1" marks an enterprise shop.
     */
    private String identity;
    private String totalCollect;
    /**
     * Shop score, turned into stars by ScoreUtils.getStar.
     */
    private int score;
    private List<MoreStoreListResp> storeGoodsList;

    public String getUuid() {
        return uuid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    /**
     * Test with "1".equals(identity) so a null identity simply counts as not an enterprise shop.
     */
    public String getIdentity() {
        return identity;
    }

    public String getTotalCollect() {
        return totalCollect;
    }

    public int getScore() {
        return score;
    }

    /**
     * Null when the key is absent, so check before iterating.
     */
    public List<MoreStoreListResp> getStoreGoodsList() {
        return storeGoodsList;
    }
}
