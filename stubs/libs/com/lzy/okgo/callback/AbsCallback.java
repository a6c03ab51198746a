// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result callback of {@code execute}. convertSuccess runs on a background thread; every other
 * method is called on the main thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed and the last good response stored under the cache key answers instead. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** The request failed (response is null when no response arrived) and no cached response answers. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Progress of a body being read; progress runs from 0 to 1, networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
