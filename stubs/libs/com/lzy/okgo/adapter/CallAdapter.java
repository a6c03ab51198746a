// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;

/** Wraps a not yet executed call, whose body the converter turns into the result, into another type E. */
public interface CallAdapter<E> {
    <T> E adapt(Call call, Converter<T> converter);
}
