/*
 * Checks that TTAdManagerHolder sends a failed start to the latest init callback only, once. Then,
 * with no ad native from that failed start, MobrainAd must answer a show with a single error.
 */
package com.vellalia.sdk.mobrain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vellalia.sdk.RecordingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTAdManagerHolderTest {
    private final List<String> results = new ArrayList<>();

    private TTAdInitCallback named(final String name) {
        return new TTAdInitCallback() {
            @Override
            public void onInitSuccess() {
                results.add(name + " success");
            }

            @Override
            public void onInitFailed() {
                results.add(name + " failed");
            }
        };
    }

    @Test
    public void startRunsOnceAndItsFailureReachesOnlyTheLatestCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the stub's posted start fail, so a failure is the only result the holder can
        // report.
        TTAdSdk.startFails = true;
        TTAdManagerHolder.init(activity, named("first"));
        TTAdManagerHolder.init(activity, named("second"));
        TTAdManagerHolder.start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Two inits and one start give a single result, and it reaches only the second callback.
        assertEquals(Collections.singletonList("second failed"), results);

        // With no ad native, a show reports an error.
        RecordingCallback callback = new RecordingCallback();
        MobrainAd.getInstance().init(activity);
        // Cancelled so a timer tick cannot start a load while the show is checked.
        MobrainAd.getInstance().timer.cancel();
        MobrainAd.getInstance().showVideoAd(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("videoError "), callback.events);
    }
}
