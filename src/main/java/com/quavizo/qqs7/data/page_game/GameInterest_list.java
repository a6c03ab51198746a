package com.quavizo.qqs7.data.page_game;

import java.io.Serializable;

/**
 * A category filter of the game hall: id and name.
 */
public class GameInterest_list implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String interest_name;

    public String getId() {
        return id;
    }

    public String getInterest_name() {
        return interest_name;
    }
}
