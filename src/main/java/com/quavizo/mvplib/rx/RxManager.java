package com.quavizo.mvplib.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx订阅管理类
 */
public class RxManager {

    private static final RxManager INSTANCE = new RxManager();

    private RxManager() {
    }

    public static RxManager getInstance() {
        return INSTANCE;
    }

    /**
     * The request runs on an io thread; the subscriber's callbacks arrive on the main thread.
     */
    public <T> void doSubscribe(Observable<T> observable, RxSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
