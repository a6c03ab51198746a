/*
 * Adds a single argument-free callback, ok, on top of IBaseView.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface PwdView extends IBaseView {
    void ok();
}
