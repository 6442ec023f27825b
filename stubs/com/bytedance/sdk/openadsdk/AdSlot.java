/* Stand-in for the ad network's SDK, which no registry serves: a plain replacement that lets the project's code run. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public String userId;
    public int adCount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
