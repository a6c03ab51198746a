/*
 * Callback contract with three hooks: one for an ArrayList of RankDataHot_ranking, one for an
 * ArrayList of RankDataDownload_ranking, and one for an H5GameList.DataBean.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.page_rank.RankDataDownload_ranking;
import com.quavizo.qqs7.data.page_rank.RankDataHot_ranking;

import java.util.ArrayList;

public interface RankView extends IBaseView{

    void onHotRank(ArrayList<RankDataHot_ranking> list);

    void onDownloadRank(ArrayList<RankDataDownload_ranking> list);

    void onH5GameList(H5GameList.DataBean data);
}
