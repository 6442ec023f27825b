package com.vellalia.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side in the tests: keeps each event that it gets, with its value.
 */
public class RecordingCallback implements RewardVideoCallback {
    public final List<String> events = new ArrayList<>();

    @Override
    public void videoLoad() {
        events.add("videoLoad");
    }

    @Override
    public void videoStart() {
        events.add("videoStart");
    }

    @Override
    public void videoClick(String ecpm) {
        events.add("videoClick " + ecpm);
    }

    @Override
    public void videoComplete(String ecpm) {
        events.add("videoComplete " + ecpm);
    }

    @Override
    public void videoError(String msg) {
        events.add("videoError " + msg);
    }
}
