/*
 * Manages one rewarded-video ad slot for the game. init starts the ad SDK through
 * TTAdManagerHolder, and the first load runs once the SDK reports success; after that, a timer
 * keeps an ad cached. showVideoAd plays the cached ad at once or, if none is ready, marks a
 * pending show and loads, so the cache callback plays it. All play events go through one shared
 * interaction listener into the caller's RewardVideoCallback, with eCPM, network name and slot id
 * captured on show and passed on with click and reward events. The flags isLoadVideo, isLoading,
 * isShowVideo and isReward are shared between the load callbacks, the play callbacks and the
 * handler.
 */
package com.vellalia.sdk.mobrain;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.vellalia.sdk.Contants;
import com.vellalia.sdk.QdSdk;
import com.vellalia.sdk.RewardVideoCallback;
import com.vellalia.sdk.core.utils.IDUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MobrainAd {
    public String TAG = "LeyoGameSDK";
    private static final int LOAD_REWARD = 1;
    /**
     * The Handler is built with no Looper argument, so it binds to the looper of the thread that
     * creates this instance; timer ticks post here, so loads run on that thread rather than on the
     * timer thread. Message 0 loads only when nothing is cached or in flight, while LOAD_REWARD
     * always loads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!isLoadVideo && !isLoading) {
                        loadVideoAd();
                    }
                    break;
                case LOAD_REWARD:
                    loadVideoAd();
                    break;
            }
        }
    };
    private Activity mActivity;
    private static MobrainAd instance;
    private TTAdNative mTTAdNative;
    private boolean isLoadVideo;  // 是否预加载了视频
    private boolean isShowVideo;   //是否需要展示视频
    /**
     * Set when a load begins and cleared only in the load listener's error and cached callbacks;
     * together with isLoadVideo it keeps timer ticks from starting a second load.
     */
    private boolean isLoading;
    /**
     * Holds the verify result of the last onRewardArrived, so onAdClose can tell a rewarded close
     * from an unrewarded one; it is reset after each close.
     */
    private boolean isReward;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardVideoCallback mRewardVideoCallback;
    /**
     * Text eCPM of the last shown ad, after division by 100; it keeps its previous value when a
     * show reports no eCPM info.
     */
    private String mEcpm = "0";
    private String mAdnName = "";
    private String mAdId = "";
    /**
     * Counts the re-init attempts made when a load finds no ad native; after 3 attempts no more
     * are made, and the count is never reset.
     */
    private int reqTimes = 0;

    public static MobrainAd getInstance() {
        if (instance == null) {
            synchronized (MobrainAd.class) {
                instance = new MobrainAd();
            }
        }
        return instance;
    }

    Timer timer;// 空闲时，每隔1分钟加载一次
    /**
     * The timer first fires 30 s after startTimer and then every 60 s at a fixed rate.
     */
    long delayTime = 30000;
    long periodTime = 60000;

    /**
     * 开始执行，用于重新加载广告
     */
    public void startTimer() {
        // init calls this once; each further call starts another timer that posts to the same
        // handler.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
                // 加载广告
            }
        }, delayTime, periodTime);
    }

    /**
     * Must run before showVideoAd; the activity is kept for creating the ad native, reading the
     * user id and showing ads.
     */
    public void init(Activity activity) {
        this.mActivity = activity;
        initTTAd();
        startTimer();
    }

    private void initTTAd() {
        Log.i(TAG, "------->>>>>>>>initTTAd...........appid: " + Contants.MOBRAIN_APPID);
        // TTAdManagerHolder keeps only the latest callback, and after a finished init it returns
        // without calling back, so a re-init from loadVideoAd does not by itself produce an ad
        // native.
        TTAdManagerHolder.init(mActivity, new TTAdInitCallback() {
            @Override
            public void onInitSuccess() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                // The ad native exists only after the SDK has started successfully; until then
                // loadVideoAd takes its retry path.
                mTTAdNative = ttAdManager.createAdNative(mActivity);
                loadVideoAd();
            }

            @Override
            public void onInitFailed() {
            }
        });
    }

    private void loadVideoAd() {
        // Clearing isLoadVideo first means that a show requested during loading takes the pending
        // path instead of reusing the old ad.
        isLoadVideo = false;
        isLoading = true;
        // With no ad native, the current callback gets an error and up to three re-inits are
        // tried.
        if (mTTAdNative == null) {
            if (mRewardVideoCallback != null) {
                mRewardVideoCallback.videoError("");
            }
            if (reqTimes < 3) {
                reqTimes++;
                initTTAd();
            }
            return;
        }
        Log.i(TAG, "------->>>>>>>>loadVideoAd...........posId: " + Contants.MOBRAIN_REWARD_POSID);
        // Requests a single ad for the configured reward slot, tagged with the user id from
        // IDUtil.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Contants.MOBRAIN_REWARD_POSID)
                .setUserID(IDUtil.getUserId(mActivity))
                .setAdCount(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "------->>>>>>>>GroMore reward onError...........code: " + code + " ,msg: " + msg);
                isLoadVideo = false;
                isLoading = false;
                // Clearing isShowVideo drops any pending show, so a failed load never plays later.
                isShowVideo = false;
                if (mRewardVideoCallback != null) {
                    mRewardVideoCallback.videoError("");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Nothing is stored here; the ad is kept and marked ready only in
                // onRewardVideoCached.
                Log.i(TAG, "------->>>>>>>>GroMore onRewardVideoAdLoad........... ");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "------->>>>>>>>GroMore onRewardVideoCached........... ");
                isLoadVideo = true;
                isLoading = false;
                mttRewardVideoAd = ttRewardVideoAd;
                if (mRewardVideoCallback != null) {
                    mRewardVideoCallback.videoLoad();
                }
                // A show that was requested while no ad was ready is carried out here as soon as
                // the ad is cached.
                if (isShowVideo) {
                    isShowVideo = false;
                    mttRewardVideoAd.setRewardAdInteractionListener(mRewardAdInteractionListener);
                    mttRewardVideoAd.showRewardVideoAd(mActivity);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * The callback replaces any earlier one and receives every later load and play event,
     * including the events from background loads.
     */
    public void showVideoAd(RewardVideoCallback callback) {
        this.mRewardVideoCallback = callback;
        if (isLoadVideo && mttRewardVideoAd != null) {
            mttRewardVideoAd.setRewardAdInteractionListener(mRewardAdInteractionListener);
            mttRewardVideoAd.showRewardVideoAd(mActivity);
        } else {
            isShowVideo = true;
            loadVideoAd();
        }
    }

    private TTRewardVideoAd.RewardAdInteractionListener mRewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            // ecpm info
            MediationAdEcpmInfo showEcpm = mttRewardVideoAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                // The SDK's eCPM string is parsed and divided by 100; for example, "1500" becomes
                // "15.0".
                mEcpm = String.valueOf(Double.parseDouble(showEcpm.getEcpm()) / 100D);
                mAdnName = showEcpm.getSdkName();
                mAdId = showEcpm.getSlotId();
            }
            Log.i(TAG, "------->>>>>>>>GroMore reward onAdShow..........." +
                    "mEcpm: " + mEcpm + " ,mAdnName: " + mAdnName + " ,mAdId: " + mAdId);
            if (mRewardVideoCallback != null) {
                mRewardVideoCallback.videoStart();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            Log.i(TAG, "------->>>>>>>>GroMore reward onAdVideoBarClick........... ");
            if (mRewardVideoCallback != null) {
                mRewardVideoCallback.videoClick(mEcpm);
            }
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "------->>>>>>>>GroMore reward onAdClose........... ");
            // A close with no verified reward, such as a skip, reports an error; the flag is
            // cleared for the next show.
            if (!isReward && mRewardVideoCallback != null) {
                mRewardVideoCallback.videoError("");
            }
            isReward = false;
            // Loads the next ad right after each close, so that one is cached for the next show.
            loadVideoAd();
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "------->>>>>>>>GroMore reward onVideoComplete........... ");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "------->>>>>>>>GroMore reward onVideoError........... ");
            // Reports an error but does not start a load itself; the next load comes from a close
            // or a timer tick.
            if (mRewardVideoCallback != null) {
                mRewardVideoCallback.videoError("");
            }
        }

        /**
         * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
            // Only logs; the reward is handled in onRewardArrived.
            Log.i(TAG, "------->>>>>>>>GroMore reward onRewardVerify........... ");
        }

        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
            Log.i(TAG, "------->>>>>>>>GroMore reward onRewardArrived........... ");
            // The flag is recorded before the early return, so an unverified reward still leads
            // onAdClose to report an error.
            isReward = rewardVerify;
            if (!rewardVerify) {
                return;
            }
            if (mRewardVideoCallback != null) {
                mRewardVideoCallback.videoComplete(mEcpm);
            }
            // Reports the shown ad's slot id, network name and eCPM through QdSdk with a fixed
            // value of 1.
            QdSdk.getInstance().adLogEvent(mAdId, mAdnName, mEcpm, 1);
        }

        @Override
        public void onSkippedVideo() {
            // Only logs; a skip without a reward is reported by onAdClose.
            Log.i(TAG, "------->>>>>>>>GroMore reward onSkippedVideo........... ");
        }
    };


}
