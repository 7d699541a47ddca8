/*
 * Enum that pairs each app error with a fixed number, which getCode() returns; IM_ERROR is 1000.
 */
package com.peltaren.common.config;

/**
 * Error codes the app reports to its own callbacks.
 */
public enum ErrorCode {

    /**
     * The IM connection failed for a reason other than a bad token.
     */
    IM_ERROR(1000);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
