// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.calllib;

/** One call; activeTime is 0 until the call connects. */
public class RongCallSession {
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    private final long startTime = System.currentTimeMillis();
    private long activeTime;

    public RongCallSession(String targetId, RongCallCommon.CallMediaType mediaType) {
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }
}
