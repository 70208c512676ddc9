/*
 * Lists the ARouter path strings by which screens, fragments and providers are looked up; each
 * value must equal the path registered at its destination for navigation to find it. The first
 * segment of each path is its route group, so related routes such as the swap, cash and gift-card
 * screens share the wallet group even though their constant names carry other prefixes.
 */
package com.altarel.base.router;

public class RouteConstant {
    /**
     * Provider paths end in /provider and sit in their feature's group alongside that feature's
     * screens.
     */
    public static final String PROFILE_PROVIDER = "/profile/provider";
    /**
     * The login profile-editing steps all sit in the profile group; this class fixes no order
     * between them.
     */
    public static final String PROFILE_LOGIN_EDIT_WHERE_ACTIVITY = "/profile/profileLoginEditWhereActivity";

    public static final String PROFILE_LOGIN_EDIT_PROFILE_LABEL_ACTIVITY  = "/profile/profileLoginProfileLabelActivity";
    public static final String PROFILE_LOGIN_EDIT_LABEL_ACTIVITY  = "/profile/profileLoginLabelActivity";
    public static final String PROFILE_LOGIN_EDIT_NICK_NAME_ACTIVITY  = "/profile/profileLoginEditNickNameActivity";
    public static final String PROFILE_LOGIN_EDIT_READY_ACTIVITY  = "/profile/profileLoginEditReadyActivity";
    /**
     * Distinct from PROFILE_LOGIN_EDIT_WHERE_ACTIVITY; the two paths differ only in their last
     * segment.
     */
    public static final String PROFILE_LOGIN_EDIT_LOCATION_ACTIVITY  = "/profile/profileLoginLocationWhereActivity";
    public static final String PROFILE_LOGIN_EDIT_BIRTHDAY_ACTIVITY  = "/profile/profileLoginEditBirthdayActivity";
    public static final String PROFILE_LOGIN_EDIT_GENDER_ACTIVITY  = "/profile/profileLoginEditGenderActivity";

    public static final String PROFILE_USER_RELATION_ACTIVITY = "/profile/userRelationActivity";
    /**
     * Fragment routes are meant for RouteUtil.getFragment, which casts the navigation result to
     * Fragment, so they must be registered on Fragment classes.
     */
    public static final String PROFILE_USER_FOLLOWERS_FRAGMENT = "/profile/userFollowersFragment";
    public static final String PROFILE_USER_FOLLOWING_FRAGMENT = "/profile/userFollowingFragment";
    public static final String PROFILE_USER_FRIENDS_FRAGMENT = "/profile/userFriendsFragment";
    public static final String PROFILE_USER_SEARCH_ACTIVITY = "/profile/userSearchActivity";

    
    /**
     * Avatar activities and fragments share the avatar group.
     */
    public static final String AVATAR_ACTIVITY_AVATAR = "/avatar/avatarActivityAvatar";
    public static final String AVATAR_ACTIVITY_VIDEO_START = "/avatar/avatarActivityVideoStart";

    public static final String AVATAR_ACTIVITY_INVITE = "/avatar/avatarActivityInvite";
    public static final String AVATAR_FRAGMENT_DATA = "/avatar/avatarFragmentData";
    public static final String AVATAR_FRAGMENT_HUB = "/avatar/avatarFragmentHub";
    public static final String AVATAR_FRAGMENT_GENESIS = "/avatar/avatarFragmentGenesis";
    public static final String AVATAR_FRAGMENT_SYSTEM = "/avatar/avatarFragmentSystem";
    public static final String AVATAR_FRAGMENT_WEARABLES = "/avatar/avatarFragmentWearables";
    public static final String AVATAR_FRAGMENT_REWARD  = "/avatar/avatarFragmentReward";
    
    /**
     * All wallet routes, including those below named SWAP, CRASH, CASH, GIFT_CARD and STEPS,
     * belong to the wallet group.
     */
    public static final String WALLET_PROVIDER = "/wallet/provider";
    public static final String WALLET_ACTIVITY = "/wallet/activity";
    public static final String WALLET_SWAP_ACTIVITY = "/wallet/activitySwapActivity";
    public static final String WALLET_TRANSACTION_ACTIVITY = "/wallet/walletTransactionActivity";
    public static final String WALLET_TRANSACTIONS_ACTIVITY = "/wallet/walleTransactionsActivity";
    public static final String WALLET_WITHDRAW_ACTIVITY = "/wallet/withdrawActivity";

    /**
     * This path lives in the wallet group and is separate from TASK_CENTER_ACTIVITY in the task
     * group.
     */
    public static final String WALLET_CENTER_ENTER_ACTIVITY = "/wallet/taskCenterEnterActivity";
    public static final String WALLET_SETTING_ACTIVITY = "/wallet/walletSettingActivity";
    public static final String WALLET_TEST_ACTIVITY = "/wallet/testActivity";
    public static final String WALLET_RECORD_GOLD_TRANSACTION ="/wallet/walletRecordGoldTransaction";
    public static final String WALLET_RECORD_SILVER_TRANSACTION ="/wallet/walletRecordSilverTransaction";

    public static final String WALLET_RECORD_GOLD_SILVER_TOKEN = "/wallet/walletRecordGoldSilverTokenActivity";

    public static final String WALLET_ACTIVATE_ACTIVITY = "/wallet/activateActivity";
    public static final String WALLET_ACCOUNT_ACTIVITY = "/wallet/walletAccountActivity";
    public static final String WALLET_ACCOUNT_FRAGMENT = "/wallet/walletAccountFragment";
    public static final String WALLET_ACCOUNT_TRANSACTION = "/wallet/walletTransactionFragment";
    public static final String WALLET_SWAP_TRANSACTION_FRAGMENT = "/wallet/walletSwapTransactionFragment";
    public static final String WALLET_WITHDRAW_TRANSACTION_FRAGMENT = "/wallet/walletWithdrawTransactionFragment";
    /**
     * The SWAP_ constants reuse the wallet group but are distinct paths from WALLET_SWAP_ACTIVITY
     * and WALLET_SWAP_TRANSACTION_FRAGMENT.
     */
    public static final String SWAP_ACTIVITY = "/wallet/swapActivity";
    public static final String SWAP_FRAGMENT = "/wallet/swapFragment";
    public static final String SWAP_DIALOG_FRAGMENT = "/wallet/swapDialogFragment";
    public static final String SWAP_SUCCEED_ACTIVITY = "/wallet/swapSucceedActivity";
    public static final String SELECT_ACCOUNT_ACTIVITY = "/wallet/selectAccountActivity";
    public static final String CRASH_SWAP_OUT_ACTIVITY = "/wallet/crashSwapOutActivity";
    public static final String CASH_OUT_SUBMITTED_ACTIVITY = "/wallet/cashOutSubmittedActivity";


    /**
     * KYC routes share the kyc group.
     */
    public static final String KYC_VERIFY_PHONE_ACTIVITY = "/kyc/kycVerifyPhoneActivity";
    public static final String KYC_VERIFY_RESULT_ACTIVITY = "/kyc/verifyResultActivity";
    public static final String KYC_TIPS_ACTIVITY = "/kyc/kycTipsActivity";

    public static final String KYC_FACE_RECOGNITION_ACTIVITY = "/kyc/kycFaceRecognition";


    /**
     * NFT routes pair a provider with one activity in the nft group.
     */
    public static final String NFT_PROVIDER = "/nft/provider";
    public static final String NFT_ACTIVITY = "/nft/nftActivity";


    /**
     * The answer-test screens are registered under the soul group, matching the KEY_SOUL_TEST_
     * keys in ActivityKeyConstant.
     */
    public static final String ANSWER_TEST_READY_ACTIVITY = "/soul/answerReadyActivity";
    public static final String ANSWER_TEST_QUESTION_ACTIVITY = "/soul/answerQuestionActivity";
    public static final String ANSWER_TEST_COMMIT_ACTIVITY = "/soul/answerCommitActivity";


    /**
     * Although listed apart from the other wallet routes, these also resolve within the wallet
     * group.
     */
    public static final String CRASH_OUT_ACTIVITY = "/wallet/crashOutActivity";
    public static final String CRASH_REDEEMED_SUCCESSFULLY = "/wallet/redeemedSuccessfullyActivity";

    public static final String GIFT_CARD_ACTIVITY = "/wallet/giftCardActivity";
    public static final String GIFT_CARD_DETAILS_ACTIVITY = "/wallet/giftDetailsActivity";
    public static final String GIFT_CARD_SUCCESS_ACTIVITY = "/wallet/giftSuccessActivity";
    public static final String STEPS_ACTIVITY = "/wallet/stepsActivity";


    /**
     * Space routes hold a fragment for getFragment plus the filter and match activities.
     */
    public static final String SPACE_FRAGMENT = "/space/spaceFragment";
    public static final String SPACE_FILTER_ACTIVITY = "/space/spaceFilterActivity";

    public static final String SPACE_MATCH_ACTIVITY = "/space/matchActivity";


    /**
     * Task routes, including the provider, form the task group.
     */
    public static final String TASK_PROVIDER = "/task/provider";
    public static final String TASK_CENTER_ACTIVITY = "/task/taskCenterActivity";
    public static final String TASK_CHAT_RECHARGE_ACTIVITY = "/task/taskChatRechargeActivity";

    public static final String REFERRAL_ACTIVITY = "/referral/referralActivity";
    public static final String REFERRAL_USERS_ACTIVITY = "/referral/referralUserActivity";
    

    public static final String SBT_CREATE_ACTIVITY = "/sbt/soulBoundTokenActivity";
    public static final String SBT_DETAIL_ACTIVITY = "/sbt/sbtDetailActivity";
    public static final String SBT_SHARE_ACTIVITY = "/sbt/sbtShareActivity";

}
