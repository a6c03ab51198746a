/*
 * Callback whose only method receives an untyped result object when loading finishes.
 */
package com.quavizo.mvplib.ui.adapter;

public interface LoadFinishCallBack {
    void loadFinish(Object o);
}
