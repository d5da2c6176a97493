package io.rong.calllib;

/** Stand-in for the call library's shared types. */
public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
