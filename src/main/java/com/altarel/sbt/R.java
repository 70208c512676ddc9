package com.altarel.sbt;

public final class R {
    private R() {
    }
    public static final class anim {
        public static final int sbt_anim_alpha = 2130772048;
        private anim() {
        }
    }
    public static final class attr {
        public static final int title = 2130970014;
        private attr() {
        }
    }
    public static final class color {
        public static final int black = 2131099707;
        public static final int color_3D3F61 = 2131099762;
        public static final int color_41285B = 2131099763;
        public static final int color_8464FF = 2131099780;
        public static final int color_AFF3FF = 2131099788;
        public static final int color_DEFAFF_14 = 2131099797;
        public static final int color_E8E3FF_14 = 2131099799;
        public static final int color_EAD6FF_14 = 2131099800;
        public static final int color_FFA1E4 = 2131099826;
        public static final int color_FFC7A6 = 2131099829;
        public static final int color_FFE3D2_14 = 2131099830;
        public static final int purple_200 = 2131100451;
        public static final int purple_500 = 2131100452;
        public static final int purple_700 = 2131100453;
        public static final int sbt_tab_num_color = 2131100457;
        public static final int sbt_tab_title_color = 2131100458;
        public static final int sbt_task_status_color = 2131100459;
        public static final int sbt_verify_txt_color = 2131100460;
        public static final int teal_200 = 2131100501;
        public static final int teal_700 = 2131100502;
        public static final int white = 2131100555;
        private color() {
        }
    }
    public static final class drawable {
        public static final int sbt_btn_bg = 2131231392;
        public static final int sbt_card_level_1_bg = 2131231393;
        public static final int sbt_card_level_2_bg = 2131231394;
        public static final int sbt_card_level_3_bg = 2131231395;
        public static final int sbt_card_level_4_bg = 2131231396;
        public static final int sbt_dialog_comminuty_bg = 2131231397;
        public static final int sbt_level_1_progress_bg = 2131231398;
        public static final int sbt_level_2_progress_bg = 2131231399;
        public static final int sbt_level_3_progress_bg = 2131231400;
        public static final int sbt_level_4_progress_bg = 2131231401;
        public static final int sbt_qrcode_bg = 2131231402;
        public static final int sbt_shape_go_btn_bg = 2131231403;
        public static final int sbt_shape_level_1_card_bg = 2131231404;
        public static final int sbt_shape_level_2_card_bg = 2131231405;
        public static final int sbt_shape_level_3_card_bg = 2131231406;
        public static final int sbt_shape_level_4_card_bg = 2131231407;
        public static final int sbt_shape_tab_content_bg = 2131231408;
        public static final int sbt_verify_bt_enable = 2131231409;
        public static final int sbt_verify_bt_normal = 2131231410;
        public static final int sbt_verify_txt_btn_bg = 2131231411;
        private drawable() {
        }
    }
    public static final class id {
        public static final int achieved = 2131361854;
        public static final int activities_tip = 2131361890;
        public static final int back = 2131361991;
        public static final int background = 2131361992;
        public static final int booster_recyclerView = 2131362034;
        public static final int bottom_button = 2131362039;
        public static final int bottom_container = 2131362040;
        public static final int bottom_sheet_view = 2131362043;
        public static final int btn = 2131362084;
        public static final int btn_tweet_to_claim = 2131362092;
        public static final int btn_verified = 2131362093;
        public static final int btn_verify_tweet = 2131362094;
        public static final int content = 2131362210;
        public static final int discord = 2131362297;
        public static final int go = 2131362504;
        public static final int include = 2131362574;
        public static final int iv_coin1 = 2131362597;
        public static final int iv_coin2 = 2131362598;
        public static final int iv_coin3 = 2131362599;
        public static final int iv_coin4 = 2131362600;
        public static final int iv_coin5 = 2131362601;
        public static final int iv_logo = 2131362605;
        public static final int iv_nuwa = 2131362607;
        public static final int level = 2131362713;
        public static final int level_container = 2131362714;
        public static final int level_point = 2131362716;
        public static final int level_progress = 2131362717;
        public static final int level_text = 2131362718;
        public static final int line = 2131362738;
        public static final int open = 2131362953;
        public static final int open_container = 2131362954;
        public static final int pag_card = 2131362998;
        public static final int pag_level = 2131362999;
        public static final int parent_container = 2131363009;
        public static final int pre_pag = 2131363043;
        public static final int progress = 2131363059;
        public static final int qrcode = 2131363069;
        public static final int qrcode_container = 2131363070;
        public static final int recyclerView = 2131363115;
        public static final int recyclerview = 2131363117;
        public static final int rule = 2131363172;
        public static final int sbt_accept = 2131363186;
        public static final int sbt_card = 2131363187;
        public static final int sbt_card_container = 2131363188;
        public static final int sbt_container = 2131363189;
        public static final int sbt_heart = 2131363190;
        public static final int sbt_id = 2131363191;
        public static final int sbt_mint = 2131363192;
        public static final int sbt_time = 2131363194;
        public static final int scrollView = 2131363201;
        public static final int share = 2131363257;
        public static final int state_view = 2131363324;
        public static final int status = 2131363328;
        public static final int status_bar = 2131363330;
        public static final int sub_title = 2131363350;
        public static final int tab_booster = 2131363371;
        public static final int tab_task = 2131363378;
        public static final int tab_time = 2131363379;
        public static final int task_recyclerView = 2131363404;
        public static final int time_content = 2131363447;
        public static final int time_task_container = 2131363448;
        public static final int tip = 2131363455;
        public static final int title = 2131363458;
        public static final int today_earn_text = 2131363480;
        public static final int tool_bar = 2131363486;
        public static final int toolbar = 2131363487;
        public static final int top_container = 2131363494;
        public static final int tv_num = 2131363523;
        public static final int tv_title = 2131363529;
        public static final int tv_verified_txt = 2131363530;
        public static final int twitter = 2131363531;
        public static final int username = 2131363557;
        public static final int verified_container = 2131363559;
        public static final int verify_container = 2131363562;
        public static final int verify_tip = 2131363563;
        private id() {
        }
    }
    public static final class layout {
        public static final int activity_sbt_detail = 2131558512;
        public static final int activity_sbt_verify = 2131558513;
        public static final int activity_soul_bound_token = 2131558517;
        public static final int adapter_sbt_booster_child_item = 2131558531;
        public static final int adapter_sbt_booster_item = 2131558532;
        public static final int adapter_sbt_task_item = 2131558533;
        public static final int dialog_sbt_community = 2131558627;
        public static final int dialog_sbt_level_up = 2131558628;
        public static final int dialog_sbt_rule = 2131558629;
        public static final int fragment_sbt_tab = 2131558656;
        public static final int fragment_sbt_tab_time = 2131558657;
        public static final int layout_sbt_card = 2131558756;
        public static final int layout_sbt_share_bitmap = 2131558757;
        public static final int layout_sbt_tab = 2131558758;
        private layout() {
        }
    }
    public static final class mipmap {
        public static final int sbt_ic_avatar = 2131755185;
        public static final int sbt_ic_card_level_1_bg = 2131755186;
        public static final int sbt_ic_card_level_2_bg = 2131755187;
        public static final int sbt_ic_card_level_3_bg = 2131755188;
        public static final int sbt_ic_card_level_4_bg = 2131755189;
        public static final int sbt_ic_chat = 2131755190;
        public static final int sbt_ic_comment = 2131755191;
        public static final int sbt_ic_crad_bg = 2131755192;
        public static final int sbt_ic_daily_time = 2131755193;
        public static final int sbt_ic_follow_like = 2131755194;
        public static final int sbt_ic_gift = 2131755195;
        public static final int sbt_ic_heart = 2131755196;
        public static final int sbt_ic_heart_level_1 = 2131755197;
        public static final int sbt_ic_heart_level_2 = 2131755198;
        public static final int sbt_ic_heart_level_3 = 2131755199;
        public static final int sbt_ic_heart_level_4 = 2131755200;
        public static final int sbt_ic_level_1_bg = 2131755201;
        public static final int sbt_ic_level_2_bg = 2131755202;
        public static final int sbt_ic_level_3_bg = 2131755203;
        public static final int sbt_ic_level_4_bg = 2131755204;
        public static final int sbt_ic_lihua = 2131755205;
        public static final int sbt_ic_new = 2131755206;
        public static final int sbt_ic_nuwa_sbt = 2131755207;
        public static final int sbt_ic_nuwa_sbt_1 = 2131755208;
        public static final int sbt_ic_nuwa_sbt_2 = 2131755209;
        public static final int sbt_ic_nuwa_sbt_3 = 2131755210;
        public static final int sbt_ic_nuwa_sbt_4 = 2131755211;
        public static final int sbt_ic_plus = 2131755212;
        public static final int sbt_ic_profile = 2131755213;
        public static final int sbt_ic_refer = 2131755214;
        public static final int sbt_ic_rule = 2131755215;
        public static final int sbt_ic_sbt_share_bg = 2131755216;
        public static final int sbt_ic_sbt_share_bi_1 = 2131755217;
        public static final int sbt_ic_sbt_share_bi_2 = 2131755218;
        public static final int sbt_ic_sbt_share_bi_3 = 2131755219;
        public static final int sbt_ic_sbt_share_bi_4 = 2131755220;
        public static final int sbt_ic_sbt_share_bi_5 = 2131755221;
        public static final int sbt_ic_shadow = 2131755222;
        public static final int sbt_ic_share = 2131755223;
        public static final int sbt_ic_share_bitmap_bg = 2131755224;
        public static final int sbt_ic_share_top_bg = 2131755225;
        public static final int sbt_ic_tab_bg = 2131755226;
        public static final int sbt_ic_verified = 2131755227;
        public static final int sbt_ic_verified_btn_bg = 2131755228;
        public static final int sbt_ic_verify = 2131755229;
        public static final int sbt_ic_white_up = 2131755230;
        private mipmap() {
        }
    }
    public static final class string {
        public static final int sbt_accept = 2131951977;
        public static final int sbt_bound_nuwa = 2131951978;
        public static final int sbt_bound_token_continue = 2131951979;
        public static final int sbt_bound_token_mint = 2131951980;
        public static final int sbt_bound_token_tip = 2131951981;
        public static final int sbt_bound_token_title = 2131951982;
        public static final int sbt_community_age = 2131951983;
        public static final int sbt_community_age_content = 2131951984;
        public static final int sbt_community_bullying = 2131951985;
        public static final int sbt_community_bullying_content = 2131951986;
        public static final int sbt_community_nudity = 2131951987;
        public static final int sbt_community_nudity_content = 2131951988;
        public static final int sbt_community_report = 2131951989;
        public static final int sbt_community_report_content = 2131951990;
        public static final int sbt_community_speech = 2131951991;
        public static final int sbt_community_speech_content = 2131951992;
        public static final int sbt_community_title = 2131951993;
        public static final int sbt_community_title_content = 2131951994;
        public static final int sbt_daily_time = 2131951995;
        public static final int sbt_daily_time_content = 2131951996;
        public static final int sbt_earn = 2131951997;
        public static final int sbt_invite_share = 2131951998;
        public static final int sbt_level_up = 2131951999;
        public static final int sbt_point_today = 2131952000;
        public static final int sbt_rate = 2131952001;
        public static final int sbt_refer = 2131952002;
        public static final int sbt_tab_booster = 2131952003;
        public static final int sbt_tab_task = 2131952004;
        public static final int sbt_tab_time = 2131952005;
        private string() {
        }
    }
    public static final class style {
        public static final int Theme_REAL = 2132017846;
        private style() {
        }
    }
    public static final class styleable {
        public static final int[] sbt_tab_view = new int[]{2130970014};
        public static final int sbt_tab_view_title = 0;
        private styleable() {
        }
    }
}
