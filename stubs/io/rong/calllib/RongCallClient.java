package io.rong.calllib;

/** Stand-in for the call library's client: the session of the call screen that is open, else null. */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession callSession;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public RongCallSession getCallSession() {
        return callSession;
    }

    public void setCallSession(RongCallSession callSession) {
        this.callSession = callSession;
    }
}
