/*
 * Holds today_server and tommorow_server lists behind getters, setters and a toString. Both lists
 * are typed ArrayList<ServerDataToday_server>, so entries in either list are
 * ServerDataToday_server objects.
 */
package com.quavizo.qqs7.data.page_server;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerData implements Serializable {

    private static final long serialVersionUID = -1103416483744077096L;
    private ArrayList<ServerDataToday_server> today_server;
    /**
     * Its element type is ServerDataToday_server, the same as today_server, not
     * ServerDataTommorow_server.
     */
    private ArrayList<ServerDataToday_server> tommorow_server;

    public ArrayList<ServerDataToday_server> getToday_server() {
        return today_server;
    }

    public void setToday_server(ArrayList<ServerDataToday_server> today_server) {
        this.today_server = today_server;
    }

    public ArrayList<ServerDataToday_server> getTommorow_server() {
        return tommorow_server;
    }

    public void setTommorow_server(ArrayList<ServerDataToday_server> tommorow_server) {
        this.tommorow_server = tommorow_server;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList's toString as [a, b] with each element's own
        // toString. An unset list prints as null.
        return "ServerData{" +
                "today_server=" + today_server +
                ", tommorow_server=" + tommorow_server +
                '}';
    }
}
