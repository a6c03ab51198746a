/*
 * Adds no methods of its own, so only the IBaseView contract applies.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;

public interface BtRequestDetailView extends IBaseView {
}
