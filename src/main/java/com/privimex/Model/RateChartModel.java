package com.privimex.Model;

/**
 * One rate of the rateChart reply: what ten points pay.
 */
public class RateChartModel {
    private String status;
    /**
     * Gson fills this from the key of the same name and leaves it null if that key is absent.
     */
    private String pointTenValue;

    public String getStatus() {
        return status;
    }

    public String getPointTenValue() {
        return pointTenValue;
    }
}
