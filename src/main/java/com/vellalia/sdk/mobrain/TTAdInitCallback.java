package com.vellalia.sdk.mobrain;

/**
 * Hears whether the ad SDK started.
 */
public interface TTAdInitCallback {
    void onInitSuccess();

    void onInitFailed();
}
