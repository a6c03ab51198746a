package com.quavizo.qqs7.data.page_server;

import com.quavizo.qqs7.data.BaseData;

/**
 * Server openings of today and tomorrow (api serverlist).
 */
public class Server extends BaseData<ServerData> {
}
