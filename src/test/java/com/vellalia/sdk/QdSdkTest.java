/*
 * Checks that one adLogEvent call writes one QdSdk line that ends with its four values in order.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QdSdkTest {
    @Test
    public void adLogEventRecordsItsFourValues() {
        QdSdk.getInstance().adLogEvent("slot-1", "network", "12.5", 2);
        assertEquals(1, ShadowLog.getLogsForTag("QdSdk").size());
        // endsWith, because the message starts with a fixed marker before adId.
        assertTrue(ShadowLog.getLogsForTag("QdSdk").get(0).msg.endsWith("adId: slot-1 ,adnName: network ,ecpm: 12.5 ,type: 2"));
    }
}
