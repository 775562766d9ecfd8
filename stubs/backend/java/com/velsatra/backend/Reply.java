package com.velsatra.backend;

/**
 * A handler returns this instead of plain data when the envelope itself matters: a success message
 * the app shows, or one of the codes the app routes to its view (10114, 10115, 90001).
 */
public class Reply {
    public final String code;
    public final String msg;
    public final Object data;

    public Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(String msg, Object data) {
        return new Reply("200", msg, data);
    }
}
