/*
 * Adds two argument-free callbacks, ok and codeok, on top of IBaseView.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface MobileView extends IBaseView {
    void ok();
    void codeok();
}
