/*
 * Groups two lists, plus_pic and gameranking, behind getters, setters and a toString. Both lists
 * start as null.
 */
package com.quavizo.qqs7.data.page_main;

import java.io.Serializable;
import java.util.ArrayList;

public class MainData implements Serializable{

    private static final long serialVersionUID = 895233593043066164L;
    private ArrayList<MainDataPlus_pic> plus_pic;
    private ArrayList<MainDataGameranking> gameranking;

    /**
     * Returns the stored ArrayList itself rather than a copy, and setters keep the caller's list.
     * Changes made through either reference are visible in this object.
     */
    public ArrayList<MainDataGameranking> getGameranking() {
        return gameranking;
    }

    public void setGameranking(ArrayList<MainDataGameranking> gameranking) {
        this.gameranking = gameranking;
    }

    public ArrayList<MainDataPlus_pic> getPlus_pic() {
        return plus_pic;
    }

    public void setPlus_pic(ArrayList<MainDataPlus_pic> plus_pic) {
        this.plus_pic = plus_pic;
    }

    @Override
    public String toString() {
        return "MainData{" +
                "plus_pic=" + plus_pic +
                ", gameranking=" + gameranking +
                '}';
    }
}
