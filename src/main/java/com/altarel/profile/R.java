package com.altarel.profile;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int profile_calendar_select = 2131755175;
        public static final int profile_dialog_unfollow_icon = 2131755176;
        public static final int profile_gender_female = 2131755177;
        public static final int profile_gender_male = 2131755178;
        public static final int profile_gender_other = 2131755179;
        public static final int profile_search_icon = 2131755180;
        public static final int profile_yinhao_1 = 2131755181;
        public static final int profile_yinhao_2 = 2131755182;

        private mipmap() {
        }
    }

    public static final class id {
        public static final int action = 2131361855;
        public static final int avatar = 2131361972;
        public static final int birthday = 2131362024;
        public static final int cancel = 2131362114;
        public static final int country_name = 2131362232;
        public static final int data_list = 2131362247;
        public static final int et_nick_name = 2131362378;
        public static final int female = 2131362409;
        public static final int followers = 2131362448;
        public static final int following = 2131362449;
        public static final int friends = 2131362467;
        public static final int gender = 2131362474;
        public static final int hint = 2131362528;
        public static final int info = 2131362577;
        public static final int label_hint = 2131362628;
        public static final int label_icon = 2131362629;
        public static final int label_like = 2131362630;
        public static final int label_name = 2131362631;
        public static final int labels = 2131362636;
        public static final int layout = 2131362639;
        public static final int layout_back = 2131362645;
        public static final int layout_content = 2131362655;
        public static final int layout_name = 2131362674;
        public static final int layout_search = 2131362684;
        public static final int layout_title = 2131362693;
        public static final int left_cancel = 2131362705;
        public static final int line = 2131362738;
        public static final int locations = 2131362771;
        public static final int male = 2131362782;
        public static final int name = 2131362865;
        public static final int next = 2131362879;
        public static final int nick_name = 2131362916;
        public static final int pagview = 2131363002;
        public static final int radioGroup = 2131363076;
        public static final int refresh_layout = 2131363118;
        public static final int right_save = 2131363142;
        public static final int search = 2131363204;
        public static final int search_icon = 2131363212;
        public static final int select = 2131363227;
        public static final int select_birthday = 2131363228;
        public static final int select_country = 2131363229;
        public static final int state_view = 2131363324;
        public static final int statusBar = 2131363329;
        public static final int status_bar = 2131363330;
        public static final int tab_line = 2131363375;
        public static final int tip = 2131363455;
        public static final int title_img_left = 2131363469;
        public static final int top_container = 2131363494;
        public static final int type_labels = 2131363533;
        public static final int type_name = 2131363534;
        public static final int user_name = 2131363556;
        public static final int view_pager2 = 2131363578;
        public static final int view_title = 2131363580;
        public static final int what = 2131363614;
        public static final int when = 2131363615;
        public static final int where = 2131363616;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login_edit_birthday = 2131558474;
        public static final int activity_login_edit_gender = 2131558475;
        public static final int activity_login_edit_label = 2131558476;
        public static final int activity_login_edit_nick_name = 2131558477;
        public static final int activity_login_edit_profilelabel = 2131558478;
        public static final int activity_login_edit_ready = 2131558479;
        public static final int activity_login_edit_where = 2131558480;
        public static final int activity_login_location = 2131558481;
        public static final int item_label_type = 2131558699;
        public static final int item_label_type_label = 2131558700;
        public static final int item_label_type_test = 2131558701;
        public static final int item_selection_location = 2131558727;
        public static final int profile_activity_friends = 2131558859;
        public static final int profile_activity_search = 2131558860;
        public static final int profile_dialog_unfollow = 2131558861;
        public static final int profile_fragment_user_relation = 2131558862;
        public static final int profile_item_following = 2131558863;
        public static final int profile_view_ration_no_data = 2131558865;
        public static final int view_left_cancel = 2131558920;
        public static final int view_right_save = 2131558940;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int profile_divider = 2131231364;
        public static final int profile_edit_gender_item_bg = 2131231365;
        public static final int profile_edit_gender_text_color = 2131231366;
        public static final int profile_edit_label_default_icon = 2131231367;
        public static final int profile_edit_label_item_bg = 2131231368;
        public static final int profile_edit_label_save_text_color = 2131231369;
        public static final int profile_edit_label_text_color = 2131231370;
        public static final int profile_edit_nick_name_bg = 2131231371;
        public static final int profile_edit_nick_name_error_bg = 2131231372;
        public static final int profile_lable_btn_bg = 2131231373;
        public static final int profile_search_bg = 2131231374;
        public static final int profile_selector_relation_bg = 2131231375;
        public static final int profile_selector_relation_text = 2131231376;
        public static final int profile_selector_title_tab_text = 2131231377;
        public static final int profile_unfollow_bg = 2131231378;

        private drawable() {
        }
    }

    public static final class string {
        public static final int profile_birthday = 2131951937;
        public static final int profile_birthday_hint = 2131951938;
        public static final int profile_btn_next = 2131951940;
        public static final int profile_edit_nick_tip = 2131951941;
        public static final int profile_edit_tags = 2131951942;
        public static final int profile_female = 2131951943;
        public static final int profile_gender = 2131951944;
        public static final int profile_gender_hint = 2131951945;
        public static final int profile_label_like_hint = 2131951946;
        public static final int profile_label_limit_tip = 2131951947;
        public static final int profile_lable_like = 2131951948;
        public static final int profile_male = 2131951949;
        public static final int profile_nick_edit_hint = 2131951950;
        public static final int profile_nick_edit_tip = 2131951951;
        public static final int profile_nick_name = 2131951952;
        public static final int profile_nick_name_hint = 2131951953;
        public static final int profile_other = 2131951956;
        public static final int profile_ready_for_yourtrip = 2131951958;
        public static final int profile_secret = 2131951959;
        public static final int profile_title_cancel = 2131951960;
        public static final int profile_title_save = 2131951961;
        public static final int profile_user_chat = 2131951962;
        public static final int profile_user_follow = 2131951963;
        public static final int profile_user_following = 2131951964;
        public static final int profile_user_friends = 2131951965;
        public static final int profile_what_your = 2131951966;
        public static final int profile_when = 2131951967;
        public static final int profile_where_are_you = 2131951968;

        private string() {
        }
    }
}
