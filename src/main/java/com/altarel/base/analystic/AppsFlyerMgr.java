/*
 * Sets up the AppsFlyer SDK, forwards analytics events to it, and builds a per-user invite
 * OneLink. When conversion data carries the referrer customer id, the id is handed to AppMgr; when
 * the SDK starts successfully and a user is logged in, a link is created for that user's realId.
 * createLink looks for a link in three places in turn: an in-memory copy held for one uid at a
 * time, then a copy in prefs stamped with the uid and the current year and month, and only after
 * both miss does it ask the SDK for a new one. All state is static and shared by every caller.
 */
package com.altarel.base.analystic;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.utils.PrefsUtils;

import java.util.Calendar;
import java.util.Map;

public class AppsFlyerMgr {
    private static final String TAG = "AppsFlyerMgr";
    /**
     * Install-attribution key that carries the id set through setReferrerCustomerId in createLink,
     * so an invitee's install reports who invited them.
     */
    private static final String AF_REFERRAL_KEY = "af_referrer_customer_id";
    /**
     * In-memory link cache, valid only for the uid in userUid; createLink clears it whenever a
     * different uid arrives.
     */
    private static String oneLink = null;
    private static String userUid = "";

    public static void initApplsFlyer(Context application) {
        RLog.d(TAG, "xyz.nbrlabs.riel initApplsFlyer");
        // The same key is passed to both init and start below.
        final String devKey = "YOUR_APPSFLYER_DEV_KEY";
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                RLog.d(TAG, "onConversionDataSuccess ");
                for (String attrName : map.keySet()) {
                    RLog.d(TAG, "onAppOpenAttribution attribute: " + attrName + " = " + map.get(attrName));
                }
                // Only conversions that came through an invite link carry this key; the referrer
                // id is stored in AppMgr, where reportAFInvite later logs it.
                if (map.containsKey(AF_REFERRAL_KEY)) {
                    Object o = map.get(AF_REFERRAL_KEY);
                    String afReferral = o.toString();
                    RLog.d(TAG, "onAppOpenAttribution af_referrer_customer_id : " + afReferral);
                    AppMgr.getInstance().setAf_referral_id(afReferral);
                    AppMgr.getInstance().isLogin();
                }
            }

            @Override
            public void onConversionDataFail(String s) {
                RLog.d(TAG, "onConversionDataFail " + s);

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                RLog.d(TAG, "onAppOpenAttribution ");
            }

            @Override
            public void onAttributionFailure(String s) {
                RLog.d(TAG, "onAttributionFailure ");
            }

        };
        // init registers the conversion listener before start, and the invite OneLink id is set
        // before any link is generated, because ShareInviteHelper.generateInviteUrl builds on it.
        AppsFlyerLib.getInstance().init(devKey, conversionDataListener, application);
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID");
        AppsFlyerLib.getInstance().start(application, devKey, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                RLog.d(TAG, "onSuccess ");
                // Creates the link with no listener, so the only effect is to fill the prefs cache
                // ahead of the first share.
                if (AppMgr.getInstance().isLogin())
                    createLink(application, String.valueOf(AppMgr.getInstance().getUser().user.realId), null);
            }

            @Override
            public void onError(int i, String s) {
                RLog.d(TAG, "onError " + i + " " + s);
            }
        });
    }


    /**
     * Thin pass-through that lets callers avoid depending on the SDK directly.
     */
    public static void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

    /**
     * Delivers the link through the listener: synchronously on a cache hit, otherwise later from
     * the SDK callback, and a null listener just warms the cache.
     */
    public static void createLink(Context context, String uid, AFLinkGeneratorListener listener) {
        // The comparison ignores case, so a previous uid "42" keeps the cache for "42" and clears
        // it for "43"; a null uid always clears it.
        if (uid == null || !uid.equalsIgnoreCase(userUid)) {
            oneLink = null;
        }
        userUid = uid;

        //No need to request
        if (!TextUtils.isEmpty(oneLink)) {
            RLog.d(TAG, "generateLink generator " + oneLink);
            if (null != listener) {
                listener.onResponse(oneLink);
            }
            return;
        }

        //get from prefs
        final String afKey = PrefsUtils.getAfKey(context, uid);
        Calendar rightNow = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so for uid "42" in March the key is "42", the four-digit
        // year and "2" joined together; a stored link therefore expires at each month boundary.
        String defaultkey = uid + rightNow.get(Calendar.YEAR) + rightNow.get(Calendar.MONTH);
        RLog.d(TAG, "generateLink generator afKey = " + afKey + " defaultkey = " + defaultkey);
        if (null != defaultkey && defaultkey.equalsIgnoreCase(afKey)) {
            // A prefs link is reused only when the stored stamp matches this month's key and the
            // link itself is non-empty.
            String trueOneLink = PrefsUtils.getOneLink(context, uid);
            if (!TextUtils.isEmpty(trueOneLink)) {
                oneLink = trueOneLink;
                RLog.d(TAG, "generateLink generator prefsutils " + oneLink);
                if (null != listener) {
                    listener.onResponse(oneLink);
                }
                return;
            }
        }

        // The stamp is written before the request, so if the request fails the stamp matches but
        // no link is stored, and the next call falls through to a new request again.
        PrefsUtils.saveAfKey(defaultkey, uid);
        if (TextUtils.isEmpty(oneLink)) {
            // The channel "H5" and the referrer id uid are what the invitee's conversion data
            // later returns under AF_REFERRAL_KEY.
            LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(context);
            linkGenerator.setChannel("H5");
            linkGenerator.setReferrerCustomerId(uid);
            linkGenerator.generateLink(context, new LinkGenerator.AFa1xSDK() {
                @Override
                public void onResponse(String s) {
                    RLog.d(TAG, "generateLink onResponse " + s);
                    // The new link goes only to prefs, not to oneLink, so the next call for this
                    // uid finds it through the monthly stamp check.
                    PrefsUtils.saveOneLink(s, uid);
                    if (null != listener) {
                        listener.onResponse(s);
                    }
                }

                @Override
                public void onResponseError(String s) {
                    RLog.d(TAG, "generateLink onResponseError " + s);
                    // Errors are passed on unchanged and nothing is cached, so a later call
                    // retries.
                    if (null != listener) {
                        listener.onResponseError(s);
                    }
                }
            });
        } else {
            RLog.d(TAG, "generateLink generator " + oneLink);
            if (null != listener) {
                listener.onResponse(oneLink);
            }
        }
    }

    /**
     * Lets callers supply a link callback without naming the SDK's listener type.
     */
    public interface AFLinkGeneratorListener extends CreateOneLinkHttpTask.ResponseListener {
    }
}
