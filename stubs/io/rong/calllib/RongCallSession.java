package io.rong.calllib;

/** Stand-in for the call library's session: its media and when it became active (ms, 0 = not yet). */
public class RongCallSession {
    private final RongCallCommon.CallMediaType mediaType;
    private final long activeTime;

    public RongCallSession(RongCallCommon.CallMediaType mediaType, long activeTime) {
        this.mediaType = mediaType;
        this.activeTime = activeTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getActiveTime() {
        return activeTime;
    }
}
