// Stand-in for okrx (com.lzy.okrx), OkGo's RxJava 1 adapter, a library that no registry serves: only the members this app calls.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/** Adapts a request into an Observable that runs it on the io scheduler and emits the converted body once. */
public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> Observable<T> adapt(Call call, Converter<R> converter) {
        return Observable.fromCallable(() -> {
            // each subscription runs its own copy of the call
            try (Response response = call.clone().execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return (T) converter.convertSuccess(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}
