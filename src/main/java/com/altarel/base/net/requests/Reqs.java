/*
 * Declares the app's HTTP API as a Retrofit service interface: Retrofit turns each method into a
 * request using the annotated verb, path, query, path and body parameters. Every call returns an
 * RxJava Observable wrapping BaseResponse of the expected payload, so callers subscribe to get the
 * parsed result or an error. Relative paths resolve against the Retrofit base URL. The two sticker
 * paths begin with a slash, so they resolve from the host root instead. Upload endpoints add the
 * host_type header, and the two order product calls add an x-req-encrypt header.
 */
package com.altarel.base.net.requests;

import com.altarel.base.im.model.IMChatDetailResp;
import com.altarel.base.im.model.IMChatListResp;
import com.altarel.base.im.model.IMUnreadResp;
import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.pages.stickers.pojo.FeaturedStickerRs;
import com.altarel.base.pages.stickers.pojo.StickerConfigRs;
import com.altarel.base.pojo.AppNotice;
import com.altarel.base.pojo.LoginKey;
import com.altarel.base.pojo.TestQuestion;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.pojo.gift.ChatGift;
import com.altarel.base.pojo.nft.NftAssets;
import com.altarel.base.pojo.nft.NftsInfo;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.req.UpdateSettingsModel;
import com.altarel.base.pojo.resp.ActivateAccountRs;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.CashOutMethod;
import com.altarel.base.pojo.resp.ChangeLikeResult;
import com.altarel.base.pojo.resp.CheckPriceResp;
import com.altarel.base.pojo.resp.Comment;
import com.altarel.base.pojo.resp.CurrencyResult;
import com.altarel.base.pojo.resp.EmailStatusResp;
import com.altarel.base.pojo.resp.ExpsConfigList;
import com.altarel.base.pojo.resp.GetBlockedListResult;
import com.altarel.base.pojo.resp.GetCommentResult;
import com.altarel.base.pojo.resp.GetFeedsResult;
import com.altarel.base.pojo.resp.GetFollowResult;
import com.altarel.base.pojo.resp.GetHomeBannerResp;
import com.altarel.base.pojo.resp.GetInvitationCountResp;
import com.altarel.base.pojo.resp.GetInvitationTaskResp;
import com.altarel.base.pojo.resp.GetInvitationUsersResp;
import com.altarel.base.pojo.resp.GetNftDetailResult;
import com.altarel.base.pojo.resp.GetNotiMessagesResult;
import com.altarel.base.pojo.resp.GetNotiUnreadResult;
import com.altarel.base.pojo.resp.GetProfilePostResult;
import com.altarel.base.pojo.resp.GetSectionsNotiResult;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.pojo.resp.GetVerifyCodeResult;
import com.altarel.base.pojo.resp.GetWalletsResp;
import com.altarel.base.pojo.resp.InitResult;
import com.altarel.base.pojo.resp.KycStatus;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.pojo.resp.LoginReward;
import com.altarel.base.pojo.resp.NftCollectionResp;
import com.altarel.base.pojo.resp.PreSaleDetailResult;
import com.altarel.base.pojo.resp.PreSaleStatusResult;
import com.altarel.base.pojo.resp.ProductConfirmResult;
import com.altarel.base.pojo.resp.ProductInitResult;
import com.altarel.base.pojo.resp.ProductList;
import com.altarel.base.pojo.resp.ProfileCard;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.ProfileSetting;
import com.altarel.base.pojo.resp.PurchaseResponse;
import com.altarel.base.pojo.resp.ReferralDetailResp;
import com.altarel.base.pojo.resp.ReferralInviteResp;
import com.altarel.base.pojo.resp.ReferralLinkResp;
import com.altarel.base.pojo.resp.ReferralProfitResp;
import com.altarel.base.pojo.resp.SbtActivity;
import com.altarel.base.pojo.resp.UploadResult;
import com.altarel.base.pojo.resp.VerifyCodeResult;
import com.altarel.base.pojo.resp.VerifyWalletNftResp;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.base.pojo.resp.WalletNftMaterialsResp;
import com.altarel.base.pojo.resp.WalletNftResp;
import com.altarel.base.pojo.soul.Questions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds a proxy implementation of this interface. Each abstract method needs exactly one
 * HTTP verb annotation, and Retrofit checks a method's annotations when that method is first
 * invoked unless eager validation is on, so a bad annotation fails at call time rather than at
 * compile time. Overloads such as the two signIn and two getComposedProfile methods are told apart
 * by Java through their parameter lists.
 */
public interface Reqs {
    /**
     * Interface fields are implicitly public static final, so this key and value can be read by
     * code that needs to recognise or strip the upload marker header.
     */
    String UPLOAD_HEADER_KEY = "host_type";
    String UPLOAD_HEADER_VALUE = "upload";
    String UPLOAD_HEADER = UPLOAD_HEADER_KEY + ":" + UPLOAD_HEADER_VALUE;

    @GET("cam/v1/init")
    Observable<BaseResponse<InitResult>> init(@Query("app_id") String appId);

    /**
     * 请求验证码
     */
    @POST("user/v2/email-code")
    Observable<BaseResponse<GetVerifyCodeResult>> getVerifyCode(@Body RequestBody body);

    /**
     * 验证验证码
     */
    @POST("user/v1/validate-email-pass-code")
    Observable<BaseResponse<VerifyCodeResult>> verifyEmailCode(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("user/v2/login")
    Observable<BaseResponse<LoginResult>> signIn(@Body RequestBody body);

    /**
     * 重置邮箱
     */
    @POST("user/v1/reset-email")
    Observable<BaseResponse<Object>> resetEmail(@Body RequestBody body);

    /**
     * 第三方登录
     */
    @POST("user/v2/third-login")
    Observable<BaseResponse<LoginResult>> googleSignIn(@Body RequestBody body);

    /**
     * 登出
     */
    @POST("user/v1/logout")
    Observable<BaseResponse<Object>> logout();

    /**
     * 检测用户名是否唯一
     */
    @POST("user/v2/name/unique")
    Observable<BaseResponse<Object>> check(@Body RequestBody body);

    /**
     * Soul Test部分
     */

    /**
     * 获取soul test的选项
     */
    @GET("user/v1/soultest/settings")
    Observable<BaseResponse<Questions>> soulTestSettings();

    /**
     * 提交问题的答案
     */
    @POST("user/v1/soulboundtoken")
    Observable<BaseResponse<Object>> soulBoundToken(@Body RequestBody body);

    /**
     * 激活部分
     */

    /**
     * 校验激活码
     */
    @POST("user/v1/activation-code/validate")
    Observable<BaseResponse<ActivateAccountRs>> verifyActivateCode(@Body RequestBody body);

    /**
     * 加入等待队列
     */
    @POST("user/v1/waitlist")
    Observable<BaseResponse<Object>> joinWaitList(@Body RequestBody body);

    /**
     * 获取测试问题的所有选项
     */
    @GET("user/v2/test/settings")
    Observable<BaseResponse<TestQuestion>> getTestSettings();

    /**
     * 获取主页Banner
     */
    @GET("user/v1/content/banner")
    Observable<BaseResponse<GetHomeBannerResp>> getHomeBanners();

    /**
     * 获取用户的account信息
     */
    @GET("user/v1/profile")
    Observable<BaseResponse<User>> getProfile();

    /**
     * 修改用户信息
     */
    @PUT("user/v1/profile")
    Observable<BaseResponse<User>> updateProfile(@Body RequestBody body);

    /**
     * 获取用户的account相关设置
     */
    @GET("user/v1/setting")
    Observable<BaseResponse<AppSetting>> getSettings();

    /**
     * 修改Profile设置
     */
    @PUT("user/v1/profile-setting")
    Observable<BaseResponse<ProfileSetting>> updateProfileSetting(@Body RequestBody requestBody);

    /**
     * 修改用户设置
     */
    @PUT("user/v1/setting")
    Observable<BaseResponse<AppSetting>> updateSettings(@Body UpdateSettingsModel updateSettingsModel);

    /**
     * 获取其他用户的ProfileCard
     */
    @GET("user/v1/profile-card")
    Observable<BaseResponse<ProfileCard>> getProfileCard(@Query("user_id") String userId);

    /**
     * 上传照片
     */
    @Multipart
    @Headers({UPLOAD_HEADER})
    @POST("upload/v1/photo")
    Observable<BaseResponse<UploadResult>> uploadPhoto(@Part MultipartBody.Part file);

    /**
     * 上传feed照片
     */
    @Multipart
    @Headers({UPLOAD_HEADER})
    @POST("upload/v1/photo")
    Observable<BaseResponse<UploadResult>> uploadFeedPhoto(@Query("thumb") String thumb, @Part MultipartBody.Part file);

    /**
     * 上传视频
     */
    @Multipart
    @Headers({UPLOAD_HEADER})
    @POST("upload/v1/video")
    Observable<BaseResponse<UploadResult>> uploadVideo(@Part MultipartBody.Part file);

    /**
     * 更新推送token
     */
    @POST("user/v1/push-notification-token")
    Observable<BaseResponse<Object>> updatePushToken(@Body RequestBody body);

    /**
     * 上传App登陆状态数据
     */
    @POST("user/v1/login-report")
    Observable<BaseResponse<Object>> loginReport(@Body RequestBody body);

    /**
     * 获取Feeds
     */
    @GET("feed/v1")
    Observable<BaseResponse<GetFeedsResult>> getFeeds(@Query("offset") int offset, @Query("batch_id") String batchId);

    /**
     * 获取Feed
     */
    @GET("feed/v1/{feedId}")
    Observable<BaseResponse<Feed>> getFeedDetail(@Path("feedId") String feedId);

    /**
     * 获取Feed下的Comments
     */
    @GET("feed/v1/comment/feed/{feedId}/comments")
    Observable<BaseResponse<GetCommentResult>> getFeedComments(@Path("feedId") String feedId,
                                                               @Query("offset") int offset);

    /**
     * 获取Comment下的Comments
     */
    @GET("feed/v1/comment/{commentId}/comments")
    Observable<BaseResponse<GetCommentResult>> getSubComments(@Path("commentId") String commentId,
                                                              @Query("offset") int offset);

    /**
     * 为feed添加comment
     */
    @POST("feed/v1/comment/feed")
    Observable<BaseResponse<Comment>> addComment(@Body RequestBody body);

    /**
     * 为comment添加回复
     */
    @POST("feed/v1/comment/{commentId}")
    Observable<BaseResponse<Comment>> replyComment(@Path("commentId") String commentId, @Body RequestBody body);

    /**
     * Same path as removeLike, and only the verb differs: POST adds the like and DELETE removes
     * it. Both return ChangeLikeResult. A null feedId makes Retrofit throw
     * IllegalArgumentException, because path values must not be null.
     */
    @POST("feed/v1/{feedId}/like")
    Observable<BaseResponse<ChangeLikeResult>> likeFeed(@Path("feedId") String feedId);

    @DELETE("feed/v1/{feedId}/like")
    Observable<BaseResponse<ChangeLikeResult>> removeLike(@Path("feedId") String feedId);

    /**
     * 上报用户首页曝光
     */
    @POST("feed/v1/impression")
    Observable<BaseResponse<Object>> reportFeedExpose(@Body RequestBody body);

    /**
     * 获取Profile Card里的Post
     */
    @GET("feed/v1/user/posts")
    Observable<BaseResponse<GetProfilePostResult>> getSelfFeeds(@Query("offset") int offset);

    /**
     * Liked-posts counterpart of getSelfFeeds for the current user. The int offset is a primitive,
     * so it is always sent, with 0 for the first page.
     */
    @GET("feed/v1/user/liked-posts")
    Observable<BaseResponse<GetProfilePostResult>> getSelfLikedFeeds(@Query("offset") int offset);

    /**
     * Posts of any user by id. It shares GetProfilePostResult and offset paging with the self
     * variants, so the same list code can render both.
     */
    @GET("feed/v1/user/{userId}/posts")
    Observable<BaseResponse<GetProfilePostResult>> getUserFeeds(@Path("userId") String userId,
                                                                @Query("offset") int offset);

    /**
     * Liked posts of another user. The userId path segment is required, and the offset query is
     * always present.
     */
    @GET("feed/v1/user/{userId}/liked-posts")
    Observable<BaseResponse<GetProfilePostResult>> getUserLikedFeeds(@Path("userId") String userId,
                                                                     @Query("offset") int offset);

    /**
     * 新增Feed
     */
    @POST("feed/v1")
    Observable<BaseResponse<FeedContent>> addFeed(@Body RequestBody body);

    /**
     * 删除Feed
     */
    @DELETE("feed/v1/{feedId}")
    Observable<BaseResponse<Object>> deleteFeed(@Path("feedId") String feedId);

    /**
     * Takes no parameters and returns the sections of the v1 notification family. The notify
     * family below keys its calls by timestamp instead.
     */
    @GET("notification/v1/sections")
    Observable<BaseResponse<GetSectionsNotiResult>> getSectionedNotifications();

    /**
     * A primitive long timestamp is always sent, so 0 is transmitted as timestamp=0 rather than
     * being omitted.
     */
    @GET("notification/v1/notify/sections")
    Observable<BaseResponse<GetSectionsNotiResult>> getSectionedNotifys(@Query("timestamp") long timestamp);

    /**
     * Pages by section_type and page_index. Both are ints and always present in the query string.
     */
    @GET("notification/v1/messages")
    Observable<BaseResponse<GetNotiMessagesResult>> getNotificationMessages(@Query("section_type") int type,
                                                                            @Query("page_index") int pageIndex);

    /**
     * Notify family list call: it uses a timestamp instead of a page index. is_unread is an int
     * flag, so the caller chooses the numeric value to send.
     */
    @GET("notification/v1/notify/messages")
    Observable<BaseResponse<GetNotiMessagesResult>> getNotifyMessages(@Query("section_type") int type,
                                                                      @Query("timestamp") long timestamp,
                                                                      @Query("is_unread") int isUnread);

    /**
     * PUT with the body built by the caller, which marks messages as read in the v1 family.
     * setNotifyReaded is its counterpart for the notify family.
     */
    @PUT("notification/v1/messages")
    Observable<BaseResponse<Object>> setNotificationReaded(@Body RequestBody body);

    /**
     * The same read-marking shape as setNotificationReaded, aimed at the notify path. Call the one
     * matching the family the messages came from.
     */
    @PUT("notification/v1/notify/messages")
    Observable<BaseResponse<Object>> setNotifyReaded(@Body RequestBody body);

    /**
     * Unread count for the v1 family, with no parameters. getUnReadNotifyCount is the
     * timestamp-keyed variant.
     */
    @GET("notification/v1/red-dot")
    Observable<BaseResponse<GetNotiUnreadResult>> getUnReadNotificationCount();

    /**
     * Same result type as getUnReadNotificationCount. The long timestamp is always sent.
     */
    @GET("notification/v1/notify/red-dot")
    Observable<BaseResponse<GetNotiUnreadResult>> getUnReadNotifyCount(@Query("timestamp") long timestamp);

    /**
     * 获取Profile Card里的Following
     */
    @GET("user/v1/{userId}/following")
    Observable<BaseResponse<GetFollowResult>> getUserFollowings(@Path("userId") String userId,
                                                                @Query("offset") int offset);

    /**
     * 获取Profile Card里的Follower
     */
    @GET("user/v1/{userId}/follower")
    Observable<BaseResponse<GetFollowResult>> getUserFollowers(@Path("userId") String userId,
                                                               @Query("offset") int offset);

    /**
     * 新增关注
     */
    @PUT("user/v1/{userId}/follower")
    Observable<BaseResponse<UserRelation>> addFollow(@Path("userId") String userId);

    /**
     * 取消关注
     */
    @DELETE("user/v1/{userId}/follower")
    Observable<BaseResponse<Object>> removeFollow(@Path("userId") String userId);

    /**
     * Fetches the whole block list in one call with no paging parameters. block and unblock below
     * change it.
     */
    @GET("moderation/v1/blacklist")
    Observable<BaseResponse<GetBlockedListResult>> getBlackList();

    /**
     * 拉黑用户
     */
    @POST("moderation/v1/block")
    Observable<BaseResponse<Object>> block(@Body RequestBody body);

    /**
     * 取消拉黑用户
     */
    @DELETE("moderation/v1/user/{blockedUserId}/block")
    Observable<BaseResponse<Object>> unblock(@Path("blockedUserId") String blockedUserId);

    /**
     * 添加BGM收藏
     */
    @POST("feed/v1/music/collection/track/{trackId}")
    Observable<BaseResponse<Object>> addMusicToFavourite(@Path("trackId") String trackId);

    /**
     * 获取BGM收藏列表
     */
    @GET("feed/v1/music/collection")
    Observable<BaseResponse<List<Object>>> getConcernedMusic(@Query("limit") int limit);

    /**
     * genre is a String, so null leaves it out of the query. limit is a primitive int and is
     * always sent. The result is typed as List of Object, so its element shape depends on the
     * converter.
     */
    @GET("feed/v1/music/trend")
    Observable<BaseResponse<List<Object>>> getMusicList(@Query("genre") String genre, @Query("limit") int limit);
    //获取绑定的ether钱包
    @GET("nft/v1/eth/wallet/bind")
    Observable<BaseResponse<GetWalletsResp>> getBindedWallets();
    //解除绑定的ether钱包
    @HTTP(method = "DELETE", path = "nft/v1/eth/wallet/bind", hasBody = true)
    Observable<BaseResponse<Object>> unbindWallet(@Body RequestBody body);
    /**
     * Same path as the GET and DELETE just above it. The HTTP verb alone selects read, bind or
     * unbind.
     */
    @POST("nft/v1/eth/wallet/bind")
    Observable<BaseResponse<BindWalletResp>> bindWallet(@Body RequestBody body);
    //根据钱包地址获取nfts资料
    @GET("nft/v1/eth/wallet/{address}/nfts")
    Observable<BaseResponse<WalletNftResp>> getWalletNfts(@Path("address") String address,
                                                          @Query("pageKey") String pageKey,
                                                          @Query("group") String group);
    // 获取热门NFT合集
    @GET("cam/v1/asset/collection/trend")
    Observable<BaseResponse<List<NftAssets>>> getTrendNftCollections();
    // 搜索NFT
    @GET("cam/v1/asset/search")
    Observable<BaseResponse<List<NftAssets>>> searchNft(@Query("query") String query);
    // 根据钱包地址获取热门NFT合集
    @GET("cam/v1/wallet/{address}/asset/collection/trend")
    Observable<BaseResponse<List<NftAssets>>> getTrendNftCollectionsByWallet(@Path("address") String address);
    // 根据钱包地址获取热门NFT
    @GET("cam/v1/wallet/{address}/asset/nft/trend")
    Observable<BaseResponse<List<NftAssets>>> getTrendNftByAddress(@Path("address") String address);
    // 根据钱包地址获取组合的热门NFT
    @GET("cam/v1/wallet/{address}/asset/nft/trend-compose")
    Observable<BaseResponse<List<Object>>> getComposedTrendNftsByWallet(@Path("address") String address);
    //获取用户资料卡上的nft信息
    @GET("nft/v1/eth/verified-nft/collections")
    Observable<BaseResponse<NftCollectionResp>> getVerifiedNftCollections();
    //获取NFT详情
    @GET("nft/v1/eth/{contract_address}/{token_id}")
    Observable<BaseResponse<GetNftDetailResult>> getNftDetail(@Path("contract_address") String contract_address,
                                                              @Path("token_id") String token_id);

    /**
     * No-argument GET overload. Java picks this one or the POST overload below by argument count.
     */
    @GET("user/v2/profile-compose")
    Observable<BaseResponse<ProfileCompose>> getComposedProfile();

    /**
     * POST overload sharing the method name and ProfileCompose result with the GET above. Passing
     * a body selects this request.
     */
    @POST("user/v2/profile-compose")
    Observable<BaseResponse<ProfileCompose>> getComposedProfile(@Body RequestBody body);
    /**
     * 获取钱包Material列表
     */
    @GET("nft/v1/eth/wallet/material")
    Observable<BaseResponse<WalletNftMaterialsResp>> getWalletMaterials( @Query("index") int index);

    /**
     * PUT adds a material. It sits alongside the GET listing at the same path,
     * deleteWalletMaterials and sortWalletMaterials.
     */
    @PUT("nft/v1/eth/wallet/material")
    Observable<BaseResponse<Object>> addWalletMaterial(@Body RequestBody body);
    /**
     * This static header is added only to this request and to productConfirm. What the header
     * triggers is decided outside this interface.
     */
    @Headers({"x-req-encrypt:1"})
    @POST("order/v1/product/init")
    Observable<BaseResponse<ProductInitResult>> initProduct(@Body RequestBody body);
    /**
     * Carries the same x-req-encrypt:1 header as initProduct. It returns ProductConfirmResult from
     * the body the caller supplies.
     */
    @Headers({"x-req-encrypt:1"})
    @POST("order/v1/product/confirm")
    Observable<BaseResponse<ProductConfirmResult>> productConfirm(@Body RequestBody body);

    /**
     * Plain GET with no parameters, parsed into NftsInfo.
     */
    @GET("order/v1/product/nfts")
    Observable<BaseResponse<NftsInfo>> getNfts();

    /**
     * Lists products with no parameters, parsed into ProductList.
     */
    @GET("order/v1/product")
    Observable<BaseResponse<ProductList>> getProduct();

    /**
     * GET with no parameters, parsed into ChatGift.
     */
    @GET("order/v1/chat-gift")
    Observable<BaseResponse<ChatGift>> chatGift();
    // 校验钱包是否持有认证的Nft
    @POST("nft/v1/eth/wallet/{address}/verified-nft")
    Observable<BaseResponse<VerifyWalletNftResp>> hasVerifiedNft(@Path("address") String address,
                                                                 @Body RequestBody body,
                                                                 @Query("source") int source);
    // 刷新Nft
    @POST("nft/v1/eth/wallet/{address}/nfts/refresh")
    Observable<BaseResponse<List<WalletNft>>> refreshNft(@Path("address") String address,
                                                         @Body RequestBody body);

    @HTTP(method = "DELETE", path = "nft/v1/eth/wallet/material", hasBody = true)
    Observable<BaseResponse<Object>> deleteWalletMaterials(@Body RequestBody body);

    /**
     * PUT to the front sub-path. The body the caller builds decides the ordering, and the response
     * payload is untyped.
     */
    @PUT("nft/v1/eth/wallet/material/front")
    Observable<BaseResponse<Object>> sortWalletMaterials(@Body RequestBody body);

    // 账号反馈接口
    @POST("nxg-account/v1/feedback")
    Observable<BaseResponse<Object>> accountFeedback(@Body RequestBody body);

    // 举报
    @POST("moderation/v1/report")
    Observable<BaseResponse<Object>> report(@Body RequestBody body);
    // 获取App弹窗
    @GET("user/v1/content/pop-up")
    Observable<BaseResponse<AppNotice>> getAppNotice();
    // 注销账号
    @POST("user/v1/deletion-account")
    Observable<BaseResponse<Object>> deleteAccount(@Body RequestBody body);

    // 获取分享信息
    @GET("user/v1/share-content")
    Observable<BaseResponse<GetShareContentResp>> getShareContent(@Query("content_id") String contentId,
                                                                  @Query("type") String type);
    // 获取双方拉黑状态
    @GET("moderation/v1/mutual")
    Observable<BaseResponse<BlockStatus>> checkBlockStatus(@Query("target_id") String targetId);
    // 签到
    @GET("mission/v2/sign-in")
    Observable<BaseResponse<ReferralDetailResp.SignIn>> signIn();
    /**
     * POST whose body is built by the caller. It returns a PurchaseResponse; checkPrice below is a
     * separate call to the order/v1/wallet/price endpoint.
     */
    @POST("order/v1/wallet/like/purchase")
    Observable<BaseResponse<PurchaseResponse>> purchase(@Body RequestBody body);

    // 获取用户Email绑定情况
    @GET("user/v1/email/status")
    Observable<BaseResponse<EmailStatusResp>> emailStatus();
    // 任务中心接口
    @GET("mission/v2/referral/detail")
    Observable<BaseResponse<ReferralDetailResp>> referralDetail();
    // 获取已邀请的用户
    @GET("mission/v2/referral/invited")
    Observable<BaseResponse<ReferralInviteResp>> referralInvite(@Query("last") long last);
    /**
     * Cursor paging by a primitive long last, which is always sent. This matches referralInvite
     * above.
     */
    @GET("mission/v2/referral/profits")
    Observable<BaseResponse<ReferralProfitResp>> referralProfits(@Query("last") long last);
    /**
     * POST with a caller-built body that returns a ReferralLinkResp.
     */
    @POST("mission/v2/referral/link")
    Observable<BaseResponse<ReferralLinkResp>> referralLink(@Body RequestBody body);
    // 上报邀请
    @POST("mission/v2/referral/report")
    Observable<BaseResponse<Object>> reportInvite(@Body RequestBody body);

    /**
     * Uses the v1 mission path, while the other mission calls here use v2. The response payload is
     * untyped.
     */
    @POST("mission/v1/action/report")
    Observable<BaseResponse<Object>> reportAction(@Body RequestBody body);

    // 激活码邀请
    @GET("user/v1/activation-code/mission")
    Observable<BaseResponse<GetInvitationTaskResp>> getInvitationTasks();
    /**
     * Status counterpart of getInvitationTasks under the same activation-code prefix.
     */
    @GET("user/v1/activation-code/status")
    Observable<BaseResponse<GetInvitationCountResp>> getInvitationCount();
    /**
     * Pages by an int index, which is always sent, rather than by offset or cursor.
     */
    @GET("user/v1/profile-invited")
    Observable<BaseResponse<GetInvitationUsersResp>> getInvitationUsers(@Query("index") int index);

    // 获取SBT活动
    @GET("user/v2/sbt-activity")
    Observable<BaseResponse<SbtActivity>> sbtActivity();

    /**
     * GET with no parameters, parsed into LoginReward.
     */
    @GET("user/v1/login-reward")
    Observable<BaseResponse<LoginReward>> getReward();
    /**
     * Same GET path as getWalletCurrency below. Each method has the JSON deserialized into its own
     * type, CurrencyResult here and WalletCurrency there.
     */
    @GET("order/v1/wallet/currency")
    Observable<BaseResponse<CurrencyResult>> walletCurrency();
    /**
     * 预售状态
     */
    @GET("nft/v1/pre-sale/status")
    Observable<BaseResponse<PreSaleStatusResult>> preSaleStatus();
    /**
     * Detail companion to preSaleStatus, with no parameters.
     */
    @GET("nft/v1/pre-sale/detail")
    Observable<BaseResponse<PreSaleDetailResult>> preSaleDetail();
    /**
     * POST with a caller-built body that returns CheckPriceResp.
     */
    @POST("order/v1/wallet/price")
    Observable<BaseResponse<CheckPriceResp>> checkPrice(@Body RequestBody body);
    /**
     * Same endpoint as walletCurrency, read as WalletCurrency.
     */
    @GET("order/v1/wallet/currency")
    Observable<BaseResponse<WalletCurrency>> getWalletCurrency();

    /**
     * GET with no parameters under the wallet/v1 prefix, also used by getCashOutMethod.
     */
    @GET("wallet/v1/kyc/status")
    Observable<BaseResponse<KycStatus>> getKycStatus();

    /**
     * Fetches the ExpsConfigList in one GET with no parameters.
     */
    @GET("abtest/v1/exps")
    Observable<BaseResponse<ExpsConfigList>> getExpsConfig();

    //获取提现方式
    @GET("wallet/v1/cash-out/method")
    Observable<BaseResponse<CashOutMethod>> getCashOutMethod();

    //获取变量：贴纸列表
    @GET("/cam/v1/stickers/list")
    Observable<BaseResponse<FeaturedStickerRs>> getFeatureStickerList();
    //获取变量：贴纸store配置
    @GET("/cam/v1/sticker_stores/list")
    Observable<BaseResponse<StickerConfigRs>> getStickerStoreConfig();

    //上传客户端公钥
    @POST("im/v1/kms/user-pub")
    Observable<BaseResponse<Object>> uploadClientKey(@Body RequestBody requestBody);
    //获取服务端公钥
    @GET("im/v1/kms/server-pub")
    Observable<BaseResponse<LoginKey>> getServerPubKey();
    //获取聊天列表
    @GET("im/v1/chat/list")
    Observable<BaseResponse<IMChatListResp>> getChatList();
    //获取聊天详情
    @GET("im/v1/chat/detail")
    Observable<BaseResponse<IMChatDetailResp>> getChatDetail(@Query("chat_id") String id,@Query("timestamp") long time);
    //获取未读聊天数量
    @GET("im/v1/chat/red-dot")
    Observable<BaseResponse<IMUnreadResp>> getUnreadCount();
    //设置聊天已读
    @POST("im/v1/chat/ack")
    Observable<BaseResponse<Object>> ackMessage(@Body RequestBody requestBody);
}
