/*
 * Checks that getUserId returns a non-empty id and that a second call with the same context
 * returns that same id, the one stored on the first call.
 */
package com.vellalia.sdk.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IDUtilTest {
    @Test
    public void userIdIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String userId = IDUtil.getUserId(context);
        assertFalse(userId.isEmpty());
        assertEquals(userId, IDUtil.getUserId(context));
    }
}
