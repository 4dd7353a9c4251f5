package com.privimex.Model;

/**
 * getBalance reply: the user's wallet balance as a whole number.
 */
public class BalanceModel {
    /**
     * Gson fills this from the balance key and leaves it null if the reply lacks that key.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }
}
