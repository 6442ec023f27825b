/* Stand-in for the ad network's SDK, which no registry serves: a plain replacement that lets the project's code run. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
