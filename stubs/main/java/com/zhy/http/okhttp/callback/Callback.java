// Stand-in for okhttputils (com.zhy:okhttputils, not on Maven Central): Callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on a background thread; the other methods on the main thread.
 */
public abstract class Callback<T> {

    /** Download or upload progress: progress is a fraction from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
