package com.privimex.Model;

/**
 * Reply to a bid: status "1" with the message "Bid Play Sucessfully", or another status with the
 * reason.
 */
public class SendDataModel {
    private String status;
    /**
     * This name must match the reply's mesg key, because Gson maps keys to fields by name.
     */
    private String mesg;

    public String getStatus() {
        return status;
    }

    public String getMesg() {
        return mesg;
    }
}
