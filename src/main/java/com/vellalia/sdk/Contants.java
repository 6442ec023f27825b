package com.vellalia.sdk;

/**
 * The game's ids at the ad network: replace these placeholders with the game's own.
 */
public class Contants {
    public static final String MOBRAIN_APPID = "5000000";
    public static final String MOBRAIN_REWARD_POSID = "900000000";
}
