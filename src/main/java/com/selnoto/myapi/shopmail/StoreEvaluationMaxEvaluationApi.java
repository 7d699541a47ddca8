/*
 * Builds a paged JSON request with a time range. Its endpoint is a literal path in getApi instead
 * of an HttpContact constant, so renaming the constant would not reach it.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreEvaluationMaxEvaluationApi implements IRequestType, IRequestApi {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current defaults to 0 when setCurrent is not called.
     */
    private int current;

    /**
     * startTime pairs with endTime below. Neither is parsed, and their order is not checked.
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    public StoreEvaluationMaxEvaluationApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreEvaluationMaxEvaluationApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public StoreEvaluationMaxEvaluationApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    @Override
    public String getApi() {
        return "storeEvaluation/MaxEvaluation";
    }
}
