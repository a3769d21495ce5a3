package com.peltelix.Activity;

/**
 * Values kept for the whole run of the app.
 */
public class PreConstants {

    /**
     * Set once the first admin details have arrived.
     */
    public static boolean isfirstopened = false;
}
