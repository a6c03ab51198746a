/*
 * Plain greenDAO entity for one played H5 game; H5HistoryBeanDao maps its five fields to columns
 * in declaration order and fills them through the setters when it reads rows.
 */
package com.quavizo.qqs7.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An H5 game the user has played (table H5_HISTORY_BEAN, see H5HistoryBeanDao).
 */
@Entity
public class H5HistoryBean {

    /**
     * Null until the row is inserted; with a null id SQLite picks the next row id, and the DAO
     * then writes that id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String gameId;
    private String icon;
    private String name;
    private String des;

    /**
     * Leaves id null so the insert assigns it.
     */
    public H5HistoryBean(String gameId, String icon, String name, String des) {
        this.gameId = gameId;
        this.icon = icon;
        this.name = name;
        this.des = des;
    }

    public H5HistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
