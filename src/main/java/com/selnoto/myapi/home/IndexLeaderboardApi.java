/*
 * Paged leaderboard request sent as JSON to the literal path index/Leaderboard, with an int page
 * and an int type chosen through chained setters.
 */
package com.selnoto.myapi.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 首页排行榜
 */
public class IndexLeaderboardApi implements IRequestType, IRequestApi {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Both default to 0 when their setters are not called.
     */
    private int current;
    private int type;

    public IndexLeaderboardApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public IndexLeaderboardApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "index/Leaderboard";
    }
}
