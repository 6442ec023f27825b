/* Stand-in for the Ohayoo ad network's reward ad service, which no registry serves: a plain replacement that lets the project's code run. */
package com.ss.union.game.sdk.ad.opt.service;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class LGOptRewardAdService {
    // What the stand-in network does; a test or the example may change these. A null key is left out of the show's params.
    public static boolean showFails;
    public static boolean clicked;
    public static boolean skipped;
    public static boolean rewardVerified = true;
    public static String ecpm = "1250";
    public static String slotID = "ohayoo-reward";
    public static String adnName = "standin";

    public interface OptMediationRewardAdListener {
        void onRewardAdShow(String params);

        void onRewardAdShowFailed(int code, String message);

        void onRewardAdClick();

        void onRewardAdSkip();

        void onRewardAdClose();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String error);
    }

    /** Plays an ad through: show with its params, a click if asked, then skip or the reward, then close. */
    public static void showRewardAd(Activity activity, OptMediationRewardAdListener listener) {
        if (showFails) {
            listener.onRewardAdShowFailed(-1, "no ad to show");
            return;
        }
        try {
            listener.onRewardAdShow(new JSONObject().putOpt("ecpm", ecpm).putOpt("slotID", slotID).putOpt("adnName", adnName).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (clicked) {
            listener.onRewardAdClick();
        }
        if (skipped) {
            listener.onRewardAdSkip();
        } else {
            listener.onRewardVerify(rewardVerified, 1, rewardVerified ? "" : "not verified");
        }
        listener.onRewardAdClose();
    }
}
