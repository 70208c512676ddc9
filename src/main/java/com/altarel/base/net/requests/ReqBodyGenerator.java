package com.altarel.base.net.requests;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.arouterprovider.ProfileProvider;
import com.altarel.base.cryptor.JavaCryptor;
import com.altarel.base.pojo.ActionUpload;
import com.altarel.base.pojo.Location;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.order.CheckPriceItem;
import com.altarel.base.pojo.order.OrderItem;
import com.altarel.base.pojo.req.AddNftMaterial;
import com.altarel.base.pojo.req.DeleteNftMaterial;
import com.altarel.base.pojo.req.FeedImpression;
import com.altarel.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, and each factory builds fresh JSONObject and JSONArray instances, so one call
 * never sees another call's data. Android's JSONObject.put removes the key when the value is null,
 * so a null String argument makes its key vanish from the body rather than appear as null.
 */
public class ReqBodyGenerator {

    /**
     * Nests the text one level down, so genCommentsBody("f1", "hi") yields
     * {"data":{"feed_id":"f1","comment":{"content":"hi"}}}.
     */
    public static RequestBody genCommentsBody(String feedId, String diary) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("feed_id", feedId);
            JSONObject commentObj = new JSONObject();
            commentObj.put("content", diary);
            jo.put("comment", commentObj);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line is reached only after a JSONException. The fallback is a bare "{}" with no
        // "data" wrapper, so it differs in shape from every success path. Each factory below ends
        // the same way.
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Uses the same nested comment shape as genCommentsBody but with no feed_id, so the body
     * carries only {"comment":{"content":...}} inside "data".
     */
    public static RequestBody genReplyCommentBody(String diary) {
        try {
            JSONObject jo = new JSONObject();
            JSONObject commentObj = new JSONObject();
            commentObj.put("content", diary);
            jo.put("comment", commentObj);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Writes the five scalar report fields flat. The evidence list is handled separately, so that
     * a missing list and an empty list produce the same body.
     */
    public static RequestBody genReportReq(String violatorId, String itemType, String itemId,
                                           String reportReason, String reportReasonContent,
                                           List<String> reportReasonEvidences) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("violator_id", violatorId);
            jo.put("item_type", itemType);
            jo.put("item_id", itemId);
            jo.put("report_reason", reportReason);
            jo.put("report_reason_content", reportReasonContent);
            // With a null or empty list, "report_reason_evidences" is left out entirely rather
            // than sent as []. Otherwise the list goes through GsonUtils to JSON text and is
            // reparsed into a JSONArray. A parse failure lands in the JSONException handler.
            if (reportReasonEvidences != null && !reportReasonEvidences.isEmpty()) {
                jo.put("report_reason_evidences", new JSONArray(GsonUtils.toJsonString(reportReasonEvidences)));
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends the three block identifiers as flat keys. None of them is checked, so null arguments
     * simply drop their keys.
     */
    public static RequestBody genBlockReq(String blockedUserId, String blockItemType, String blockItemId) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("blocked_user_id", blockedUserId);
            jo.put("block_item_type", blockItemType);
            jo.put("block_item_id", blockItemId);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }


    /**
     * With a null or empty list, no "impressions" key is written and the body is {"data":{}}.
     * Otherwise each FeedImpression is serialized by Gson's field mapping, so the JSON keys follow
     * that class's fields.
     */
    public static RequestBody genExposeFeedReq(List<FeedImpression> impressList) {
        try {
            JSONObject jo = new JSONObject();
            if (impressList != null && !impressList.isEmpty()) {
                jo.put("impressions", new JSONArray(GsonUtils.toJsonString(impressList)));
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Uses the same email and pass_code key pair as genVerifyEmailCodeBody, so the two bodies are
     * identical for equal arguments.
     */
    public static RequestBody genSignInReq(String email, String passcode) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            jo.put("pass_code", passcode);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * account_source is a primitive int, so it is always written, even when it is 0. The invite
     * code is stored under the key "referral_code", not "invite_code".
     */
    public static RequestBody googleSignInReq(int account_source, String token, String account_id, String invite_code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("account_source", account_source);
            jo.put("token", token);
            jo.put("account_id", account_id);
            // TextUtils.isEmpty treats null and "" alike, so both leave "referral_code" out.
            // Passing "ABC" adds "referral_code":"ABC".
            if (!TextUtils.isEmpty(invite_code)) {
                jo.put("referral_code", invite_code);
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    public static RequestBody genGetCodeReq(String email) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Pairs a user id with a code. Both are strings written as given.
     */
    public static RequestBody genVerifyActivateCode(String user_id, String code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", user_id);
            jo.put("code", code);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * device_type is the constant "android". Because a null token is replaced with "" before put,
     * vendor_id is always present. A null token gives "vendor_id":"" instead of removing the key.
     */
    public static RequestBody genUpdateTokenReq(String token) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("device_type", "android");
            jo.put("vendor_id", TextUtils.isEmpty(token)?"":token);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    public static RequestBody genVerifyEmailCodeBody(String email, String passCode) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            jo.put("pass_code", passCode);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The three reason fields are written flat. The evidence URLs go through the same Gson round
     * trip as in genReportReq and are omitted when the list is null or empty.
     */
    public static RequestBody genDeleteAccountBody(String passCodeKey, String deletionReasonCode, String deletionReasonDesc, List<String> evidenceImgUrls) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("pass_code_key", passCodeKey);
            jo.put("deletion_reason_code", deletionReasonCode);
            jo.put("deletion_reason_desc", deletionReasonDesc);
            if (evidenceImgUrls != null && !evidenceImgUrls.isEmpty()) {
                jo.put("evidence_img_urls", new JSONArray(GsonUtils.toJsonString(evidenceImgUrls)));
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Shares the email and code key pair with genVerifyActivateCode, which uses user_id in place
     * of email.
     */
    public static RequestBody genResetEmailReq(String email, String code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            jo.put("code", code);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends a single image URL under profile_img_url.
     */
    public static RequestBody genUpdateAvatarBody(String img) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("profile_img_url", img);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends the new display name under user_name.
     */
    public static RequestBody genUpdateNameBody(String name) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_name", name);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Takes no arguments and reads the labels from whatever ARouter returns for
     * "/profile/provider". If navigation() yields null or another type, the instanceof test fails
     * and the body is {"data":{}}. getSelectedLabels is called twice, once for the null check and
     * once for the value. The catch takes any Exception, so a failure inside the provider also
     * ends in the bare "{}" fallback.
     */
    public static RequestBody genUpdateLabelsBody() {
        JSONObject jo = new JSONObject();
        try {
            Object obj = ARouter.getInstance().build("/profile/provider").navigation();
            if (obj instanceof ProfileProvider) {
                ProfileProvider provider = (ProfileProvider) obj;
                if (provider.getSelectedLabels() != null) {
                    jo.put("interests", new JSONArray(provider.getSelectedLabels()));
                }
            }
            return createRequestBody(jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Uses the same provider lookup as genUpdateLabelsBody. The value returned by getLocation is
     * stored as-is under "region" rather than converted through Gson as genUpdateLocationBody
     * does, so its JSON form depends on how JSONObject renders that object.
     */
    public static RequestBody genUpdateRegionBody() {
        JSONObject jo = new JSONObject();
        try {
            Object obj = ARouter.getInstance().build("/profile/provider").navigation();
            if (obj instanceof ProfileProvider) {
                ProfileProvider provider = (ProfileProvider) obj;
                if (provider.getLocation() != null) {
                    jo.put("region", provider.getLocation());
                }
            }
            return createRequestBody(jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }


    /**
     * Sends the bio text unchanged.
     */
    public static RequestBody genUpdateBioBody(String bio) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("bio", bio);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The int is written unchanged; no range check is applied.
     */
    public static RequestBody genUpdateGenderBody(int g) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("gender", g);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The string argument is sent unchanged as birth_date; no parsing or formatting is done here.
     */
    public static RequestBody genUpdateBirthdayBody(String year) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("birth_date", year);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Converts the Location to JSON text with GsonUtils and parses it back into a nested
     * JSONObject, so the keys follow Location's Gson field mapping.
     */
    public static RequestBody genUpdateLocationBody(Location location) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("location", new JSONObject(GsonUtils.toJsonString(location)));
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Unlike the evidence lists elsewhere, this list is always written with no null or empty
     * check. An empty list becomes "bg_img_urls":[].
     */
    public static RequestBody genUpdateBgImagesBody(List<String> bgImages) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("bg_img_urls", new JSONArray(GsonUtils.toJsonString(bgImages)));
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Each flag becomes an int rather than a JSON boolean. For example, (true, false, true) gives
     * show_birth_date 1, show_age 0 and show_constellation 1.
     */
    public static RequestBody genUpdateBirthdaySettings(boolean showBirthDate, boolean showAge, boolean showConstellation) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("show_birth_date", showBirthDate ? 1 : 0);
            jo.put("show_age", showAge ? 1 : 0);
            jo.put("show_constellation", showConstellation ? 1 : 0);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

      /**
       * Encodes the flag the same way as genUpdateBirthdaySettings: 1 when true, 0 when false.
       */
      public static RequestBody genUpdateGenderDisplaySettings(boolean showGender) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("show_gender", showGender ? 1 : 0);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }


    /**
     * Encodes the flag as 1 or 0, matching the other display settings.
     */
    public static RequestBody genUpdateLocationDisplaySettings(boolean showLocation) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("show_location", showLocation ? 1 : 0);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * content, asset_uri, asset_cover and asset_type are always attempted. asset_size, nft and
     * location are added only when present, so a text-only post with null assetSize, nfts and
     * location carries just the first four keys.
     */
    public static RequestBody genPublishFeedBody(String videoUrl, String coverUrl, int assetType, FeedAssetSize assetSize,
                                                 String diary, List<WalletNft> nfts, Location location) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("content", diary);
            jo.put("asset_uri", videoUrl);
            jo.put("asset_cover", coverUrl);
            jo.put("asset_type", assetType);
            if (assetSize != null) {
                jo.put("asset_size", new JSONObject(GsonUtils.toJsonString(assetSize)));
            }

            if (nfts != null && !nfts.isEmpty()) {
                JSONArray nftArray = new JSONArray();

                for (WalletNft nft : nfts) {
                    // An NFT is kept only when all three identifying fields are non-empty. With
                    // three entries where one has an empty tokenId, the array gets two objects, in
                    // list order.
                    if (!TextUtils.isEmpty(nft.contractAddress) && !TextUtils.isEmpty(nft.tokenId)
                            && !TextUtils.isEmpty(nft.blockchain)) {
                        JSONObject nftJsObj = new JSONObject();
                        nftJsObj.put("blockchain", nft.blockchain);
                        nftJsObj.put("contract_address", nft.contractAddress);
                        nftJsObj.put("token_id", nft.tokenId);
                        nftArray.put(nftJsObj);
                    }
                }

                // If every entry was filtered out, no "nft" key is written, rather than an empty
                // array.
                if (nftArray.length() > 0) {
                    jo.put("nft", nftArray);
                }
            }

            if (location != null) {
                jo.put("location", new JSONObject(GsonUtils.toJsonString(location)));
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The wallet address is sent with an int source, which is always written even when 0.
     */
    public static RequestBody genBindWalletBody(String address, int source) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("address", address);
            jo.put("source", source);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Unbinding needs only the address; no source is sent.
     */
    public static RequestBody genUnBindWalletBody(String address) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("address", address);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Expects compose, compose.collection and compose.nfts to be non-null. A null there throws
     * NullPointerException, which the JSONException handler does not catch. token_ids keeps the
     * order of compose.nfts and holds only token ids; the contract address comes once from the
     * collection.
     */
    public static RequestBody genRefreshNftBody(WalletNftCompose compose) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("contract_address", compose.collection.address);
            JSONArray tokenIds = new JSONArray();
            for (WalletNft nft : compose.nfts) {
                tokenIds.put(nft.tokenId);
            }
            jo.put("token_ids", tokenIds);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends only an email, the same shape as genGetCodeReq.
     */
    public static RequestBody genVerifyNftBody(String email) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Pairs an email with a free-text message.
     */
    public static RequestBody genJoinWaitListBody(String email, String message) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("email", email);
            jo.put("message", message);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The image list is passed straight to the JSONArray collection constructor, with no Gson
     * round trip. It is added only when non-null and non-empty.
     */
    public static RequestBody genFeedback(String message, ArrayList<String> imgUrl) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("feedback_message", message);
            if (imgUrl != null && imgUrl.size() > 0) {
                jo.put("image_urls", new JSONArray(imgUrl));
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Unlike genPublishFeedBody, "add_tokens" is always written. A null or empty list gives
     * "add_tokens":[]. Each entry becomes {"img_url":...}, in list order.
     */
    public static RequestBody genAddNftMaterialBody(List<AddNftMaterial> tokens) {
        JSONObject jo = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (tokens != null && !tokens.isEmpty()) {
                for (AddNftMaterial token : tokens) {
                    JSONObject item = new JSONObject();
                    item.put("img_url", token.imgUrl);
                    array.put(item);
                }
            }
            jo.put("add_tokens", array);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Writes each entry as {"rank":...} under "delete_tokens". The array is always present, and
     * empty when the list is null or empty.
     */
    public static RequestBody genDeleteNftMaterialBody(List<DeleteNftMaterial> tokens) {
        JSONObject jo = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (tokens != null && !tokens.isEmpty()) {
                for (DeleteNftMaterial token : tokens) {
                    JSONObject item = new JSONObject();
                    item.put("rank", token.rank);
                    array.put(item);
                }
            }
            jo.put("delete_tokens", array);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Builds the same rank-only entries from DeleteNftMaterial as genDeleteNftMaterialBody, but
     * under "top_tokens". The array keeps the list's order, so the caller's ordering is what is
     * sent.
     */
    public static RequestBody genSortNftMaterialBody(List<DeleteNftMaterial> tokens) {
        JSONObject jo = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (tokens != null && !tokens.isEmpty()) {
                for (DeleteNftMaterial token : tokens) {
                    JSONObject item = new JSONObject();
                    item.put("rank", token.rank);
                    array.put(item);
                }
            }
            jo.put("top_tokens", array);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Writes message_ids first through the Gson round trip with no null or empty check, then the
     * int section_type.
     */
    public static RequestBody genAckNotiMsgBody(int type, List<String> msgIds) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("message_ids", new JSONArray(GsonUtils.toJsonString(msgIds)));
            jo.put("section_type", type);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * 设置上已消息列表已读
     */
    public static RequestBody genSetNotifyReadedBody(int type, long id) {
        // The long parameter is sent under the key "timestamp", next to the int section_type.
        JSONObject jo = new JSONObject();
        try {
            jo.put("timestamp", id);
            jo.put("section_type", type);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends the key string as given. This body goes through the plain "data" wrapper, not the
     * encoding overload.
     */
    public static RequestBody genUploadClientKeyBody(String key) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key", key);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * "prices" is always written, holding one {"index","item_id"} object per item, or [] when the
     * list is null or empty. The code argument is sent as "user_id" only when non-empty, so with
     * code "" the body is {"data":{"prices":[...]}}.
     */
    public static RequestBody genCheckPriceBody(List<CheckPriceItem> priceItems, String code) {
        JSONObject jo = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (priceItems != null && !priceItems.isEmpty()) {
                for (CheckPriceItem item : priceItems) {
                    JSONObject its = new JSONObject();
                    its.put("index", item.index);
                    its.put("item_id", item.itemId);
                    array.put(its);
                }
            }
            jo.put("prices", array);
            if (!TextUtils.isEmpty(code)) {
                jo.put("user_id", code);
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Same per-item index and item_id as genCheckPriceBody, plus purchase_num, all under "orders".
     * The array is always present.
     */
    public static RequestBody genPurchaseBody(List<OrderItem> orderItems) {
        JSONObject jo = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (orderItems != null && !orderItems.isEmpty()) {
                for (OrderItem item : orderItems) {
                    JSONObject its = new JSONObject();
                    its.put("index", item.index);
                    its.put("item_id", item.itemId);
                    its.put("purchase_num", item.purchaseNum);
                    array.put(its);
                }
            }
            jo.put("orders", array);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The product id is written twice, under qonversion_id and item_id. The object is turned into
     * text and sent through the String overload, so "data" holds the encoded string rather than a
     * nested object.
     */
    public static RequestBody genProductInit(String productId, int type, int num) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("qonversion_id", productId);
            jo.put("item_id", productId);
            jo.put("purchase_type", type);
            jo.put("purchase_num", num);
            return createRequestBody(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Also uses the encoding overload, so order_id and order_status reach the server only inside
     * the encoded "data" string.
     */
    public static RequestBody genProductConfirm(String order, int state) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", order);
            jo.put("order_status", state);
            return createRequestBody(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * The address argument is sent under the key unique_name.
     */
    public static RequestBody genCheck(String addr) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("unique_name", addr);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Sends the int sbt_id and the cover under image_link.
     */
    public static RequestBody genSoulBoundToken(String cover, int sbtId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sbt_id", sbtId);
            jo.put("image_link", cover);
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * "action_type" is written only for a non-empty list. Each element is unboxed with intValue,
     * so a null Integer in the list throws NullPointerException, which is not caught here. A
     * non-null upload adds a nested object with data_type and data.
     */
    public static RequestBody genActionReportBody(List<Integer> types, ActionUpload upload) {
        JSONObject jo = new JSONObject();
        try {
            if (types != null && !types.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (Integer type : types) {
                    jsonArray.put(type.intValue());
                }
                jo.put("action_type", jsonArray);
            }
            if (upload != null) {
                JSONObject data = new JSONObject();
                data.put("data_type", upload.dataType);
                data.put("data", upload.data);
                jo.put("upload", data);
            }
            return createRequestBody(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
    }

    /**
     * Puts the payload object itself under "data", so the JSON is nested, not quoted. The media
     * type names no charset, so OkHttp encodes the string as UTF-8. JSONException is declared
     * rather than handled, which leaves the fallback to each caller's catch.
     */
    private static RequestBody createRequestBody(JSONObject object) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", object);
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    // Wraps the encrypted payload under "data"
    private static RequestBody createRequestBody(String data) throws JSONException {
        JSONObject object = new JSONObject();
        // The encoded result is stored as a string value, so the body looks like {"data":"..."}.
        // Callers must pass already-serialized JSON text, as genProductInit does with
        // jo.toString().
        object.put("data", JavaCryptor.encode(data));
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    /**
     * is_nuwa is always the literal 1. This method and the three below return the fallback from
     * inside the catch rather than after it, which has the same effect.
     */
    public static RequestBody createReportInviteBody(String handleId) {
        JSONObject object = new JSONObject();
        try {
            object.put("invite_handle", handleId);
            object.put("is_nuwa",1);
            return createRequestBody(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), (new JSONObject()).toString());
        }
    }

    /**
     * Sends the URL to shorten under the key "long".
     */
    public static RequestBody createShortLink(String longUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("long", longUrl);
            return createRequestBody(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), (new JSONObject()).toString());
        }
    }

    /**
     * Pairs a device id with a session id, both written as given.
     */
    public static RequestBody genLoginReport(String deviceId, String sessionId) {
        JSONObject object = new JSONObject();
        try {
            object.put("device_id", deviceId);
            object.put("session_id", sessionId);
            return createRequestBody(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), (new JSONObject()).toString());
        }
    }

    /**
     * Sends only a user_id.
     */
    public static RequestBody profileCompose(String userId) {
        JSONObject jasonObject = new JSONObject();
        try {
            jasonObject.put("user_id",userId);
            return createRequestBody(jasonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), (new JSONObject()).toString());
        }
    }
}
