/*
 * Adds two argument-free callbacks, ok and codeok, to IBaseView.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface ForgetView extends IBaseView {
    void ok();
    void codeok();
}
