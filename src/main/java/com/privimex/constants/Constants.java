package com.privimex.constants;

/**
 * The bidding server every screen talks to. The start command and the tests point it at this
 * machine.
 */
public class Constants {
    /**
     * This is not final. AppStart overwrites it from base.url before any screen builds a client.
     */
    public static String BASE_URL = "https://bidding-service.example/xauser/";
}
