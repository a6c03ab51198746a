/*
 * Groups one game's detail: its info object plus lists of news, servers and cards. Each field is a
 * plain reference set through its setter, so it stays null until set. Lists are stored and
 * returned as given, with no copy, so a caller that changes a returned list also changes what this
 * bean holds.
 */
package com.quavizo.qqs7.data.bt;

import java.util.List;

public class BtDetailBean {

    private BtGameInfo gameinfo;
    private List<BtNewsInfo> newslist;
    private List<BtServerInfo> serverlist;
    private List<BTCardInfo> cardlist;

    /**
     * Builds its text from each part's own toString; a null field or list prints as "null".
     */
    @Override
    public String toString() {
        return "BtDetailBean{" +
                "gameinfo=" + gameinfo +
                ", newslist=" + newslist +
                ", serverlist=" + serverlist +
                ", cardlist=" + cardlist +
                '}';
    }

    public List<BTCardInfo> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<BTCardInfo> cardlist) {
        this.cardlist = cardlist;
    }

    public BtGameInfo getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(BtGameInfo gameinfo) {
        this.gameinfo = gameinfo;
    }

    public List<BtNewsInfo> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<BtNewsInfo> newslist) {
        this.newslist = newslist;
    }

    public List<BtServerInfo> getServerlist() {
        return serverlist;
    }

    public void setServerlist(List<BtServerInfo> serverlist) {
        this.serverlist = serverlist;
    }
}
