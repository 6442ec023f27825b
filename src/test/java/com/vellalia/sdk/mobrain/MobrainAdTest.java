/*
 * Exercises MobrainAd's shared instance against the stub TTAdSdk, whose static switches choose
 * load failure, bar click, video error, skip and reward verification. Each test starts after init
 * and an idle, so by then the first load has run. Cleanup cancels the timer, restores the
 * switches, then shows once and idles. The tests cover four cases: a show from the cache, a show
 * that must wait for a load, load errors with the timer's reload, and closes without a verified
 * reward.
 */
package com.vellalia.sdk.mobrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vellalia.sdk.Contants;
import com.vellalia.sdk.RecordingCallback;
import com.vellalia.sdk.core.utils.IDUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MobrainAdTest {
    private Activity activity;
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void initAsAGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobrainAd.getInstance().init(activity);
        idle();
    }

    @After
    public void leaveAnAdCached() {
        // Cancelled first so a pending tick cannot start a load during cleanup or the next test.
        MobrainAd.getInstance().timer.cancel();
        TTAdSdk.loadFails = false;
        TTAdSdk.barClicked = false;
        TTAdSdk.videoErrors = false;
        TTAdSdk.skipped = false;
        TTAdSdk.rewardVerified = true;
        // A null callback, called once the switches are back to defaults; the idle then runs
        // whatever this show posts before the next test begins.
        MobrainAd.getInstance().showVideoAd(null);
        idle();
    }

    @Test
    public void initPreloadsOneAdForThePositionAndUser() {
        MobrainAd.getInstance().showVideoAd(callback);
        // videoStart arrives before any idle, so the ad loaded after init shows synchronously.
        assertEquals("videoStart", callback.events.get(0));
        idle();
        // lastSlot holds the latest request: the reward position, this install's user id and a
        // count of one.
        AdSlot slot = TTAdNative.lastSlot;
        assertEquals(Contants.MOBRAIN_REWARD_POSID, slot.codeId);
        assertEquals(IDUtil.getUserId(activity), slot.userId);
        assertEquals(1, slot.adCount);
    }

    @Test
    public void cachedAdShowsAtOnceAndLogsTheReward() {
        MobrainAd.getInstance().showVideoAd(callback);
        // 12.5, not the stub's 1250: the reported and logged ecpm are expected to be the stub's
        // cents divided by 100, 1250 / 100 = 12.5.
        assertEquals(Arrays.asList("videoStart", "videoComplete 12.5"), callback.events);
        assertEquals(1, ShadowLog.getLogsForTag("QdSdk").size());
        assertTrue(ShadowLog.getLogsForTag("QdSdk").get(0).msg
                .endsWith("adId: " + Contants.MOBRAIN_REWARD_POSID + " ,adnName: standin ,ecpm: 12.5 ,type: 1"));
    }

    @Test
    public void showBeforeCachedLoadsThenShowsOnce() {
        // The first show takes the cached ad; the second finds none, so its callback hears nothing
        // until the idle runs a load, then videoLoad and one videoStart.
        MobrainAd.getInstance().showVideoAd(new RecordingCallback());
        MobrainAd.getInstance().showVideoAd(callback);
        assertTrue(callback.events.isEmpty());
        idle();
        assertEquals("videoLoad", callback.events.get(0));
        assertEquals(1, Collections.frequency(callback.events, "videoStart"));
    }

    @Test
    public void loadErrorReportsAnErrorAndDropsTheShow() throws InterruptedException {
        // With loads failing, the test expects the second show to find nothing cached and to get a
        // single error.
        TTAdSdk.loadFails = true;
        MobrainAd.getInstance().showVideoAd(new RecordingCallback());
        idle();
        MobrainAd.getInstance().showVideoAd(callback);
        idle();
        assertEquals(Collections.singletonList("videoError "), callback.events);
        TTAdSdk.loadFails = false;
        // Once loads work again, the test expects the failed show's callback to hear videoLoad
        // from the timer's load.
        tick();
        assertEquals(Arrays.asList("videoError ", "videoLoad"), callback.events);
    }

    @Test
    public void closeWithoutVerifiedRewardReportsAnError() {
        TTAdSdk.rewardVerified = false;
        MobrainAd.getInstance().showVideoAd(callback);
        assertEquals(Arrays.asList("videoStart", "videoError "), callback.events);
        // No QdSdk line: a close without a verified reward logs nothing.
        assertTrue(ShadowLog.getLogsForTag("QdSdk").isEmpty());

        TTAdSdk.rewardVerified = true;
        MobrainAd.getInstance().showVideoAd(new RecordingCallback());
        idle();
        TTAdSdk.skipped = true;
        RecordingCallback skipping = new RecordingCallback();
        MobrainAd.getInstance().showVideoAd(skipping);
        // In the stub a skip sends onSkippedVideo and no onRewardVerify, so the close must report
        // an error.
        assertEquals(Arrays.asList("videoStart", "videoError "), skipping.events);
    }

    @Test
    public void barClickAndVideoErrorReachTheGame() {
        TTAdSdk.barClicked = true;
        TTAdSdk.videoErrors = true;
        MobrainAd.getInstance().showVideoAd(callback);
        // The stub sends onVideoError and then a close with no reward verified, and the test
        // expects an error for each.
        assertEquals(Arrays.asList("videoStart", "videoClick 12.5", "videoError ", "videoError "), callback.events);
    }

    @Test
    public void timerTickLoadsOnlyWhenNothingIsCached() throws InterruptedException {
        TTAdNative.lastSlot = null;
        // With an ad cached, a tick must request nothing.
        tick();
        assertNull(TTAdNative.lastSlot);

        TTAdSdk.loadFails = true;
        MobrainAd.getInstance().showVideoAd(callback);
        idle();
        TTAdSdk.loadFails = false;
        callback.events.clear();
        // A failed load leaves nothing cached, so this tick loads and the waiting callback hears
        // videoLoad.
        tick();
        assertEquals(Collections.singletonList("videoLoad"), callback.events);
    }

    /**
     * Forces one timer tick now. It restarts the timer with no delay and an hour's period, so only
     * one tick fires during a test, then restores the fields for later starts. It waits up to 500
     * × 10 ms, five seconds, for the tick to post work to the main looper, then runs that work.
     */
    private void tick() throws InterruptedException {
        MobrainAd ad = MobrainAd.getInstance();
        long delayTime = ad.delayTime;
        long periodTime = ad.periodTime;
        ad.timer.cancel();
        ad.delayTime = 0;
        ad.periodTime = 3_600_000;
        ad.startTimer();
        ad.delayTime = delayTime;
        ad.periodTime = periodTime;
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
