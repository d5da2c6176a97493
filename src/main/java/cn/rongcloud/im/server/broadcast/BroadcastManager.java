/*
 * Lazily created singleton around the app-wide LocalBroadcastManager. addAction registers a
 * receiver and records it in receivers, and sendBroadcast posts an Intent for an action with an
 * optional string extra. destroy unregisters the recorded receiver, so the map keeps each
 * registration paired with its removal.
 */
package cn.rongcloud.im.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts by action name, through LocalBroadcastManager. One receiver is kept per
 * action; adding another for the same action replaces it.
 */
public class BroadcastManager {

    /**
     * The extra under which sendBroadcast(action, value) puts its value.
     */
    public static final String EXTRA_VALUE = "String";

    private static BroadcastManager instance;

    private final LocalBroadcastManager localBroadcastManager;
    /**
     * A plain HashMap with no locking, so call addAction and destroy from one thread.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    /**
     * Only the application context is passed on and the given context is not stored, so the static
     * instance does not keep an Activity alive.
     */
    private BroadcastManager(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        // The previous receiver must be unregistered first. Once put replaced it in the map,
        // destroy could no longer reach it and it would keep receiving.
        destroy(action);
        receivers.put(action, receiver);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void sendBroadcast(String action) {
        localBroadcastManager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_VALUE, value);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Stops the receiver added for this action, if any.
     */
    public void destroy(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
