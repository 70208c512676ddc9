/*
 * Turns app UI callbacks into named analytics events. Each event is an AnalysticEvent plus a
 * Bundle of parameters, sent to Firebase Analytics and, for many events, also to AppsFlyerMgr.
 * Bundles come from a fresh Bundle or from a helper: getDefaultEventBundle adds person_id, while
 * getDeviceIdEventBundle and getNewDeviceIdEventBundle add device_id. Per-event keys are added on
 * top. logEvent and logAfEvent both write session_id and device_id into the bundle before sending.
 * logEvent also resets Firebase's default parameters from getDefaultParams each time. All user,
 * login, session and device data is read from the AppMgr singleton at call time.
 */
package com.altarel.base.analystic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.utils.SysUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and each event method builds its own Bundle per call, so no parameters
 * carry over between events. The one exception is Firebase's default parameters, which logEvent
 * replaces on every call.
 */
public class RealAnalystic {

    private static final String TAG = RealAnalystic.class.toString();

    //埋點分兩類
    //一種展示，一種是點撃

    public static void onHomeDispose(Context context) {
        // No bundle is assigned here, so the event keeps whatever bundle AnalysticEvent starts
        // with. Session and device ids are written only if that bundle is non-null.
        logEvent(context, new AnalysticEvent("homeAppear"));
    }

    public static void onBannerClick(Context context) {
        logEvent(context, new AnalysticEvent("homeBanner"));
    }

    //Feed
    public static void onFeedCoverDispose(Context context, String scene, Feed feed) {
        // A plain Bundle is used rather than getDefaultEventBundle, so no person_id is added.
        // session_id and device_id still arrive through setSessionId inside logEvent.
        AnalysticEvent event = new AnalysticEvent("feedAppear");
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        // feed, feed.content and feed.content.creator are read without checks, so callers must
        // pass a fully populated Feed or the call throws before anything is logged.
        bundle.putString("feedId", feed.content.id);
        bundle.putString("authorId", feed.content.creator.id);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFeedDetailDispose(Context context, String scene, int owner, Feed feed) {

        // Carries the same keys as the cover event plus owner as an int. This method does not
        // check owner's range.
        AnalysticEvent event = new AnalysticEvent("feedDetailAppear");
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        bundle.putInt("owner", owner);
        bundle.putString("feedId", feed.content.id);
        bundle.putString("authorId", feed.content.creator.id);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onNoteClick(Context context, Feed feed) {
        AnalysticEvent event = new AnalysticEvent("feedDetailAppear");
        Bundle bundle = new Bundle();
        bundle.putString("feedId", feed.content.id);
        bundle.putString("authorId", feed.content.creator.id);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onNotePurchaseClick(Context context, int status) {
        AnalysticEvent event = new AnalysticEvent("purchaseClick");
        Bundle bundle = new Bundle();
        // status is recorded exactly as passed. Unlike onTopupResult, this method gives no status
        // a special meaning.
        bundle.putInt("status", status);
        event.bundle = bundle;
        logEvent(context, event);
    }

    //Person
    public static void onProfileCompose(Context context, int owner) {
        AnalysticEvent event = new AnalysticEvent("profileAppear");
        Bundle bundle = new Bundle();
        bundle.putInt("owner", owner);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFollow(Context context, String scene) {
        // scene is stored as given, and a null scene is put into the Bundle as a null string
        // value.
        AnalysticEvent event = new AnalysticEvent("followClick");
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onChatButtonDispose(Context context) {
        AnalysticEvent event = new AnalysticEvent("chatAppear");
        logEvent(context, event);
    }

    public static void onChatButtonClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("chatClick");
        logEvent(context, event);
    }

    public static void onIMChatEvent(Context context, int status) {
        AnalysticEvent event = new AnalysticEvent("chatSendClick");
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onTopupDispose(Context context) {
        AnalysticEvent event = new AnalysticEvent("sparkAppear");
        logEvent(context, event);
    }

    public static void onTopupResult(Context context, String productId, int status) {
        AnalysticEvent event = new AnalysticEvent("sparkTopup");
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putInt("status", status);
        event.bundle = bundle;
        logEvent(context, event);

        // Only status 1 triggers a purchase event. For example, onTopupResult(ctx, "p1", 1) logs
        // sparkTopup with productId p1 and status 1, then af_purchase to both Firebase and
        // AppsFlyer. Any other status logs sparkTopup alone.
        if (status == 1) {
            onPurchased(context);
        }
    }

    //首页
    public static void onHomeChatClicked(Context context) {
        AnalysticEvent event = new AnalysticEvent("home_chat");
        // From here on most events start from getDefaultEventBundle, so they carry person_id
        // whenever a stored user with a userId exists.
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);

    }

    public static void onHomeFeedLike(Context context, String feedsId, int upState) {
        AnalysticEvent event = new AnalysticEvent("home_feeds_up");
        // up_state is passed through untouched, so the caller decides its encoding.
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feeds_id", feedsId);
        bundle.putInt("up_state", upState);
        event.bundle = bundle;
        logEvent(context, event);
    }

    //帖子页面
    public static void onFeedDetailLike(Context context, String feedsId, int upState) {
        // Uses the same keys as onHomeFeedLike under a different event name, which keeps home
        // likes and detail-page likes countable separately.
        AnalysticEvent event = new AnalysticEvent("feeds_ups");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feeds_id", feedsId);
        bundle.putInt("up_state", upState);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFeedDetailComment(Context context, String feedsId) {
        AnalysticEvent event = new AnalysticEvent("feeds_comoment");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feeds_id", feedsId);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFeedDetailFollow(Context context, String feedsId) {
        AnalysticEvent event = new AnalysticEvent("feeds_follow");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feeds_id", feedsId);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFeedDetailInput(Context context, String feedsId) {
        AnalysticEvent event = new AnalysticEvent("feeds_input");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feeds_id", feedsId);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onProfileNotiClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("Profile_message");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);

    }

    public static void onProfileTaskClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("Profile_task");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);

    }

    public static void onProfileReferralClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("Profile_referral");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);

    }

    /**
     * This event goes to both Firebase and AppsFlyer using the same Bundle object. logEvent has
     * already written session_id and device_id into it, so the AppsFlyer map contains them before
     * logAfEvent writes them again.
     */
    public static void onFeedExp(Context context, String feedId) {
        AnalysticEvent event = new AnalysticEvent("C_feed_exp");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feed_id", feedId);
        event.bundle = bundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onFeedClick(Context context, String feedId, int feedRank) {
        AnalysticEvent event = new AnalysticEvent("C_feed_click");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("feed_id", feedId);
        bundle.putInt("feed_rank", feedRank);
        event.bundle = bundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onSparkTopupLevel(Context context, String levelId) {
        // Only Firebase receives this event, because there is no logAfEvent call.
        AnalysticEvent event = new AnalysticEvent("Topup_level");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("level_id", levelId);
        event.bundle = bundle;
        logEvent(context, event);

    }

    public static void onCameraLens(Context context, String lensId) {
        AnalysticEvent event = new AnalysticEvent("camera_faceswap_lens");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("lens_id", lensId);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onFeedPublished(Context context, String lensId, String feedId) {
        AnalysticEvent event = new AnalysticEvent("camera_post");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("lens_id", lensId);
        bundle.putString("feed_id", feedId);
        event.bundle = bundle;
        logEvent(context, event);
    }

    public static void onSettingsNotificationClicked(Context context, int state) {
        AnalysticEvent event = new AnalysticEvent("setting_NotificationSeeting");
        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("state", state);
        event.bundle = bundle;
        logEvent(context, event);

    }

    public static void onSettingsContactClicked(Context context, int state) {
        AnalysticEvent event = new AnalysticEvent("setting_contact");
        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("state", state);
        event.bundle = bundle;
        logEvent(context, event);

    }

    //   topup 弹窗
    public static void sparkTopUpClick(Context context, String topupId, int getState) {
        // topup_id and get_state are taken as given. The same key pair is used by
        // onGiftTopupRankClickEvent under its own event name.
        AnalysticEvent event = new AnalysticEvent("C_wallet_topup_click");
        Bundle bundle = getDefaultEventBundle();
        bundle.putString("topup_id", topupId);
        bundle.putInt("get_state", getState);
        event.bundle = bundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //   点击提现
    public static void walletCashoutClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_wallet_cashout_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //   查看钱包
    public static void walletExp(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_wallet_exp");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //   点击提现
    public static void withdrawNowClick(Context context) {
        AnalysticEvent event = new AnalysticEvent("taskcenter_withdraw_now");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
    }

    public static void onLogin(Context context, int loginState) {

        AnalysticEvent event = new AnalysticEvent("af_login");

        // login_state is added on top of the default bundle. The sent event therefore holds
        // person_id (when available), login_state, session_id and device_id.
        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("login_state", loginState);
        event.bundle = bundle;

        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onPurchased(Context context) {
        // Called directly, and also from onTopupResult when status is 1. It carries only the
        // default bundle plus the ids written during sending.
        AnalysticEvent event = new AnalysticEvent("af_purchase");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onEnterTopup(Context context, int enterWay) {
        AnalysticEvent event = new AnalysticEvent("af_purchase_enterance");

        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("enter_way", enterWay);
        event.bundle = bundle;

        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onTaskHeartSendClickedEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("taskcenter_heart_send_button");
        // Uses getDefaultParams instead of getDefaultEventBundle, so the user id goes under the
        // key userId rather than person_id. device_id is set here and then written again by
        // setSessionId.
        event.bundle = getDefaultParams(context);
        logEvent(context, event);
    }

    public static void onReferralClicked(Context context) {
        AnalysticEvent event = new AnalysticEvent("af_invite");

        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);

        // After the invite event, a share event with share_way 1 is logged as well. One referral
        // click therefore yields af_invite and af_share in both Firebase and AppsFlyer.
        onShare(context, 1);
    }

    public static void onReferralEnter(Context context, int enterWay) {
        AnalysticEvent event = new AnalysticEvent("af_invite_entrance");
        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("enter_way", enterWay);
        event.bundle = bundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onReferralDialogButtonClicked(Context context, int inviteWay) {
        AnalysticEvent event = new AnalysticEvent("af_invite_ways");
        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("invite_way", inviteWay);
        event.bundle = bundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onReferralCopyCode(Context context) {
        AnalysticEvent event = new AnalysticEvent("af_invite_code_copy");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onReferralEnterCode(Context context, int inviteState) {
        AnalysticEvent event = new AnalysticEvent("enter_af_invite_code");

        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("invite_state", inviteState);
        event.bundle = bundle;

        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onShare(Context context, int shareWay) {
        AnalysticEvent event = new AnalysticEvent("af_share");

        Bundle bundle = getDefaultEventBundle();
        bundle.putInt("share_way", shareWay);
        event.bundle = bundle;

        logEvent(context, event);
        logAfEvent(context, event);
    }

    public static void onRateClicked(Context context) {
        AnalysticEvent event = new AnalysticEvent("af_rate");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击拍摄
    public static void onCameraEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("Post_Camera");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击相册
    public static void onAlbumEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("Post_Album");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击兴趣领域
    public static void onInterestClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("Profile_planet");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //进入referral详情
    public static void onReferralExpEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_referral_exp");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击invite
    public static void onReferralInviteClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_referral_invite_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // 点击copylink
    public static void onReferralCopylinkClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_referral_copylink_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // 点击提现referral
    public static void onReferralCashoutClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_referral_cashout_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // 点击output details
    public static void onReferralDetailClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_referral_detail_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //login页面展示
    public static void onLoginExpEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_exp");
        // Login-page events build on getDeviceIdEventBundle, so the helper gives them device_id
        // and no person_id.
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // email login页面展示
    public static void onEmailLoginExpEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_email_Login_exp");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // login页面点击email按钮
    public static void onEmailLoginClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_email_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // email登录页面点击获取验证码
    public static void onEmailGetCodeClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_email_getcode_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // email登录页面点击重新发送验证码
    public static void onEmailLoginResendClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_email_resend_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // email登录页面点击看邮箱验证码
    public static void onEmailLoginLogClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_email_log_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    // login页面点击android按钮
    public static void onLoginAndroidClickEvent(Context context) {
        AnalysticEvent event = new AnalysticEvent("C_Login_android_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //新用户注册成功
    public static void firstSignUp(Context context, String personId) {
        // TextUtils.isEmpty is true for both null and "", so sign_up is never logged without a
        // person id.
        if (TextUtils.isEmpty(personId)) return;
        AnalysticEvent event = new AnalysticEvent("sign_up");
        // Starts from the device-id-only bundle. person_id is then set from the argument, not from
        // the logged-in user.
        Bundle defaultEventBundle = getNewDeviceIdEventBundle();
        defaultEventBundle.putString("person_id", personId);
        // session_id is written here and again by setSessionId from the same AppMgr getter. Both
        // writes give the same value unless the session changes between them.
        defaultEventBundle.putString("session_id", AppMgr.getInstance().getSessionId());
        event.bundle = defaultEventBundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //gift礼物列表面板点击入口
    public static void onGiftEntClickEvent(Context context) {
        // The early null check skips building the bundle. Without it, logEvent and logAfEvent
        // would still drop the event at their own null checks.
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_ent_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //gift礼物列表面板展示
    public static void onGiftPannelExpEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_panel_exp");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //gift礼物点击
    public static void onGiftClickEvent(Context context, int giftRank) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_click");
        Bundle defaultEventBundle = getDefaultEventBundle();
        defaultEventBundle.putInt("gift_rank", giftRank);
        event.bundle = defaultEventBundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //发送礼物点击
    public static void onGiftSendClickEvent(Context context, int giftRank, int tokenType) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_send_click");
        Bundle defaultEventBundle = getDefaultEventBundle();
        defaultEventBundle.putInt("gift_rank", giftRank);
        defaultEventBundle.putInt("token_type", tokenType);
        event.bundle = defaultEventBundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //切换gift
    public static void onGiftChangeClickEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_change_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击topup
    public static void onGiftTopupClickEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_topup_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //topup弹窗点击
    public static void onGiftTopupRankClickEvent(Context context, String topupId, int getState) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_topup_rank_click");
        Bundle defaultEventBundle = getDefaultEventBundle();
        defaultEventBundle.putString("topup_id", topupId);
        defaultEventBundle.putInt("get_state", getState);
        event.bundle = defaultEventBundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //点击gift invite
    public static void onGiftInviteClickEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_gift_invite_click");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //聊天exp
    public static void onChatExpEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_chat_exp");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //进入设置
    public static void onSettingExpEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_setting_exp");
        event.bundle = getDefaultEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //上传did
    public static void onLoginDidEvent(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("C_login_did");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nftab页面tab点击统计
    public static void onNftTabClick(Context context) {
        // nft events use the device-id bundle, so the helper adds no person_id.
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_tab_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft邀请统计
    public static void onNftInviteClick(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_invite_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft分享统计
    public static void onNftShareClick(Context context, int inviteSource) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_share_click");
        Bundle deviceIdEventBundle = getDeviceIdEventBundle();
        // invite_source is added on top of the device-id bundle, as an int.
        deviceIdEventBundle.putInt("invite_source", inviteSource);
        event.bundle = deviceIdEventBundle;
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft视频互动播放
    public static void onNftVideoEnd(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_video_end");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft id卡片曝光
    public static void onNftIdView(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_id_view");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft fashion卡片曝光
    public static void onNftFashionView(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_fashion_view");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft breeding卡片曝光
    public static void onNftBreedView(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_breed_view");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft rewards卡片曝光
    public static void onNftRewardsView(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_rewards_view");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft invite卡片曝光
    public static void onNftInviteView(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_invite_view");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //nft下载按钮商店跳转统计
    public static void onNftDownloadClick(Context context) {
        if (context == null) return;
        AnalysticEvent event = new AnalysticEvent("NA_nft_download_click");
        event.bundle = getDeviceIdEventBundle();
        logEvent(context, event);
        logAfEvent(context, event);
    }

    //=====================================================================================================
    // utils methods
    //=====================================================================================================

    public static Bundle getDefaultEventBundle() {
        // Builds a fresh Bundle on each call, so callers can add keys without affecting other
        // events.
        Bundle eventBundle = new Bundle();
        AppMgr app = AppMgr.getInstance();

        // person_id is added only when the user, its inner user and its userId are all non-null.
        // It is then the userId when logged in and "" otherwise. For example, a stored user with a
        // userId but isLogin false gives person_id "", and with no stored user the key is absent.
        if (app.getUser() != null && app.getUser().user != null && app.getUser().user.userId != null) {
            eventBundle.putString("person_id", app.isLogin() ? app.getUser().user.userId : "");
        }
        return eventBundle;
    }

    public static Bundle getDeviceIdEventBundle() {
        Bundle eventBundle = new Bundle();
        // device_id is put only when SysUtils.getDeviceId is non-null, and the value written is
        // the one from AppMgr.getDeviceId.
        if (SysUtils.getDeviceId() != null) {
            eventBundle.putString("device_id", AppMgr.getInstance().getDeviceId());
        }
        return eventBundle;
    }

    //只带device_id，不判断person_id
    public static Bundle getNewDeviceIdEventBundle() {
        Bundle eventBundle = new Bundle();
        // Both the check and the value come from AppMgr.getDeviceId, so the key is present exactly
        // when AppMgr holds a device id.
        if (AppMgr.getInstance().getDeviceId() != null) {
            eventBundle.putString("device_id", AppMgr.getInstance().getDeviceId());
        }
        return eventBundle;
    }

    private static Bundle getDefaultParams(Context context) {
        Bundle eventBundle = new Bundle();
        // userId is the logged-in user's id, or "" when not logged in. When logged in, getUser()
        // and its user are read without null checks, so a logged-in state needs a loaded user.
        // device_id is put without a null check.
        eventBundle.putString("userId", AppMgr.getInstance().isLogin() ? AppMgr.getInstance().getUser().user.userId : "");
        eventBundle.putString("device_id", AppMgr.getInstance().getDeviceId());
        return eventBundle;
    }

    public static void logEvent(Context context, AnalysticEvent event) {

        // A null context drops the event without any signal, since every
        // FirebaseAnalytics.getInstance call below needs a context.
        if (context == null) return;

        // Writing the ids first means session_id and device_id travel with this event. The Bundle
        // is changed in place, so the same object carries them into any later logAfEvent call.
        setSessionId(event.bundle);

        // Collection is switched on again for every logged event, so an earlier disable does not
        // stay in effect once any event is logged here.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);//开关
        //通用参数，个人信息等属于设备系统、或者不易改变的放在default中。
        FirebaseAnalytics.getInstance(context).setDefaultEventParameters(getDefaultParams(context));
        // The default parameters were replaced just before this call, so the userId and device_id
        // defaults reflect the login state at the moment of this event.
        FirebaseAnalytics.getInstance(context).logEvent(event.event, event.bundle);

    }

    public static void logAfEvent(Context context, AnalysticEvent event) {
        if (context == null) return;
        // Ids are written here too because logAfEvent can be called without logEvent. When both
        // run, this write repeats the same AppMgr values.
        setSessionId(event.bundle);

        // The Bundle is flattened to a Map for AppsFlyerMgr, and the event name is passed
        // unchanged, so both services see the same name.
        AppsFlyerMgr.logEvent(context, event.event, bundleToMap(event.bundle));
    }

    private static void setSessionId(Bundle bundle) {
        // Events without a bundle are skipped, so they get no session_id or device_id from this
        // method.
        if (bundle != null) {
            bundle.putString("session_id", AppMgr.getInstance().getSessionId());
            bundle.putString("device_id", AppMgr.getInstance().getDeviceId());
        }
    }

    private static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            // Each key is copied with its value as a plain Object. A null bundle yields an empty
            // map rather than null.
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    public static void logBothEvent(Context context, AnalysticEvent event) {
        // Sends one event to both services, Firebase first, so the ids written by logEvent are
        // already in the bundle when AppsFlyer receives it.
        if (context == null) return;
        logEvent(context, event);
        logAfEvent(context, event);
    }
}
