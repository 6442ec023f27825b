/*
 * Drives OhayooAd against the stub LGOptRewardAdService, whose static switches choose how the next
 * show plays out, and records both the game's callbacks and the QdSdk log lines. The tests check
 * four things. A show waits for the main looper, and only a verified, unskipped close counts as
 * complete. The show's params update the logged slot and ecpm, while a missing adnName keeps the
 * earlier one. A click logs type 2. The switches are static and outlive a test, so resetTheNetwork
 * puts back their defaults after each one.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhayooAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingCallback callback = new RecordingCallback();

    /**
     * Runs after every test, so a showFails or skipped left set by one test cannot change the
     * outcome of the next.
     */
    @After
    public void resetTheNetwork() {
        LGOptRewardAdService.showFails = false;
        LGOptRewardAdService.clicked = false;
        LGOptRewardAdService.skipped = false;
        LGOptRewardAdService.rewardVerified = true;
        LGOptRewardAdService.ecpm = "1250";
        LGOptRewardAdService.slotID = "ohayoo-reward";
        LGOptRewardAdService.adnName = "standin";
    }

    @Test
    public void showRewardShowsOnTheMainLooperAndLogsTheReward() {
        OhayooAd.getInstance().init(activity);
        OhayooAd.getInstance().showReward(callback);
        // Nothing has been heard yet: the test expects showReward to post the show to the main
        // looper rather than run it at once.
        assertTrue(callback.events.isEmpty());
        idle();
        assertEquals(Arrays.asList("videoStart", "videoComplete 1250"), callback.events);
        assertEquals(Collections.singletonList("adId: ohayoo-reward ,adnName: standin ,ecpm: 1250 ,type: 1"), eventLogs());
    }

    @Test
    public void failedShowAndCloseWithoutTrueVerifyReportErrors() {
        LGOptRewardAdService.showFails = true;
        assertEquals(Collections.singletonList("videoError "), show(new OhayooAd()));
        LGOptRewardAdService.showFails = false;
        LGOptRewardAdService.rewardVerified = false;
        assertEquals(Arrays.asList("videoStart", "videoError "), show(new OhayooAd()));
        LGOptRewardAdService.rewardVerified = true;
        // The same instance shows twice: first a verified show, then a skipped one, which must
        // still end in an error despite the earlier reward.
        OhayooAd rewarded = new OhayooAd();
        show(rewarded);
        LGOptRewardAdService.skipped = true;
        assertEquals(Arrays.asList("videoStart", "videoError "), show(rewarded));
    }

    @Test
    public void paramsWithoutAdnNameUpdateEcpmAndSlotOnly() {
        OhayooAd ad = new OhayooAd();
        show(ad);
        LGOptRewardAdService.ecpm = "900";
        LGOptRewardAdService.slotID = "second-slot";
        // JSONObject.putOpt drops a null value, so the params carry no adnName and the logged name
        // must stay standin from the first show.
        LGOptRewardAdService.adnName = null;
        // Clears the first show's log line so that eventLogs sees only the second.
        ShadowLog.reset();
        show(ad);
        assertEquals(Collections.singletonList("adId: second-slot ,adnName: standin ,ecpm: 900 ,type: 1"), eventLogs());
    }

    @Test
    public void clickLogsTypeTwoWithTheStoredEcpm() {
        LGOptRewardAdService.clicked = true;
        // Index 1 because videoStart comes first.
        assertEquals("videoClick 1250", show(new OhayooAd()).get(1));
        assertEquals("adId: ohayoo-reward ,adnName: standin ,ecpm: 1250 ,type: 2", eventLogs().get(0));
    }

    private List<String> show(OhayooAd ad) {
        RecordingCallback recorder = new RecordingCallback();
        ad.init(activity);
        ad.showReward(recorder);
        idle();
        return recorder.events;
    }

    private static List<String> eventLogs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QdSdk")) {
            // Cuts each message at "adId: " to drop its fixed prefix, leaving only the values to
            // compare.
            lines.add(item.msg.substring(item.msg.indexOf("adId: ")));
        }
        return lines;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
