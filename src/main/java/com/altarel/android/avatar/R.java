package com.altarel.android.avatar;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int presell_selector_33_80 = 2131100442;
    }
    public static final class dimen {
        private dimen() {}
        public static final int kyc_state_view_loading_size = 2131165771;
    }
    public static final class id {
        private id() {}
        public static final int announce = 2131361950;
        public static final int avatar_data_icon = 2131361974;
        public static final int avatar_day = 2131361975;
        public static final int avatar_day_vale = 2131361976;
        public static final int avatar_draw = 2131361978;
        public static final int avatar_draw_info = 2131361979;
        public static final int avatar_draw_value = 2131361980;
        public static final int avatar_hour = 2131361981;
        public static final int avatar_hour_vale = 2131361982;
        public static final int avatar_invited = 2131361983;
        public static final int avatar_invited_num = 2131361984;
        public static final int avatar_minute = 2131361985;
        public static final int avatar_minute_vale = 2131361986;
        public static final int avatar_per = 2131361987;
        public static final int avatar_per_draw = 2131361988;
        public static final int avatar_second = 2131361989;
        public static final int avatar_second_vale = 2131361990;
        public static final int coming = 2131362184;
        public static final int copy_link = 2131362226;
        public static final int data_view = 2131362248;
        public static final int dot1 = 2131362302;
        public static final int dot2 = 2131362303;
        public static final int dot3 = 2131362304;
        public static final int dot4 = 2131362305;
        public static final int dot5 = 2131362306;
        public static final int dot6 = 2131362307;
        public static final int download = 2131362308;
        public static final int draw_value = 2131362317;
        public static final int genesis_icon = 2131362482;
        public static final int hub_icon = 2131362536;
        public static final int icon = 2131362537;
        public static final int info = 2131362577;
        public static final int instagram = 2131362582;
        public static final int instagram_stories = 2131362583;
        public static final int invite_friends = 2131362586;
        public static final int invite_friends_bg = 2131362587;
        public static final int invite_info = 2131362588;
        public static final int invite_title = 2131362589;
        public static final int layout = 2131362639;
        public static final int layout_avatar_draw = 2131362644;
        public static final int layout_content = 2131362655;
        public static final int layout_dot = 2131362659;
        public static final int layout_draw = 2131362660;
        public static final int layout_exit = 2131362662;
        public static final int layout_qr = 2131362681;
        public static final int layout_shake = 2131362686;
        public static final int layout_share = 2131362687;
        public static final int layout_time = 2131362692;
        public static final int layout_touch = 2131362697;
        public static final int layout_video_play = 2131362698;
        public static final int layout_volume = 2131362699;
        public static final int lottie_scroll = 2131362776;
        public static final int lottie_touch = 2131362777;
        public static final int lottie_view = 2131362778;
        public static final int mint_now = 2131362826;
        public static final int more = 2131362836;
        public static final int name = 2131362865;
        public static final int ok = 2131362947;
        public static final int poster1 = 2131363041;
        public static final int poster2 = 2131363042;
        public static final int qr_code = 2131363068;
        public static final int refresh_layout = 2131363118;
        public static final int retry = 2131363127;
        public static final int save_scan = 2131363182;
        public static final int send_invitation = 2131363235;
        public static final int share_card = 2131363258;
        public static final int share_poster_1 = 2131363259;
        public static final int share_poster_2 = 2131363260;
        public static final int snap_chat = 2131363284;
        public static final int social_discord = 2131363285;
        public static final int social_twitter = 2131363286;
        public static final int state_view = 2131363324;
        public static final int system_icon = 2131363369;
        public static final int title_center = 2131363463;
        public static final int tv_replace = 2131363525;
        public static final int twitter = 2131363531;
        public static final int update_view = 2131363551;
        public static final int video_view = 2131363569;
        public static final int view_line = 2131363574;
        public static final int view_pager = 2131363577;
        public static final int view_title = 2131363580;
        public static final int view_toast = 2131363581;
        public static final int wearable = 2131363601;
        public static final int wearables_1 = 2131363602;
        public static final int wearables_1_selected = 2131363603;
        public static final int wearables_2 = 2131363604;
        public static final int wearables_2_selected = 2131363605;
        public static final int wearables_3 = 2131363606;
        public static final int wearables_3_selected = 2131363607;
        public static final int wearables_layout = 2131363608;
    }
    public static final class layout {
        private layout() {}
        public static final int avatar_activity_avatar = 2131558553;
        public static final int avatar_activity_invite = 2131558554;
        public static final int avatar_activity_video = 2131558555;
        public static final int avatar_dialog_got_draw = 2131558556;
        public static final int avatar_dialog_probability = 2131558557;
        public static final int avatar_fragment_data = 2131558558;
        public static final int avatar_fragment_genesis = 2131558559;
        public static final int avatar_fragment_hub = 2131558560;
        public static final int avatar_fragment_reward = 2131558561;
        public static final int avatar_fragment_system = 2131558562;
        public static final int avatar_fragment_wearables = 2131558563;
        public static final int avatar_invite_poster1 = 2131558564;
        public static final int avatar_invite_poster2 = 2131558565;
        public static final int avatar_item_genesis = 2131558566;
        public static final int avatar_item_hub = 2131558567;
        public static final int avatar_net_error = 2131558568;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int avatar_data_icon = 2131755008;
        public static final int avatar_data_update_icon = 2131755009;
        public static final int avatar_draw_info = 2131755010;
        public static final int avatar_genesis_1 = 2131755012;
        public static final int avatar_genesis_2 = 2131755013;
        public static final int avatar_genesis_3 = 2131755014;
        public static final int avatar_genesis_4 = 2131755015;
        public static final int avatar_genesis_5 = 2131755016;
        public static final int avatar_genesis_6 = 2131755017;
        public static final int avatar_got_draw_icon = 2131755018;
        public static final int avatar_hub_1 = 2131755019;
        public static final int avatar_hub_2 = 2131755020;
        public static final int avatar_hub_3 = 2131755021;
        public static final int avatar_hub_4 = 2131755022;
        public static final int avatar_hub_5 = 2131755023;
        public static final int avatar_invite_bg = 2131755024;
        public static final int avatar_invite_bg_icon = 2131755025;
        public static final int avatar_invite_card_friends_icon = 2131755026;
        public static final int avatar_invite_copy_link = 2131755027;
        public static final int avatar_invite_down_back = 2131755028;
        public static final int avatar_invite_download = 2131755029;
        public static final int avatar_invite_instagram = 2131755030;
        public static final int avatar_invite_instagram_stories = 2131755031;
        public static final int avatar_invite_more = 2131755032;
        public static final int avatar_invite_poster_icon1 = 2131755033;
        public static final int avatar_invite_poster_icon2 = 2131755034;
        public static final int avatar_invite_qr_bg = 2131755035;
        public static final int avatar_invite_snap_chat = 2131755036;
        public static final int avatar_invite_twitter = 2131755037;
        public static final int avatar_record_icon = 2131755038;
        public static final int avatar_social_discord = 2131755039;
        public static final int avatar_social_twitter = 2131755040;
        public static final int avatar_system_icon = 2131755041;
        public static final int avatar_title_share = 2131755042;
        public static final int avatar_title_video = 2131755043;
        public static final int avatar_touch_icon = 2131755044;
        public static final int avatar_video_exit_icon = 2131755045;
        public static final int avatar_volume_icon = 2131755046;
        public static final int avatar_wearables_1 = 2131755047;
        public static final int avatar_wearables_2 = 2131755048;
        public static final int avatar_wearables_3 = 2131755049;
        public static final int avatar_wearables_select_1 = 2131755050;
        public static final int avatar_wearables_select_2 = 2131755051;
        public static final int avatar_wearables_select_3 = 2131755052;
    }
    public static final class raw {
        private raw() {}
        public static final int avatar_start = 2131886080;
        public static final int hub_1 = 2131886083;
        public static final int hub_2 = 2131886084;
        public static final int hub_3 = 2131886085;
        public static final int hub_4 = 2131886086;
        public static final int hub_5 = 2131886087;
        public static final int wearable_1 = 2131886093;
        public static final int wearable_2 = 2131886094;
        public static final int wearable_3 = 2131886095;
    }
    public static final class string {
        private string() {}
        public static final int avatar_draw_chance = 2131951676;
        public static final int avatar_friends_invited_num = 2131951677;
        public static final int kyc_btn_failed = 2131951798;
        public static final int kyc_btn_verified = 2131951799;
        public static final int kyc_fail_tips = 2131951802;
        public static final int kyc_fail_title = 2131951803;
        public static final int kyc_success_title = 2131951804;
        public static final int kyc_tip_top = 2131951805;
        public static final int kyc_tips_bottom = 2131951806;
    }
    public static final class anim {
        private anim() {}
        public static final int avatar_alpha_in = 2130772000;
        public static final int avatar_alpha_out = 2130772001;
    }
    public static final class drawable {
        private drawable() {}
        public static final int avatar_shape_data_bg = 2131230843;
        public static final int avatar_shape_genesis_item_bg = 2131230844;
        public static final int avatar_shape_got_draw_bg = 2131230845;
        public static final int avatar_shape_invite_card_bg = 2131230846;
        public static final int avatar_shape_invite_qr_bg = 2131230847;
        public static final int avatar_shape_invite_toast_bg = 2131230848;
        public static final int shape_d9d9d9_circle = 2131231453;
    }
}
