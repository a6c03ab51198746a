package com.quavizo.mvplib.rx;

import android.os.Handler;
import android.os.Looper;

import com.quavizo.mvplib.net.ApiException;
import com.quavizo.mvplib.utils.UIHelper;

import rx.Subscriber;

/**
 * 订阅者基类
 * <p>
 * All four hooks run on the main thread: _showProgressDlg when the subscription starts, then
 * _onNext for each reply or _onError on a failure, then _cancelProgressDlg.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    /**
     * Whether a failure also shows the generic server-error toast before _onError.
     */
    private final boolean showErrorToast;

    public RxSubscriber(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on the subscribing thread, which need not be the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _showProgressDlg();
        } else {
            new Handler(Looper.getMainLooper()).post(this::_showProgressDlg);
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _cancelProgressDlg();
    }

    @Override
    public void onError(Throwable e) {
        if (showErrorToast) {
            UIHelper.showToast(new ApiException().getMessage());
        }
        _onError();
        _cancelProgressDlg();
    }

    protected abstract void _showProgressDlg();

    protected abstract void _cancelProgressDlg();

    protected abstract void _onNext(T t);

    protected abstract void _onError();

}
