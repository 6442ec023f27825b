/*
 * Wraps a rewarded video ad so the game hears about it through a RewardVideoCallback and QdSdk
 * event logs. A Handler on the main looper calls show() when it gets a SHOW_REWARD
 * message. The nested listener turns ad network events into callback calls and event logs. It
 * writes the ecpm, slot id, network name and reward flag into fields of its owner, so click,
 * verify and close events read what the latest show and verify events stored.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService;

import org.json.JSONException;
import org.json.JSONObject;

public class OhayooAd {
    private String TAG = "ExampleSDK";
    public static OhayooAd instance;
    public static OhayooAd getInstance() {
        if (instance == null) {
            synchronized (OhayooAd.class) {
                instance = new OhayooAd();
            }
        }
        return instance;
    }
    private Activity mActivity;

    private RewardVideoCallback mRewardVideoCallback;
    private final int LOAD_AD = 0;
    private final int SHOW_REWARD = 1;

    /**
     * Messages run on the main thread; LOAD_AD reaches break without doing any work, and
     * SHOW_REWARD calls show().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg) {
            Log.e("Ad", "msg : " + msg);
            switch (msg.what){
                case LOAD_AD:{

                }
                break;
                case SHOW_REWARD: {
                    show();
                }
                break;
            }
        }
    };
    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void showReward(RewardVideoCallback rewardVideoCallback) {
        this.mRewardVideoCallback = rewardVideoCallback;
        mHandler.sendEmptyMessage(SHOW_REWARD);
    }


    private void show() {
        LGOptRewardAdService.showRewardAd(mActivity, new OhayooRewardAdListener(this));
    }

    /**
     * These hold data about the last ad shown; until a show event is parsed, ecpm reads "0".
     */
    private String mEcpm = "0";
    private String mAdnName = "";
    private String mAdId = "";
    /**
     * Set by onRewardVerify, read on close to choose between completion and error, then cleared.
     */
    private boolean mRewardVerify = false;

    /**
     * Forwards reward ad events to the callback and records the shown ad's
     * ecpm, slot id and network name for event logging.
     */
    static class OhayooRewardAdListener implements LGOptRewardAdService.OptMediationRewardAdListener {
        final OhayooAd owner;

        OhayooRewardAdListener(OhayooAd owner) {
            this.owner = owner;
        }

        @Override
        public void onRewardAdShow(String params) {
            Log.i(owner.TAG, "------->>>>>>>>ohayoo onRewardAdShow........... " + params);
            if (owner.mRewardVideoCallback != null) {
                owner.mRewardVideoCallback.videoStart();
            }
            // getString throws on a missing key, so fields assigned before the throw take the new
            // values and later fields keep the previous ad's. For example, params without adnName
            // update ecpm and slot id only. The exception is only printed, and videoStart has
            // already fired.
            try {
                JSONObject json = new JSONObject(params);
                owner.mEcpm = json.getString("ecpm");
                owner.mAdId = json.getString("slotID");
                owner.mAdnName = json.getString("adnName");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onRewardAdShowFailed(int code, String message) {
            Log.e(owner.TAG, "------->>>>>>>>ohayoo onRewardAdShowFailed...........code: " + code + " ,msg: " + message);
            if (owner.mRewardVideoCallback != null) {
                owner.mRewardVideoCallback.videoError("");
            }
        }

        @Override
        public void onRewardAdClick() {
            Log.i(owner.TAG, "------->>>>>>>>ohayoo onRewardAdClick........... ");
            // Logs a click as event type 2, using the ad data stored at show.
            QdSdk.getInstance().adLogEvent(owner.mAdId, owner.mAdnName, owner.mEcpm, 2);
            if (owner.mRewardVideoCallback != null) {
                owner.mRewardVideoCallback.videoClick(owner.mEcpm);
            }
        }

        @Override
        public void onRewardAdSkip() {
            Log.i(owner.TAG, "------->>>>>>>>ohayoo onRewardAdSkip........... ");
        }

        @Override
        public void onRewardAdClose() {
            Log.i(owner.TAG, "------->>>>>>>>ohayoo onRewardAdClose........... ");
            if (owner.mRewardVideoCallback != null) {
                // A close that comes after no verify, or after a false one, reports an error
                // instead of completion.
                if (owner.mRewardVerify) {
                    owner.mRewardVideoCallback.videoComplete(owner.mEcpm);
                } else {
                    owner.mRewardVideoCallback.videoError("");
                }
            }
            owner.mRewardVerify = false;
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, float rewardAmount, String error) {
            Log.i(owner.TAG, "------->>>>>>>>ohayoo onRewardVerify...........rewardVerify: " + rewardVerify);
            owner.mRewardVerify = rewardVerify;
            // Logs event type 1 whether rewardVerify is true or false.
            QdSdk.getInstance().adLogEvent(owner.mAdId, owner.mAdnName, owner.mEcpm, 1);
        }
    }

}
