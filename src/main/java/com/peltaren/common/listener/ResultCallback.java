package com.peltaren.common.listener;

/**
 * Success carries a result of type Result; failure carries only an integer error code.
 */
public interface ResultCallback<Result> {

    /**
     * IM 请求成功
     * @param result 结果值
     */
    void onSuccess(Result result);

    /**
     * IM 请求失败
     * @param errCode 错误码
     */
    void onFail(int errCode);
}
