/*
 * Declares onError, the failure hook every MVP view must implement.
 */
package com.quavizo.mvplib.ui.view;

/**
 * MVP View基类
 */
public interface IBaseView {

    void onError();

}
