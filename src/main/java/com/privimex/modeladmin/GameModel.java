package com.privimex.modeladmin;

/**
 * checkgametimestatus reply: "on" while the game takes bids, "off" once it is closed.
 */
public class GameModel {
    /**
     * Gson fills this from the time key and leaves it null if the reply lacks it.
     */
    private String time;

    public String getTime() {
        return time;
    }
}
