package com.privimex.Model;

/**
 * One double pana entry: the number, the points bid on it and the session.
 */
public class PointDataModel {
    private final String number;
    /**
     * Points are held as an int and posted as decimal text, so 10 is posted as "10".
     */
    private final int points;
    private final String openClose;

    /**
     * Immutable once built. Each instance becomes exactly one saveDoublePana call.
     */
    public PointDataModel(String number, int points, String openClose) {
        this.number = number;
        this.points = points;
        this.openClose = openClose;
    }

    public String getNumber() {
        return number;
    }

    public int getPoints() {
        return points;
    }

    public String getOpenClose() {
        return openClose;
    }
}
