package com.quavizo.mvplib.presenter;

/**
 * Presenter基类
 * <p>
 * mView is null until attachView and again after detachView; presenters created with new and
 * never attached keep it null.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

}
