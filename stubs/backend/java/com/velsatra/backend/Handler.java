package com.velsatra.backend;

/** One API call: returns the reply's data (null = no data, a Reply = whole envelope) or throws ApiError. */
public interface Handler {
    Object handle(Req r) throws Exception;
}
