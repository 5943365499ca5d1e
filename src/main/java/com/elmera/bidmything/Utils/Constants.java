package com.elmera.bidmything.Utils;

import android.app.Activity;

/**
 * Server address, share links and result codes used across the app.
 */
public class Constants {

    /**
     * Root of every server call. Read from the "bidmything.server" setting so it can point at any
     * server; not final, so it can be changed before the clients are built.
     */
    public static String BASE_URL = System.getProperty("bidmything.server", "http://127.0.0.1:8080/");

    /**
     * Links that the launcher screen (Home) receives through its intent-filter:
     * https://bidmything.app/card/{cardId} opens a card, https://bidmything.app/invite/{code}
     * keeps an invite code. The card id and the code are the last path segment; a query such as
     * "?x=1234" may follow.
     */
    public static final String SHARE_LINK_FREE = "https://bidmything.app/card/";
    public static final String SHARE_LINK_INVITE = "https://bidmything.app/invite/";

    /**
     * Where the payment service reports a finished order.
     */
    public static String URL_ORDER_VERIFY = BASE_URL + "api/premium/order/verify";

    public static final int SUCCESS_CODE = Activity.RESULT_OK;
}
