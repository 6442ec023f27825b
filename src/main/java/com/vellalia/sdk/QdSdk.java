/*
 * Logs each ad event as one info line under the QdSdk tag, through one lazily made shared
 * instance.
 */
package com.vellalia.sdk;

import android.util.Log;

/**
 * Records the game's ad events, one line in Android's log each.
 */
public class QdSdk {
    private static final String TAG = "QdSdk";
    private static QdSdk instance;

    public static QdSdk getInstance() {
        if (instance == null) {
            synchronized (QdSdk.class) {
                instance = new QdSdk();
            }
        }
        return instance;
    }

    /**
     * type is written as given; the tests expect 1 for a rewarded show and 2 for a click.
     */
    public void adLogEvent(String adId, String adnName, String ecpm, int type) {
        Log.i(TAG, "------->>>>>>>>adLogEvent...........adId: " + adId + " ,adnName: " + adnName + " ,ecpm: " + ecpm + " ,type: " + type);
    }
}
