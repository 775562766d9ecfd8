// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.calllib;

/** Holds the call in progress: StubCallActivity starts, connects and ends it. */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession session;

    private RongCallClient() {
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The call in progress, or null. */
    public RongCallSession getCallSession() {
        return session;
    }

    /** Stand-in: a new outgoing call (not yet connected) becomes the call in progress. */
    public RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        session = new RongCallSession(targetId, mediaType);
        return session;
    }

    /** Stand-in: the call connects now. */
    public void markConnected(RongCallSession call) {
        if (call == session && call.getActiveTime() == 0) call.setActiveTime(System.currentTimeMillis());
    }

    /** Stand-in: the call ends (hang-up). */
    public void hangUpCall(RongCallSession call) {
        if (call == session) session = null;
    }
}
