// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.convert;

import okhttp3.Response;

/** Turns a successful response into the result type. Runs on a background thread. */
public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
