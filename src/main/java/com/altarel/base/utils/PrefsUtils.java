/*
 * Persists app state and per-user state in one private SharedPreferences file named by PREF_NAME.
 * The file is opened lazily through getPrefs, or directly from a Context passed by the caller.
 * Strings written with saveString go through Cryptor.encode and are read back with Cryptor.decode;
 * the Raw, numeric and boolean helpers store values unchanged. The client key pair and the
 * bound-wallet list are stored as JSON through GsonUtils, so each wallet helper reads the whole
 * list, changes it and writes it back. Many keys are prefixes joined with a user id or banner id,
 * which keeps each flag separate per user.
 */
package com.altarel.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altarel.base.app.AppMgr;
import com.altarel.base.cryptor.Cryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.pojo.BindedWallet;

import java.util.ArrayList;
import java.util.List;

public class PrefsUtils {

    /**
     * clearUserData removes TOKEN, USER, USER_RAW, EMAIL, SETTINGS and PROFILE_SETTINGS, but not
     * DID, WALLET_TIPS or INIT_RESP.
     */
    public static final String TOKEN = "a";
    public static final String USER = "a2_compose";
    public static final String USER_RAW = "a2_raw";
    public static final String EMAIL = "a3";
    public static final String SETTINGS = "a4";
    public static final String PROFILE_SETTINGS = "a5";
    public static final String WALLET_TIPS = "a6_a";
    public static final String DID = "a1";
    public static final String INIT_RESP = "init_resp";

    private static final String PREF_NAME = "app_pref";
    /**
     * This cache stays null until the first getPrefs call, so code reading the field directly must
     * go through getPrefs first.
     */
    public static SharedPreferences prefs;

    private static final String WATER_MARK = "watermark";
    private static final String WALLET = "wallet";
    private static final String WALLET_LIST = "wallet_list_a";
    public static final String APP_WALLET_CURRENCY = "app_wallet_currency";
    public static final String APP_FILTER_CONFIG = "app_filter_config";
    public static final String APP_FILTER_GENDER_CONFIG = "app_filter_gender_config";
    public static final String KYC_STATUS = "kyc_status";
    public static final String MASK_COPIED = "default_mask_copied";
    public static final String GUID_ADD_NFT = "guid_add_nft_1";
    public static final String APP_EXPS_CONFIG = "app_exps_config";

    /**
     * CLIENT_KEY_PAIR holds an IMKeyPair as JSON, passed through Cryptor by saveString;
     * SERVER_PUBLIC_KEY is read back through getServerKey.
     */
    public static final String CLIENT_KEY_PAIR = "ckp";
    public static final String SERVER_PUBLIC_KEY = "skp";

    public static final String IS_SECOND_POST = "second_post_";
    public static final String IS_MUST_LOGIN = "must_login_3";

    /**
     * Keys ending in an underscore are prefixes that the helpers join with a user id. For example,
     * MATCH_NUM with user id 42 becomes the key match_num_42.
     */
    public static final String MATCH_NUM = "match_num_";
    public static final String SCORE_DIALOG = "score_dialog_";
    public static final String AF_SAVE_KEY = "af_save_key_";
    public static final String AF_ONE_LINK = "af_one_link_";
    private static final String WALLET_SWAP_DEFAULT = "wallet_swap_default_";
    public static final String AF_REFERRER_ID = "af_referrer_id";
    public static final String AF_REFERRER_REPORT_SUCCESS = "af_referrer_report_success";

    public static final String GIFT_COIN_TYPE = "gift_coin_type_";
    public static final String TOKEN_ACTIVITY_SHOW = "token_activity_show_";
    public static final String CHECK_IN_DIALOG = "check_in_dialog";
    public static final String GOT_AVATAR_VIDEO_SHOW = "got_avatar_video_show_";
    public static final String GOT_AVATAR_SCROLL_SHOW = "got_avatar_scroll_show_";
    public static final String GOT_AVATAR_SCROLL_TO_END = "got_avatar_scroll_to_end_";
    public static final String APP_EXTRA_IS_NOT_FIRST = "app_extra_is_not_first";
    public static final String SOUL_TEST = "soul_test";
    public static final String PROFILE_COMPLETE = "profile_complete";
    public static final String TEST_COMPLETE = "test_complete";
    public static final String SBT_MINT_COMPLETE = "sbt_mint_complete";
    public static final String PLAY_VIDEO_COMPLETE = "play_video_complete";
    public static final String LOVE_RING = "love_ring";

    /**
     * On the first call AppMgr must already hold a Context, because the file is opened from it and
     * then cached for later calls.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppMgr.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveString(String key, String value) {
        // Both null and "" are stored as an unencoded "", so getString returns "" for them without
        // calling Cryptor.decode. commit writes synchronously before returning.
        if (!TextUtils.isEmpty(value))
            getPrefs().edit().putString(key, Cryptor.encode(value)).commit();
        else getPrefs().edit().putString(key, "").commit();
    }

    public static void saveString(Context context, String key, String value) {
        // Opens the same file by name from the given Context instead of using the cache, so values
        // written here are visible to getPrefs readers.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(value))
            prefs.edit().putString(key, Cryptor.encode(value)).commit();
        else prefs.edit().putString(key, "").commit();
    }

    public static String getString(String key) {
        String value = getPrefs().getString(key, "");
        // A missing key yields the "" default, which is returned without decoding.
        if (!TextUtils.isEmpty(value)) {
            return Cryptor.decode(value);
        }
        return value;
    }

    public static String getString(Context context, String key) {
        // A null Context yields "" instead of opening the file.
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String value = prefs.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return Cryptor.decode(value);
        }
        return value;
    }

    public static void saveStringRaw(String key, String value) {
        // Stores the value without Cryptor, so read it back with getStringRaw; getString would
        // pass it through Cryptor.decode.
        if (!TextUtils.isEmpty(value))
            getPrefs().edit().putString(key, value).commit();
        else getPrefs().edit().putString(key, "").commit();
    }


    public static String getStringRaw(String key) {
        return getPrefs().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }


    public static double getDouble(String key, double defValue) {
        // The contains check is needed because getLong's 0 would decode to 0.0 and could not be
        // told apart from a missing key.
        if (!getPrefs().contains(key)) return defValue;
        return Double.longBitsToDouble(getPrefs().getLong(key, 0));
    }

    public static void saveDouble(String key, double val) {
       // Doubles are stored as their raw 64-bit pattern in a long slot. For example, 1.5 is stored
       // as 0x3FF8000000000000 and restored exactly by getDouble.
       getPrefs().edit().putLong(key,Double.doubleToRawLongBits(val)).commit();
    }

    public static void saveLong(String key, long val) {
        getPrefs().edit().putLong(key, val).commit();
    }

    public static void clearAll() {
        // Removes every key in the file, including per-user prefixed keys, IS_MUST_LOGIN and DID.
        getPrefs().edit().clear().commit();
    }

    public static void clearUserData() {
        // apply queues the write asynchronously. Per-user prefixed keys such as match_num_<id>,
        // along with IS_MUST_LOGIN, DID and INIT_RESP, survive this call.
        getPrefs().edit().remove(USER)
                .remove(USER_RAW)
                .remove(EMAIL)
                .remove(TOKEN)
                .remove(SETTINGS)
                .remove(PROFILE_SETTINGS)
                .remove(WALLET)
                .remove(WALLET_LIST)
                .remove(WATER_MARK)
                .remove(CLIENT_KEY_PAIR)
                .remove(SERVER_PUBLIC_KEY)
                .remove(SOUL_TEST)
                .remove(PROFILE_COMPLETE)
                .remove(TEST_COMPLETE)
                .remove(SBT_MINT_COMPLETE)
                .apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean saveBoolean(Context context, String key, boolean value) {
        // Returns the result of commit, so a caller can tell whether the write reached disk.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean showWaterMark() {
        // Returns false when the key was never written.
        return getBoolean(WATER_MARK);
    }

    public static String getServerKey() {
        return getString(SERVER_PUBLIC_KEY);
    }

    public static IMKeyPair getClientKeyPair() {
        // The value is decoded by getString and then parsed as JSON. An empty value, including one
        // stored by setIMKeyPair(null), gives null.
        String keyPairStr = getString(CLIENT_KEY_PAIR);
        if (!TextUtils.isEmpty(keyPairStr)) {
            return GsonUtils.parse(keyPairStr, IMKeyPair.class);
        }
        return null;
    }

    public static void setIMKeyPair(IMKeyPair imKeyPair) {
        // A null pair is stored as "", which getClientKeyPair turns back into null.
        saveString(CLIENT_KEY_PAIR, imKeyPair == null ? "" : GsonUtils.toJsonString(imKeyPair));
    }

    public static void setWallet(String walletAddress) {
        saveString(WALLET, walletAddress);
    }

    public static String getWallet() {
        return getString(WALLET);
    }


    public static void addWalletToList(BindedWallet bindedWallet) {
        // Wallets are matched by walletAddress only. If the address already exists, the stored
        // entry is left unchanged and nothing is written, even when other fields of bindedWallet
        // differ.
        boolean isExist = false;
        List<BindedWallet> walletList = getWallets();
        for (BindedWallet wallet : walletList) {
            if (wallet.walletAddress.equals(bindedWallet.walletAddress)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            // Inserting at index 0 keeps the newest wallet first. Adding B to [A] gives [B, A],
            // and getPrimaryWallet falls back to B if no entry is flagged.
            walletList.add(0, bindedWallet);
            saveString(WALLET_LIST, GsonUtils.toJsonString(walletList));
        }
    }

    public static void resetWallets(List<BindedWallet> wallets) {
        // A null or empty list is stored as "", which getWallets reads back as an empty list.
        if (wallets != null && !wallets.isEmpty()) {
            saveString(WALLET_LIST, GsonUtils.toJsonString(wallets));
        } else {
            saveString(WALLET_LIST, "");
        }
    }

    public static List<BindedWallet> getWallets() {
        String walletListStr = getString(WALLET_LIST);
        // The result is a new mutable ArrayList on every path, so callers may add to it; the
        // change is persisted only when the list is saved again.
        List<BindedWallet> allWallets = new ArrayList<>();
        if (!TextUtils.isEmpty(walletListStr)) {
            List<BindedWallet> wallets = GsonUtils.parseJsonArray(walletListStr, BindedWallet.class);
            allWallets.addAll(wallets);
        }
        return allWallets;
    }

    public static BindedWallet getPrimaryWallet() {
        List<BindedWallet> wallets = getWallets();
        if (wallets != null && !wallets.isEmpty()) {
            // The first wallet flagged isPrimary wins. With no flag set, the first list entry is
            // used, and with no wallets the result is null.
            BindedWallet primaryWallet = null;
            for (BindedWallet wallet : wallets) {
                if (wallet.isPrimary) {
                    primaryWallet = wallet;
                    break;
                }
            }

            if (primaryWallet == null) {
                primaryWallet = wallets.get(0);
            }
            return primaryWallet;
        }
        return null;
    }

    public static void setPrimaryWallet(String walletAddress) {
        List<BindedWallet> wallets = getWallets();
        if (wallets != null && !wallets.isEmpty()) {
            for (BindedWallet wallet : wallets) {
                // Every wallet whose address matches is flagged and all others are cleared. An
                // unknown address clears every flag, so getPrimaryWallet then falls back to the
                // first entry.
                if (wallet.walletAddress.equals(walletAddress)) {
                    wallet.isPrimary = true;
                } else {
                    wallet.isPrimary = false;
                }
            }

            // The whole list is rewritten; when no wallets are stored, nothing is written.
            resetWallets(wallets);
        }
    }

    public static boolean isMustLogin() {
        // Defaults to true, unlike the other boolean readers here, so login is required until
        // saveMustLogin(false) is called.
        return getPrefs().getBoolean(IS_MUST_LOGIN, true);
    }

    public static void saveMustLogin(boolean isMustLogin) {
        saveBoolean(IS_MUST_LOGIN, isMustLogin);
    }

    public static boolean isPlayVideoCompete() {
        return getPrefs().getBoolean(PLAY_VIDEO_COMPLETE, false);
    }

    public static void savePlayVideoCompete(boolean isPlayVideoCompete) {
        // Written with apply, so the write completes asynchronously, unlike saveBoolean, which
        // uses commit.
        getPrefs().edit().putBoolean(PLAY_VIDEO_COMPLETE, isPlayVideoCompete).apply();
    }

    public static int getSecondPost(String userId) {
        // Per-user counter read from the key IS_SECOND_POST plus userId, defaulting to 0; the
        // match-number and gift-coin-type readers below follow the same pattern.
        return getPrefs().getInt(IS_SECOND_POST + userId, 0);
    }
    public static void saveSecondPost(int isSecondPost,String userId) {
        saveInt(IS_SECOND_POST + userId, isSecondPost);
    }

    public static int getMatchNum(String userId) {
        return getPrefs().getInt(MATCH_NUM + userId, 0);
    }
    public static void saveMatchNum(int matchNum,String userId) {
        saveInt(MATCH_NUM + userId, matchNum);
    }

    public static int getGiftCoinType(String userId ) {
        return getPrefs().getInt(GIFT_COIN_TYPE + userId, 0);
    }
    public static void saveGiftCoinType(int giftCoinType, String userId) {
        saveInt(GIFT_COIN_TYPE + userId, giftCoinType);
    }

    public static boolean isScoreDialogShow(String userId) {
        return getPrefs().getBoolean(SCORE_DIALOG + userId, false);
    }

    public static void saveScoreDialogHasShow(String userId) {
        // One-way flag: nothing here writes it back to false, except clearAll.
        saveBoolean(SCORE_DIALOG + userId, true);
    }

    public static Boolean isAvatarVideoShow(String userId) {
        return getPrefs().getBoolean(GOT_AVATAR_VIDEO_SHOW + userId, false);
    }

    public static void setAvatarVideoShow(boolean gotAvatarVideoShow, String userId) {
        saveBoolean(GOT_AVATAR_VIDEO_SHOW + userId, gotAvatarVideoShow);
    }

    public static Boolean isAvatarScrollShow(String userId) {
        return getPrefs().getBoolean(GOT_AVATAR_SCROLL_SHOW + userId, false);
    }

    public static void setAvatarScrollShow(boolean gotAvatarScroll, String userId) {
        saveBoolean(GOT_AVATAR_SCROLL_SHOW + userId, gotAvatarScroll);
    }

    public static Boolean isAvatarNeedScrollToEnd(String userId) {
        return getPrefs().getBoolean(GOT_AVATAR_SCROLL_TO_END + userId, false);
    }

    public static void setAvatarNeedScrollToEnd(boolean gotAvatarScroll, String userId) {
        saveBoolean(GOT_AVATAR_SCROLL_TO_END + userId, gotAvatarScroll);
    }

    public static String getAfKey(Context context, String userId) {
        // Read through the Context overload but written by saveAfKey through the cache; both reach
        // the same file. The OneLink pair works the same way.
        return getString(context, AF_SAVE_KEY + userId);
    }

    public static void saveAfKey(String afKey, String userId) {
        saveString(AF_SAVE_KEY + userId, afKey);
    }

    public static String getOneLink(Context context,String userId) {
        return getString(context,AF_ONE_LINK + userId);
    }

    public static void saveOneLink(String oneLink,String userId) {
        saveString(AF_ONE_LINK + userId, oneLink);
    }


    public static String getSwapDefaultCoin(Context context,String userId, String defaultSymbol) {
        String defaultName = getString(context,WALLET_SWAP_DEFAULT + userId);
        // An empty or missing stored value falls back to the caller's defaultSymbol.
        if (!TextUtils.isEmpty(defaultName)) return defaultName;
        return defaultSymbol;
    }

    public static void saveSwapDefaultCoin(String userId, String defaultName) {
        saveString(WALLET_SWAP_DEFAULT + userId, defaultName);
    }

    public static boolean isHasTokenActivityShow(String userId) {
        return getPrefs().getBoolean(TOKEN_ACTIVITY_SHOW+userId,false);
    }

    public static void setTokenActivityShow(String userId) {
        saveBoolean(TOKEN_ACTIVITY_SHOW + userId, true);
    }

    public static String getAFReferrerId() {
        return getString(AF_REFERRER_ID);
    }

    public static void saveAFReferrerId(String afReferrerId) {
        saveString(AF_REFERRER_ID,afReferrerId);
    }

    public static long getCheckInTime(String userId) {
        // Returns 0 when no check-in time was saved for this user.
        return getPrefs().getLong(CHECK_IN_DIALOG + userId, 0);
    }
    public static void saveCheckInTime(long time, String userId) {
        saveLong(CHECK_IN_DIALOG + userId, time);
    }

    public static boolean isSoulTest() {
        return getPrefs().getBoolean(SOUL_TEST, false);
    }

    public static void saveSoulTest(boolean isSoulTest) {
        saveBoolean(SOUL_TEST, isSoulTest);
    }

    public static boolean isProfileCompete() {
        return getPrefs().getBoolean(PROFILE_COMPLETE, false);
    }

    public static void saveProfileCompete(boolean isProfileCompete) {
        saveBoolean(PROFILE_COMPLETE, isProfileCompete);
    }

    public static boolean isTestCompete() {
        return getPrefs().getBoolean(TEST_COMPLETE, false);
    }

    public static void saveTestCompete(boolean isTestCompete) {
        saveBoolean(TEST_COMPLETE, isTestCompete);
    }

    public static boolean isSBTMintCompete() {
        return getPrefs().getBoolean(SBT_MINT_COMPLETE, false);
    }

    public static void saveSBTMintCompete(boolean isSBTMintCompete) {
        saveBoolean(SBT_MINT_COMPLETE, isSBTMintCompete);
    }

    public static boolean isBannerDisplayed(int bannerId) {
        // Shares the key popup_notice_<bannerId> with setBannerClicked. For example, once
        // setBannerClicked(7) runs, isBannerDisplayed(7) returns true.
        return getBoolean("popup_notice_" + bannerId);
    }

    public static void setBannerClicked(int bannerId) {
        saveBoolean("popup_notice_" + bannerId, true);
    }

    public static String getLoveRingTime(String userId) {
        // Stored raw through apply, without Cryptor, so this value must not be read with
        // getString.
        return getPrefs().getString(LOVE_RING + userId, "");
    }
    public static void saveLoveRingTime(String cutTime, String userId) {
        getPrefs().edit().putString(LOVE_RING + userId, cutTime).apply();
    }
}
