package com.altarel.base.analystic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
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

    static String link(String uid) {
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
        AppDriver.await(() -> got[0] != null);
        return got[0];
    }

    /** The invite link is made by the SDK once per user and month, then answered from the cache. */
    @Test
    public void inviteLinkIsCachedPerUser() {
        String first = link("7001");
        System.out.println("LINK " + first);
        assertTrue(first.contains("7001"));
        assertEquals(first, link("7001"));
        String other = link("7002");
        System.out.println("LINK " + other);
        assertTrue(other.contains("7002"));
        assertEquals(first, link("7001"));
    }
}
