/*
 * Adds two argument-free callbacks, registOK and requestOver, to IBaseView.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface RegisterView extends IBaseView {
    void registOK();
    void requestOver();
}
