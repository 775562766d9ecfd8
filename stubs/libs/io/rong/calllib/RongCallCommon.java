// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
