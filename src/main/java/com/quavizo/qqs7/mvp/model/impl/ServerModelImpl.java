/*
 * Fetches server data by forwarding the string argument to ServerService and returning the
 * Observable it produces.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.ServerService;
import com.quavizo.qqs7.data.page_server.Server;
import com.quavizo.qqs7.mvp.model.IServerModel;

import rx.Observable;

public class ServerModelImpl implements IServerModel {
    @Override
    public Observable<Server> getServerData(String s) {
        ServerService service = NetManager.getInstance().create(ServerService.class);
        return service.getServerData(s);
    }
}
