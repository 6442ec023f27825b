/*
 * Plays one reward video from each network against the stubs and prints every callback, so a
 * reader sees the order of events. GroMore's init is followed by an idle, which runs its posted
 * start and load so that the show can find an ad already cached, as MobrainAdTest expects.
 * Ohayoo's show runs only on the idle after it.
 */
package com.vellalia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vellalia.sdk.mobrain.MobrainAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, not a test: a game's Activity shows one reward video of each network and
 * prints what it hears. Run it with: mvn -B test -Dtest=RewardVideoExample
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoExample {
    @Test
    public void gameShowsBothRewardVideos() {
        // Sends the log lines Robolectric captures, QdSdk's event lines among them, to standard
        // output next to the printed callbacks.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MobrainAd.getInstance().init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        MobrainAd.getInstance().showVideoAd(new PrintingCallback("GroMore"));
        shadowOf(Looper.getMainLooper()).idle();

        OhayooAd.getInstance().init(activity);
        OhayooAd.getInstance().showReward(new PrintingCallback("Ohayoo"));
        // Without this idle Ohayoo's posted show never runs and nothing of it is printed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prefixes each event with the network's name so the two flows can be told apart in the
     * output.
     */
    static class PrintingCallback implements RewardVideoCallback {
        private final String network;

        PrintingCallback(String network) {
            this.network = network;
        }

        @Override
        public void videoLoad() {
            System.out.println(network + " videoLoad");
        }

        @Override
        public void videoStart() {
            System.out.println(network + " videoStart");
        }

        @Override
        public void videoClick(String ecpm) {
            System.out.println(network + " videoClick ecpm=" + ecpm);
        }

        @Override
        public void videoComplete(String ecpm) {
            System.out.println(network + " videoComplete ecpm=" + ecpm);
        }

        @Override
        public void videoError(String msg) {
            System.out.println(network + " videoError " + msg);
        }
    }
}
