/*
 * Process-wide singleton that holds the app's session state: user profile, access token, server
 * key, settings, experiment groups, wallet currency, presale results, device and session ids, chat
 * focus and foreground activity count. Most getters load their value from PrefsUtils under a fixed
 * key the first time they are called, and the matching setters write back, so the field and the
 * stored string stay in step. init must run first with a Context, since ctx is used by clearing,
 * broadcasts and the ad-id lookup. It wires up logging, crash handling, AppsFlyer, the album
 * loader and async init, then either restores or wipes login data before setting up IM,
 * experiments and the refresh views. isLogin reads only the in-memory fields, which is why init
 * loads the user and the token from prefs first.
 */
package com.altarel.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.muheda.customrefreshlayout.MRefreshLayout;
import com.altarel.base.analystic.AppsFlyerMgr;
import com.altarel.base.im.IMInitConfig;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.LoveRingMessage;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.album.RealAlbumLoader;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pojo.LoginKey;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.eventbus.OnWalletCurrencyChangedEvent;
import com.altarel.base.pojo.eventbus.UpdateBoxEvent;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.pojo.resp.ExpsConfig;
import com.altarel.base.pojo.resp.ExpsConfigList;
import com.altarel.base.pojo.resp.PreSaleDetailResult;
import com.altarel.base.pojo.resp.PreSaleStatusResult;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.ProfileSetting;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.base.push.FcmMgr;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.refreshview.CFooter;
import com.altarel.base.widgets.refreshview.CHeader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 终端的信息都放在这里
 */

public class AppMgr {
    private static final String TAG = "AppMgr";

    private AppMgr() {
    }

    /**
     * The instance is created once, the first time InstanceHolder is loaded.
     */
    public static AppMgr getInstance() {
        return InstanceHolder.instance;
    }

    private AppSetting settings;
    private ProfileSetting profileSettings;
    private String af_referral_id;
    /**
     * Server public key and key id used for IM, stored as JSON under "skp".
     */
    private LoginKey key;

    /**
     * Maps an experiment key to its group; setExpsConfig only adds or overwrites entries, so keys
     * from earlier lists stay until the process ends.
     */
    private HashMap<String, String> expsConfig = new HashMap<>();


    private ProfileCompose user;
    private String accessToken;

    /**
     * Set only by init; doClearData and the broadcast senders use it, so they need init to have
     * run.
     */
    private Context ctx;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Number of started activities minus stopped ones, kept by the lifecycle callbacks.
     */
    private int activityCount = 0;
    /**
     * 0 while any activity is started; otherwise the time the count last fell to 0.
     */
    private long lastToBackTime;
    private long appStartRunningTime;

    private WalletCurrency currency;

    private PreSaleDetailResult preSaleDetailResult;
    private PreSaleStatusResult preSaleStatusResult;

    private String sessionId = null;
    private String deviceId = null;
    private String googleAdId = "";
    private String chatId = null;
    private String activityName = "";

    private boolean isChatOnResume = false;
    public int tab = -1;


    public void init(Context ctx) {
        this.ctx = ctx;
        appStartRunningTime = System.currentTimeMillis();

        // The ad id arrives asynchronously, so googleAdId is "" until the callback runs.
        SysUtils.getGoogleAdId(ctx, adid -> googleAdId = adid);

        //日志进行初始化
        RLog.init(ctx);

        //信息处理
        CrashHandler.getInstance().init();

        //推广及统计
        AppsFlyerMgr.initApplsFlyer(ctx);

        //相册组件
        Album.initialize(AlbumConfig.newBuilder(getContext())
                .setAlbumLoader(new RealAlbumLoader())
                .build());


        //异步初始化
        Initializer.getInstance().initializeAsync();

        // When login is forced, the stored session is wiped; otherwise the user and token caches
        // are loaded so that isLogin, which never reads prefs, can see them.
        boolean mustLogin = PrefsUtils.isMustLogin();
        RLog.d(TAG, "isMustLogin = " + mustLogin);

        if (!mustLogin) {
            //同步加载数据
            getUser();
            // Without this load the token field stays null and isLogin would return false even
            // with a stored token.
            getAccessToken();
        } else {
            //清除数据
            clearData();
        }
        //初始化IM相关配置
        initIMIfLogin();


        // Restores the last saved experiment list into ExpsMgr.
        initExpsConfig();
        initRefresh();
    }

    /**
     * IM消息服务初始化
     */
    public void initIMIfLogin() {
        // Push is set up for every logged-in user, even when the key checks below stop IM from
        // starting.
        if (!isLogin()) {
            return;
        }

        // 初始化推送服务
        FcmMgr.getInstance().init(getContext());

        // 初始化IM配置
        if (getKey() == null) {
            // getKey loads from prefs on demand, so null here means no server key was ever saved.
            RLog.e(TAG, "initIM returned,because server key is not exists.");
            return;
        }
        // Both the client key pair and the server key are required before IM can start.
        IMKeyPair pair = PrefsUtils.getClientKeyPair();
        if (pair == null || TextUtils.isEmpty(pair.publicKey)) {
            RLog.e(TAG, "initIM returned,because client key is not exists.");
            return;
        }
        RLog.e(TAG, "pair: " + pair.publicKey);
        // key is non-null here because getKey above loaded it into the field.
        IMInitConfig config = new IMInitConfig.Builder()
                .userId(AppMgr.getInstance().getUser().user.userId)
                .token(AppMgr.getInstance().getAccessToken())
                .pnPub("YOUR_PUBNUB_PUBLISH_KEY")
                .pnSub("YOUR_PUBNUB_SUBSCRIBE_KEY")
                .serverPk(key.key)
                .serverKeyId(key.keyId)
                .clientPk(pair.privateKey)
                .build();

        IMMgr.getInstance().init(config);
    }

    /**
     * Caches the currency, stores it per user under userId + "app_wallet_currency" (for example
     * "u1app_wallet_currency"), and always posts the change event, even if storing it is skipped
     * or fails.
     */
    public void setWalletCurrency(WalletCurrency currency) {
        this.currency = currency;
        if (AppMgr.getInstance().getUser() != null && AppMgr.getInstance().getUser().user != null) {
            try {
                String value = new Gson().toJson(currency);
                PrefsUtils.saveString(AppMgr.getInstance().getUser().user.userId + "app_wallet_currency", value);
            } catch (Exception e) {

            }
        }
        EventBus.getDefault().post(new OnWalletCurrencyChangedEvent());
    }

    /**
     * Falls back from the field, to the current user's stored JSON, to
     * WalletCurrency.getDefault(); read errors are swallowed, so the default is used.
     */
    public WalletCurrency getWalletCurrency() {
        if (this.currency == null) {
            if (AppMgr.getInstance().getUser() != null && AppMgr.getInstance().getUser().user != null) {
                try {
                    String value = PrefsUtils.getString(AppMgr.getInstance().getUser().user.userId + "app_wallet_currency");
                    this.currency = new Gson().fromJson(value, WalletCurrency.class);
                } catch (Exception e) {
                }
            }
        }
        if (this.currency == null) {
            this.currency = WalletCurrency.getDefault();
        }
        return this.currency;
    }

    public void setPreSaleDetailResult(PreSaleDetailResult preSaleDetailResult) {
        this.preSaleDetailResult = preSaleDetailResult;
    }

    public PreSaleDetailResult getPreSaleDetailResult() {
        return this.preSaleDetailResult;
    }

    public void setPreSaleStatusResult(PreSaleStatusResult preSaleStatusResult) {
        this.preSaleStatusResult = preSaleStatusResult;
    }

    public PreSaleStatusResult getPreSaleStatusResult() {
        return this.preSaleStatusResult;
    }


    /**
     * An empty token also triggers a prefs read, so a logged-out state rereads "a" on every call.
     */
    public String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PrefsUtils.getString("a");
        }
        return accessToken;
    }

    /**
     * null is stored as "", which getAccessToken treats as missing.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        PrefsUtils.saveString("a", TextUtils.isEmpty(accessToken) ? "" : accessToken);
    }

    /**
     * Only broadcasts the action; whoever receives it decides how to handle the expiry.
     */
    public void onTokenExpired() {
        Context context = AppMgr.getInstance().getContext();
        context.sendBroadcast(new Intent("xyz.nbrlabs.riel.ACTION_TOKEN_INVALID"));
    }

    public LoginKey getKey() {
        if (key == null) {
            String json = PrefsUtils.getString("skp");
            if (!TextUtils.isEmpty(json)) {
                key = GsonUtils.parse(json, LoginKey.class);
            }
        }
        return key;
    }

    /**
     * A non-null key is also pushed into IMMgr so a running IM session switches to it; null only
     * clears the stored JSON.
     */
    public void setKey(LoginKey key) {
        this.key = key;
        PrefsUtils.saveString("skp", key == null ? "" : GsonUtils.toJsonString(key));

        //尝试重置密钥
        if (key != null) {
            IMMgr.getInstance().resetServerKey(key.key, key.keyId);
        }
    }

    /**
     * With nothing stored, this returns a blank profile with an empty User, so callers can read
     * user.user directly while isLogin stays false.
     */
    public ProfileCompose getUser() {
        if (user == null) {
            String data = PrefsUtils.getString("a2_compose");
            RLog.d(TAG, "getUserPrefs: " + data);
            if (!TextUtils.isEmpty(data)) {
                user = GsonUtils.parse(data, ProfileCompose.class);
            } else {
                user = new ProfileCompose();
                user.user = new User();
            }
        }
        return user;
    }

    /**
     * Stores the profile only when it has a user id; otherwise the stored value is cleared. A
     * non-null profile must carry a non-null user, because user.user.userId is read.
     */
    public void setUser(ProfileCompose user) {
        this.user = user;
        if (user != null && !TextUtils.isEmpty(user.user.userId)) {
            PrefsUtils.saveString("a2_compose", GsonUtils.toJsonString(user));
        } else {
            PrefsUtils.saveString("a2_compose", "");
        }
    }

    public void setAf_referral_id(String af_referral_id) {
        this.af_referral_id = af_referral_id;
    }

    public String getAf_referral_id() {
        return af_referral_id;
    }

    /**
     * Only logs the stored referrer id; nothing is sent anywhere.
     */
    public void reportAFInvite() {
        if (!TextUtils.isEmpty(af_referral_id)) {
            Log.i(TAG, "reportInvite af_referral_id =" + af_referral_id);
        }
    }

    //更新到本地
    public void syncUserPrefs() {
        // Writes the current field with no user-id check, then posts UpdateBoxEvent to
        // subscribers.
        PrefsUtils.saveString("a2_compose", GsonUtils.toJsonString(user));
        EventBus.getDefault().post(new UpdateBoxEvent());
    }

    /**
     * Needs both a user id and a token in memory; stored data that has not been loaded does not
     * count.
     */
    public boolean isLogin() {
        return user != null && user.user != null && !TextUtils.isEmpty(user.user.userId) && !TextUtils.isEmpty(accessToken);
    }

    /**
     * When nothing is stored, the defaults are notifications on, post privacy off and watermark
     * on; they are kept only in memory until setSettings saves them.
     */
    public AppSetting getSettings() {
        if (settings == null) {
            String json = PrefsUtils.getString("a4");
            if (!TextUtils.isEmpty(json)) {
                settings = GsonUtils.parse(json, AppSetting.class);
            } else {
                settings = new AppSetting();
                settings.notificationEnable = 1;
                settings.postPrivacyEnable = 0;
                settings.watermaskEnable = 1;
            }
        }
        return settings;
    }

    /**
     * Reads through the given context on every call and neither uses nor updates the settings
     * cache, so it returns what is stored even when the cache differs.
     */
    public AppSetting getSettingsSync(Context context) {
        String json = PrefsUtils.getString(context, "a4");
        AppSetting setting;
        if (!TextUtils.isEmpty(json)) {
            setting = GsonUtils.parse(json, AppSetting.class);
        } else {
            setting = new AppSetting();
            setting.notificationEnable = 1;
            setting.postPrivacyEnable = 0;
            setting.watermaskEnable = 1;
        }
        return setting;
    }

    public void setSettings(AppSetting settings) {
        this.settings = settings;
        if (settings == null) {
            PrefsUtils.saveString("a4", "");
        } else {
            PrefsUtils.saveString("a4", GsonUtils.toJsonString(settings));
        }
    }

    /**
     * Merges the groups into the map, re-initialises ExpsMgr with the whole map, and stores only
     * this list, so after a restart only its keys come back.
     */
    public void setExpsConfig(ExpsConfigList expsConfigList) {
        if (expsConfigList == null || expsConfigList.getExps() == null) {
            return;
        }
        for (ExpsConfig expsConfig : expsConfigList.getExps()) {
            this.expsConfig.put(expsConfig.getKey(), expsConfig.getGroup());
        }
        ExpsMgr.getInstance().init(expsConfig);
        Gson gson = new Gson();
        PrefsUtils.saveString("app_exps_config", gson.toJson(expsConfigList));

    }

    /**
     * A missing or empty string makes fromJson return null, which setExpsConfig ignores; parse
     * errors are swallowed.
     */
    public void initExpsConfig() {

        try {
            String config = PrefsUtils.getString("app_exps_config");
            Gson gson = new Gson();
            ExpsConfigList expsConfigList = gson.fromJson(config, ExpsConfigList.class);
            setExpsConfig(expsConfigList);
        } catch (Exception e) {
        }
    }

    /**
     * When nothing is stored, birth date, gender and location are shown while age and
     * constellation are hidden.
     */
    public ProfileSetting getProfileSettings() {
        if (profileSettings == null) {
            String json = PrefsUtils.getString("a5");
            if (!TextUtils.isEmpty(json)) {
                profileSettings = GsonUtils.parse(json, ProfileSetting.class);
            } else {
                profileSettings = new ProfileSetting();
                profileSettings.showAge = 0;
                profileSettings.showBirthDate = 1;
                profileSettings.showConstellation = 0;
                profileSettings.showGender = 1;
                profileSettings.showLocation = 1;
            }
        }
        return profileSettings;
    }

    public void setProfileSettings(ProfileSetting profileSettings) {
        this.profileSettings = profileSettings;
        if (profileSettings == null) {
            PrefsUtils.saveString("a5", "");
        } else {
            PrefsUtils.saveString("a5", GsonUtils.toJsonString(profileSettings));
        }
    }


    /**
     * Ends the whole process at once.
     */
    public void onDestory() {
        System.exit(0);
    }

    public Context getContext() {
        return ctx;
    }

    public void clearData() {
        RLog.d(TAG, "clearData user == null? " + (user == null));
        doClearData();
    }

    /**
     * Deletes the local database and stored user data, then resets the in-memory session. The
     * token goes through setAccessToken so prefs "a" is emptied as well. The server key, settings,
     * profile settings and experiment map stay in memory.
     */
    private void doClearData() {
        ctx.deleteDatabase("real.db");
        PrefsUtils.clearUserData();
        user = null;
        currency = null;

        preSaleDetailResult = null;
        preSaleStatusResult = null;


        MainActivity.openTime = 0;

        setAccessToken("");
    }

    public void restart(Activity activity) {
        EntryActivity.start(activity);
        activity.finish();
    }

    public void restartOfKickOff(Activity activity) {
        EntryActivity.start(activity);
        activity.finish();
    }

    /**
     * The stored reference is what unRegistLifeCycleCallback removes, so only the most recent
     * registration can be unregistered.
     */
    public void registLifeCycleCallback(Application app) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Any start means the app is in the foreground, so the background timestamp is
                // reset to 0.
                if (activityCount >= 1) {
                    lastToBackTime = 0;
                }
                RLog.d(TAG, "onActivityStarted " + activity.getClass().getSimpleName() + " " + activityCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), so only B's stop
                // records the time.
                if (activityCount <= 0) {
                    lastToBackTime = System.currentTimeMillis();
                }
                RLog.d(TAG, "onActivityStopped " + activity.getClass().getSimpleName() + " " + activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void unRegistLifeCycleCallback(Application app) {
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public int getActivityCount() {
        return activityCount;
    }

    public long getLastToBackTime() {
        return lastToBackTime;
    }

    public long getAppStartRunningTime() {
        return appStartRunningTime;
    }

    private static class InstanceHolder {
        private static final AppMgr instance = new AppMgr();
    }

    /**
     * Sets the default header and footer used by every MRefreshLayout created afterwards.
     */
    private static void initRefresh() {
        MRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CHeader(context));
        MRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CFooter(context));
    }

    /**
     * Built once per process as the current millis, "_" and the device id.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = System.currentTimeMillis() + "_" + getDeviceId();
        }
        return sessionId;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SysUtils.getDeviceId();
        }
        return deviceId;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }

    /**
     * Refreshes the cached ad id, then passes it to the callback if there is one.
     */
    public void getGoogleAdId(SysUtils.OnGoogleAdIdBack onGoogleAdIdBack) {
        SysUtils.getGoogleAdId(ctx, adid -> {
            googleAdId = adid;
            if (null != onGoogleAdIdBack) {
                onGoogleAdIdBack.onGoogleAdIdBack(adid);
            }
        });
    }

    /**
     * Does nothing before init has set ctx.
     */
    public void sendLoveRingMessage(LoveRingMessage msg) {
        if (ctx != null) {
            Intent intent = new Intent("xyz.nbrlabs.riel.ACTION_LOVE_RING");
            intent.putExtra("msg", msg);
            ctx.sendBroadcast(intent);
        }
    }

    /**
     * A clear (empty chatId) is accepted only from the activity that last set a value, compared
     * ignoring case, so one screen closing cannot wipe another's chat. If ChatA sets "c1", an
     * empty call from ChatB is ignored, while one from ChatA clears it. activityName is shared
     * with setChatOnResume.
     */
    public void setChatId(String chatId, String activityName) {
        if (TextUtils.isEmpty(chatId)) {
            if (null != this.activityName && !(this.activityName.equalsIgnoreCase(activityName))) {
                return;
            }
        }
        this.activityName = activityName;
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public boolean isChatOnResume() {
        return isChatOnResume;
    }

    /**
     * The same owner rule as setChatId: false is accepted only from the activity that last set
     * either value.
     */
    public void setChatOnResume(boolean isChatOnResume, String activityName) {
        if (!isChatOnResume) {
            if (null != this.activityName && !(this.activityName.equalsIgnoreCase(activityName))) {
                return;
            }
        }
        this.activityName = activityName;
        this.isChatOnResume = isChatOnResume;
    }
}
