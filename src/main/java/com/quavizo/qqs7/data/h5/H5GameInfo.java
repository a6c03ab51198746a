/*
 * Models a response made of a state string, a message and a nested DataBean, which in turn holds
 * one GameinfoBean and a list of ServerBean entries. At every level, setters store what they are
 * given and getters return it, with no checks or defaults, so any field may be null. Each level's
 * toString builds on the nested ones, so printing the top object prints the whole tree.
 */
package com.quavizo.qqs7.data.h5;

import java.util.List;

public class H5GameInfo {

    @Override
    public String toString() {
        // Concatenating data calls DataBean.toString, which goes on to GameinfoBean and the list.
        // A null data prints as data=null instead of throwing.
        return "H5GameInfo{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The state and msg fields have no initialiser and stay null until set. They are raw strings,
     * so checking state against expected values is left to callers.
     */
    private String state;
    private String msg;
    /**
     * Null until setData runs, so callers must check it before calling getGameinfo or getServer on
     * the result.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an H5GameInfo instance and holds no
     * reference to one.
     */
    public static class DataBean {

        private GameinfoBean gameinfo;
        /**
         * The list is stored by reference, not copied. Changes made through the list returned by
         * getServer, or to the list passed into setServer, are seen by this bean too.
         */
        private List<ServerBean> server;

        @Override
        public String toString() {
            // The server list prints through List.toString, giving each ServerBean.toString inside
            // brackets, e.g. server=[ServerBean{...}, ServerBean{...}]. An empty list prints as []
            // and an unset one as null.
            return "DataBean{" +
                    "gameinfo=" + gameinfo +
                    ", server=" + server +
                    '}';
        }

        public GameinfoBean getGameinfo() {
            return gameinfo;
        }

        public void setGameinfo(GameinfoBean gameinfo) {
            this.gameinfo = gameinfo;
        }

        /**
         * Returns the same list instance held in the field, or null if setServer was never called.
         */
        public List<ServerBean> getServer() {
            return server;
        }

        public void setServer(List<ServerBean> server) {
            this.server = server;
        }

        /**
         * Flat set of thirty game attributes, all typed as String, including ones whose names
         * suggest counts, rates or flags. No field is parsed here, so numeric or yes/no use needs
         * explicit conversion with null handling.
         */
        public static class GameinfoBean {

            private String gameid;
            private String gamename;
            private String gameshort;
            private String gamefull;
            private String sort;
            private String gameicon;
            private String genre_id;
            private String payrate;
            private String gamecoin;
            /**
             * The gameshoot1 to gameshoot3 fields are three separate fields rather than a list, so
             * code wanting all of them must read each getter and skip the nulls.
             */
            private String gameshoot1;
            private String gameshoot2;
            private String gameshoot3;
            private String game_des;
            private String is_discount;
            private String discount;
            /**
             * Nothing ties has_android to android_url, or has_ios to ios_url. Either value of a
             * pair may be set without the other, so callers should not assume a flag implies a
             * URL.
             */
            private String has_android;
            private String android_url;
            private String android_down_count;
            private String has_ios;
            private String ios_url;
            private String ios_down_count;
            /**
             * plat_id is also a field of ServerBean, and both plat_id and plat_gameid appear in
             * H5ServerBean. Nothing in these classes keeps the copies in step.
             */
            private String plat_id;
            private String plat_gameid;
            private String online_time;
            private String remark;
            private String is_online;
            private String is_h5;
            private String stars;
            private String app_rate;
            private String genre_name;

            @Override
            public String toString() {
                // Lists all thirty fields in declaration order, each wrapped in quotes, so a null
                // prints as 'null' and an empty string as ''.
                return "GameinfoBean{" +
                        "gameid='" + gameid + '\'' +
                        ", gamename='" + gamename + '\'' +
                        ", gameshort='" + gameshort + '\'' +
                        ", gamefull='" + gamefull + '\'' +
                        ", sort='" + sort + '\'' +
                        ", gameicon='" + gameicon + '\'' +
                        ", genre_id='" + genre_id + '\'' +
                        ", payrate='" + payrate + '\'' +
                        ", gamecoin='" + gamecoin + '\'' +
                        ", gameshoot1='" + gameshoot1 + '\'' +
                        ", gameshoot2='" + gameshoot2 + '\'' +
                        ", gameshoot3='" + gameshoot3 + '\'' +
                        ", game_des='" + game_des + '\'' +
                        ", is_discount='" + is_discount + '\'' +
                        ", discount='" + discount + '\'' +
                        ", has_android='" + has_android + '\'' +
                        ", android_url='" + android_url + '\'' +
                        ", android_down_count='" + android_down_count + '\'' +
                        ", has_ios='" + has_ios + '\'' +
                        ", ios_url='" + ios_url + '\'' +
                        ", ios_down_count='" + ios_down_count + '\'' +
                        ", plat_id='" + plat_id + '\'' +
                        ", plat_gameid='" + plat_gameid + '\'' +
                        ", online_time='" + online_time + '\'' +
                        ", remark='" + remark + '\'' +
                        ", is_online='" + is_online + '\'' +
                        ", is_h5='" + is_h5 + '\'' +
                        ", stars='" + stars + '\'' +
                        ", app_rate='" + app_rate + '\'' +
                        ", genre_name='" + genre_name + '\'' +
                        '}';
            }

            public String getGameid() {
                return gameid;
            }

            /**
             * Like every setter in these beans, stores the value without trimming or checking, so
             * an empty or null id is kept as given.
             */
            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getGameshort() {
                return gameshort;
            }

            public void setGameshort(String gameshort) {
                this.gameshort = gameshort;
            }

            public String getGamefull() {
                return gamefull;
            }

            public void setGamefull(String gamefull) {
                this.gamefull = gamefull;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getGameicon() {
                return gameicon;
            }

            public void setGameicon(String gameicon) {
                this.gameicon = gameicon;
            }

            public String getGenre_id() {
                return genre_id;
            }

            public void setGenre_id(String genre_id) {
                this.genre_id = genre_id;
            }

            public String getPayrate() {
                return payrate;
            }

            public void setPayrate(String payrate) {
                this.payrate = payrate;
            }

            public String getGamecoin() {
                return gamecoin;
            }

            public void setGamecoin(String gamecoin) {
                this.gamecoin = gamecoin;
            }

            public String getGameshoot1() {
                return gameshoot1;
            }

            public void setGameshoot1(String gameshoot1) {
                this.gameshoot1 = gameshoot1;
            }

            public String getGameshoot2() {
                return gameshoot2;
            }

            public void setGameshoot2(String gameshoot2) {
                this.gameshoot2 = gameshoot2;
            }

            public String getGameshoot3() {
                return gameshoot3;
            }

            public void setGameshoot3(String gameshoot3) {
                this.gameshoot3 = gameshoot3;
            }

            public String getGame_des() {
                return game_des;
            }

            public void setGame_des(String game_des) {
                this.game_des = game_des;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public void setIs_discount(String is_discount) {
                this.is_discount = is_discount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getHas_android() {
                return has_android;
            }

            public void setHas_android(String has_android) {
                this.has_android = has_android;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public String getAndroid_down_count() {
                return android_down_count;
            }

            public void setAndroid_down_count(String android_down_count) {
                this.android_down_count = android_down_count;
            }

            public String getHas_ios() {
                return has_ios;
            }

            public void setHas_ios(String has_ios) {
                this.has_ios = has_ios;
            }

            public String getIos_url() {
                return ios_url;
            }

            public void setIos_url(String ios_url) {
                this.ios_url = ios_url;
            }

            public String getIos_down_count() {
                return ios_down_count;
            }

            public void setIos_down_count(String ios_down_count) {
                this.ios_down_count = ios_down_count;
            }

            public String getPlat_id() {
                return plat_id;
            }

            public void setPlat_id(String plat_id) {
                this.plat_id = plat_id;
            }

            public String getPlat_gameid() {
                return plat_gameid;
            }

            public void setPlat_gameid(String plat_gameid) {
                this.plat_gameid = plat_gameid;
            }

            public String getOnline_time() {
                return online_time;
            }

            public void setOnline_time(String online_time) {
                this.online_time = online_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIs_online() {
                return is_online;
            }

            public void setIs_online(String is_online) {
                this.is_online = is_online;
            }

            public String getIs_h5() {
                return is_h5;
            }

            public void setIs_h5(String is_h5) {
                this.is_h5 = is_h5;
            }

            /**
             * stars is held as text, so any numeric display or averaging needs parsing outside
             * this class.
             */
            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }

            public String getApp_rate() {
                return app_rate;
            }

            public void setApp_rate(String app_rate) {
                this.app_rate = app_rate;
            }

            public String getGenre_name() {
                return genre_name;
            }

            public void setGenre_name(String genre_name) {
                this.genre_name = genre_name;
            }
        }

        /**
         * One server entry. Its gameid is a separate field from GameinfoBean.gameid, and nothing
         * here checks that the two match.
         */
        public static class ServerBean {

            private String id;
            private String gameid;
            /**
             * times is kept as an unparsed String, so sorting server entries by it means
             * converting it outside this class.
             */
            private String times;
            private String serverid;
            private String plat_id;

            @Override
            public String toString() {
                // Prints the five fields in declaration order, each quoted, with unset ones shown
                // as 'null'.
                return "ServerBean{" +
                        "id='" + id + '\'' +
                        ", gameid='" + gameid + '\'' +
                        ", times='" + times + '\'' +
                        ", serverid='" + serverid + '\'' +
                        ", plat_id='" + plat_id + '\'' +
                        '}';
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getServerid() {
                return serverid;
            }

            public void setServerid(String serverid) {
                this.serverid = serverid;
            }

            public String getPlat_id() {
                return plat_id;
            }

            public void setPlat_id(String plat_id) {
                this.plat_id = plat_id;
            }
        }
    }
}
