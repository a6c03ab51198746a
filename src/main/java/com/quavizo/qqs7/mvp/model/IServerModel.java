/*
 * Contract that turns a request string into an Observable of Server.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.page_server.Server;

import rx.Observable;

/**
 * @describe 开服表
 */

public interface IServerModel {

    Observable<Server> getServerData(String jsonString);
}
