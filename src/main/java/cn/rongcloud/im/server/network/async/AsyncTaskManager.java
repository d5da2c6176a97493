/*
 * Process-wide singleton: request runs the listener's doInBackground on a fixed pool of two
 * threads. It then posts onSuccess or onFailure to a Handler on the main looper, so callbacks may
 * touch views. At most two requests run at once, and later ones wait in the executor's queue in
 * order.
 */
package cn.rongcloud.im.server.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.im.server.network.http.HttpException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs OnDataListener requests on a small pool and hands their outcome back to the main thread.
 */
public class AsyncTaskManager {

    /**
     * Both are negative and are passed to onFailure as its state.
     */
    public static final int HTTP_ERROR_CODE = -200;
    public static final int REQUEST_ERROR_CODE = -999;

    private static AsyncTaskManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncTaskManager() {
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager();
        }
        return instance;
    }

    /**
     * The request carries no id, so doInBackground gets null for it.
     */
    public void request(final int requestCode, final OnDataListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = listener.doInBackground(requestCode, null);
                    // The listener stays referenced until this runnable runs, so a listener that
                    // is an Activity outlives its screen until the request finishes.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(requestCode, result);
                        }
                    });
                } catch (final Exception e) {
                    // Any Exception counts. HttpException maps to HTTP_ERROR_CODE, and everything
                    // else, such as a runtime parse failure, maps to REQUEST_ERROR_CODE.
                    final int state = e instanceof HttpException ? HTTP_ERROR_CODE : REQUEST_ERROR_CODE;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(requestCode, state, e);
                        }
                    });
                }
            }
        });
    }
}
