package com.altarel.base.analystic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.utils.PrefsUtils;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** AppsFlyer's callbacks into the app, as the SDK makes them, and the invite link the app keeps per user. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerMgrTest {

    /** The conversion listener the app registered with the SDK at start (the SDK keeps it in a static field). */
    static AppsFlyerConversionListener registered() throws IllegalAccessException {
        for (Field f : AppsFlyerLib.getInstance().getClass().getDeclaredFields())
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == AppsFlyerConversionListener.class) {
                f.setAccessible(true);
                return (AppsFlyerConversionListener) f.get(null);
            }
        throw new AssertionError("no conversion listener");
    }

    /** Conversion data with a referrer id hands that id to the app; data without one changes nothing. */
    @Test
    public void conversionDataWithAReferrerIsKept() throws Exception {
        AppsFlyerConversionListener listener = registered();
        listener.onConversionDataSuccess(Map.of("af_status", "Organic", "is_first_launch", true));
        assertNull(AppMgr.getInstance().getAf_referral_id());
        listener.onConversionDataSuccess(Map.of("af_status", "Non-organic", "af_referrer_customer_id", 4207, "is_first_launch", true));
        assertEquals("4207", AppMgr.getInstance().getAf_referral_id());
        listener.onConversionDataFail("no data");
        assertEquals("4207", AppMgr.getInstance().getAf_referral_id());
    }

    /** Asks for the user's invite link; the answer lands in the array, at once when it comes from the cache. */
    static String[] ask(String uid) {
        String[] got = new String[1];
        AppsFlyerMgr.createLink(RuntimeEnvironment.getApplication(), uid, new AppsFlyerMgr.AFLinkGeneratorListener() {
            @Override
            public void onResponse(String s) {
                got[0] = s;
            }

            @Override
            public void onResponseError(String s) {
                got[0] = "error " + s;
            }
        });
        return got;
    }

    /** The SDK's answer (here, with no network, the long invite link it builds). */
    static String made(String[] got) {
        assertNull(got[0]);
        AppDriver.await(() -> got[0] != null);
        return got[0];
    }

    /** The SDK makes a user's invite link once a month; until then it is answered from the cache, per user. */
    @Test
    public void inviteLinkIsCachedPerUserAndMonth() {
        String first = made(ask("7001"));
        assertTrue(first, first.contains("af_referrer_customer_id=7001&"));
        assertEquals(first, ask("7001")[0]);
        String other = made(ask("7002"));
        assertTrue(other, other.contains("af_referrer_customer_id=7002&"));
        assertEquals(first, ask("7001")[0]);

        // the kept link was made in an earlier month (the memory holds the last user's alone): the SDK makes it anew
        ask("7002");
        PrefsUtils.saveAfKey("7001" + 2000 + 0, "7001");
        assertEquals(first, made(ask("7001")));
    }
}
