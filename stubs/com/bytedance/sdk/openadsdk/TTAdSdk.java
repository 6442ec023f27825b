/* Stand-in for the ad network's SDK, which no registry serves: a plain replacement that lets the project's code run. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    // What the stand-in network does; a test or the example may change these.
    public static boolean startFails;
    public static boolean loadFails;
    public static boolean barClicked;
    public static boolean videoErrors;
    public static boolean skipped;
    public static boolean rewardVerified = true;
    public static String ecpm = "1250";
    public static String sdkName = "standin";

    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Reports on the main thread: success once init has run with an app id. */
    public static void start(final Callback callback) {
        final boolean ready = !startFails && config != null && config.appId != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.success();
                } else {
                    callback.fail(4000, "start failed");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
