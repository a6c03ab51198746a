/*
 * Adds two argument-free callbacks, loginOK and requestOver, to IBaseView.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface LoginView extends IBaseView {
    void loginOK();
    void requestOver();
}
