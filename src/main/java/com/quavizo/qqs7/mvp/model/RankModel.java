/*
 * Contract that turns a request string into an Observable of Rank.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.page_rank.Rank;

import rx.Observable;

/**
 * @describe 排行榜
 */

public interface RankModel {

    Observable<Rank> getRankData(String jsonString);
}
