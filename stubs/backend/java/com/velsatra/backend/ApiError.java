package com.velsatra.backend;

/**
 * A refused call: the backend answers {"code":code,"msg":msg} (HTTP 200), which the app's
 * BasePresenter hands to failed(msg).
 */
public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A business refusal (code "400"). */
    public ApiError(String msg) {
        this("400", msg);
    }
}
