/*
 * One implementation can serve several requests by switching on requestCode in each method.
 */
package cn.rongcloud.im.server.network.async;

import cn.rongcloud.im.server.network.http.HttpException;

/**
 * One background request: doInBackground runs off the main thread, and exactly one of onSuccess
 * and onFailure then runs on the main thread with the same requestCode.
 */
public interface OnDataListener {

    /**
     * The returned object reaches onSuccess unchanged, so onSuccess casts it back according to
     * requestCode.
     */
    Object doInBackground(int requestCode, String id) throws HttpException;

    void onSuccess(int requestCode, Object result);

    /**
     * state is AsyncTaskManager.HTTP_ERROR_CODE when doInBackground threw HttpException, and
     * AsyncTaskManager.REQUEST_ERROR_CODE for any other exception; result is the exception.
     */
    void onFailure(int requestCode, int state, Object result);
}
