/* Stand-in for the ad network's SDK, which no registry serves: a plain replacement that lets the project's code run. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public class TTRewardVideoAd {
    private final String slotId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad through: show, a bar click if asked, the video's error, a skip, or its end and the reward, then close. */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        if (TTAdSdk.barClicked) {
            listener.onAdVideoBarClick();
        }
        if (TTAdSdk.videoErrors) {
            listener.onVideoError();
        } else if (TTAdSdk.skipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            listener.onRewardVerify(TTAdSdk.rewardVerified, 1, "reward", 0, "");
            listener.onRewardArrived(TTAdSdk.rewardVerified, 0, new Bundle());
        }
        listener.onAdClose();
    }

    public MediationManager getMediationManager() {
        return new MediationManager(new MediationAdEcpmInfo(TTAdSdk.ecpm, TTAdSdk.sdkName, slotId));
    }
}
