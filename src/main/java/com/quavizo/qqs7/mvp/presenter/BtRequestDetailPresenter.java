/*
 * Declares no members of its own; it only ties BasePresenter to BtRequestDetailView.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.qqs7.mvp.view.BtRequestDetailView;

public class BtRequestDetailPresenter extends BasePresenter<BtRequestDetailView> {

}
