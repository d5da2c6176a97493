package io.rong.imkit;

import android.text.TextUtils;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the IM SDK's long-press menu of a message: the conversation view shows these items, in the order added. */
public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    /** Adds the item, replacing one with the same title. */
    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.removeIf(a -> TextUtils.equals(a.title, action.title));
        actions.add(action);
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return new ArrayList<>(actions);
    }
}
