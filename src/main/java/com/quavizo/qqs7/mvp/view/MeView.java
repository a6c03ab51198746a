/*
 * Adds three argument-free callbacks to IBaseView: loginOK, registOK and requestOver.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface MeView extends IBaseView {
    void loginOK();

    void registOK();

    void requestOver();
}
