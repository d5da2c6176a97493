package io.rong.callkit;

/** Stand-in for the call kit's call actions, passed to the call screen as the "callAction" extra. */
public enum RongCallAction {
    ACTION_OUTGOING_CALL;

    public String getName() {
        return name();
    }
}
