package com.vellalia.sdk;

/**
 * What the game hears of a reward video; ecpm is the shown ad's, as a string.
 */
public interface RewardVideoCallback {
    void videoLoad();

    void videoStart();

    void videoClick(String ecpm);

    void videoComplete(String ecpm);

    void videoError(String msg);
}
