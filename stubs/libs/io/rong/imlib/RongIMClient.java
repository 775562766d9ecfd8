// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
