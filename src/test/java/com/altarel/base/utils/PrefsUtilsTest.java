package com.altarel.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app keeps between starts (token, user, referrer) is stored encoded and read back plain. */
@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

    @Test
    public void encodedValuesReadBackPlainAndRawOnesStayRaw() {
        PrefsUtils.saveString("a", "token-1");
        assertNotEquals("token-1", PrefsUtils.getStringRaw("a"));
        assertEquals("token-1", PrefsUtils.getString("a"));

        PrefsUtils.saveStringRaw("k", "plain");
        assertEquals("plain", PrefsUtils.getStringRaw("k"));

        PrefsUtils.saveString("a", "");
        assertEquals("", PrefsUtils.getString("a"));

        PrefsUtils.saveAFReferrerId("ref-7");
        assertEquals("ref-7", PrefsUtils.getAFReferrerId());
    }
}
