package com.altarel.space;

public final class R {

    public static final class attr {
        public static final int scroll_first_delay = 2130969671;
        public static final int scroll_interval = 2130969672;
        public static final int scroll_mode = 2130969673;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int space_bg_text_blue = 2131231591;
        public static final int space_bg_text_gold = 2131231592;
        public static final int space_bg_text_green = 2131231593;
        public static final int space_bg_text_orange = 2131231594;
        public static final int space_bg_text_special = 2131231595;
        public static final int space_black_line_rd4_bg = 2131231596;
        public static final int space_dialog_filter_bg = 2131231597;
        public static final int space_filter_age_bg = 2131231598;
        public static final int space_filter_female_left = 2131231599;
        public static final int space_filter_gender_item_bg = 2131231600;
        public static final int space_filter_gender_text_color = 2131231601;
        public static final int space_filter_item_bg = 2131231602;
        public static final int space_filter_male_left = 2131231603;
        public static final int space_filter_other_left = 2131231604;
        public static final int space_filter_planet_blue_left = 2131231605;
        public static final int space_filter_text_color = 2131231606;
        public static final int space_time_bg = 2131231607;
        public static final int space_title_save_text_color = 2131231608;

        private drawable() {
        }
    }

    public static final class id {
        public static final int age_end = 2131361922;
        public static final int age_end_value = 2131361923;
        public static final int age_range = 2131361926;
        public static final int age_start = 2131361927;
        public static final int age_start_value = 2131361928;
        public static final int any = 2131361955;
        public static final int avatar = 2131361972;
        public static final int avatar_default = 2131361977;
        public static final int blue_planet = 2131362032;
        public static final int bottom_view = 2131362045;
        public static final int close = 2131362153;
        public static final int female = 2131362409;
        public static final int filter = 2131362421;
        public static final int gender = 2131362474;
        public static final int gender_all = 2131362476;
        public static final int gender_female = 2131362478;
        public static final int gender_male = 2131362480;
        public static final int golden_planet = 2131362507;
        public static final int green_planet = 2131362512;
        public static final int image_bg = 2131362549;
        public static final int image_matches = 2131362552;
        public static final int layout_age = 2131362641;
        public static final int layout_bg = 2131362646;
        public static final int layout_data = 2131362657;
        public static final int layout_date = 2131362658;
        public static final int layout_gender = 2131362666;
        public static final int layout_location = 2131362672;
        public static final int layout_matches = 2131362673;
        public static final int layout_out = 2131362675;
        public static final int layout_plant = 2131362678;
        public static final int layout_tag = 2131362691;
        public static final int layout_title = 2131362693;
        public static final int line = 2131362738;
        public static final int location = 2131362764;
        public static final int location_text = 2131362768;
        public static final int ly_location = 2131362779;
        public static final int male = 2131362782;
        public static final int matches_time = 2131362791;
        public static final int min_bottom = 2131362823;
        public static final int min_top = 2131362824;
        public static final int mode_forever = 2131362827;
        public static final int mode_once = 2131362828;
        public static final int name = 2131362865;
        public static final int no_data = 2131362921;
        public static final int no_data_content = 2131362922;
        public static final int no_data_title = 2131362923;
        public static final int on_or_off = 2131362952;
        public static final int orange_planet = 2131362965;
        public static final int other = 2131362966;
        public static final int out_toggle = 2131362989;
        public static final int pagview = 2131363002;
        public static final int pant_any = 2131363003;
        public static final int plant = 2131363031;
        public static final int range_age = 2131363091;
        public static final int right_save = 2131363142;
        public static final int root = 2131363149;
        public static final int scroll_view = 2131363202;
        public static final int sec_bottom = 2131363220;
        public static final int sec_top = 2131363221;
        public static final int shake_it_off = 2131363256;
        public static final int special_planet = 2131363299;
        public static final int state_view = 2131363324;
        public static final int status_bar = 2131363330;
        public static final int tag_cloud = 2131363385;
        public static final int tb_location = 2131363410;
        public static final int tip = 2131363455;
        public static final int title = 2131363458;
        public static final int view_bg = 2131363572;
        public static final int view_title = 2131363580;
        public static final int web_view = 2131363611;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_filter = 2131558465;
        public static final int activity_mate = 2131558483;
        public static final int dialog_filter = 2131558611;
        public static final int fragment_space = 2131558658;
        public static final int item_space_view = 2131558730;
        public static final int space_view_right_save = 2131558891;
        public static final int view_match_no_data = 2131558921;
        public static final int view_space_age_range = 2131558942;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int base_space_time_icon = 2131755058;
        public static final int space_bg = 2131755246;
        public static final int space_filter_icon = 2131755247;
        public static final int space_filter_item_bg_right = 2131755248;
        public static final int space_icon_age_bg = 2131755249;
        public static final int space_icon_age_img = 2131755250;
        public static final int space_icon_female = 2131755251;
        public static final int space_icon_female_selected = 2131755252;
        public static final int space_icon_male = 2131755253;
        public static final int space_icon_male_selected = 2131755254;
        public static final int space_icon_other = 2131755255;
        public static final int space_icon_other_selected = 2131755256;
        public static final int space_icon_planet_blue = 2131755257;
        public static final int space_icon_planet_blue_selected = 2131755258;
        public static final int space_icon_planet_golden = 2131755259;
        public static final int space_icon_planet_green = 2131755260;
        public static final int space_icon_planet_orange = 2131755261;
        public static final int space_icon_planet_special = 2131755262;
        public static final int space_match_no_data = 2131755263;
        public static final int space_matches_bg = 2131755264;
        public static final int space_matches_icon = 2131755265;
        public static final int space_plant_bg = 2131755266;
        public static final int space_shake_anim = 2131755267;
        public static final int space_shake_icon = 2131755268;
        public static final int space_top_bg = 2131755269;
        public static final int space_triangle_icon = 2131755270;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int space_shake = 2131886089;

        private raw() {
        }
    }

    public static final class string {
        public static final int space_filter_both = 2131952021;
        public static final int space_filter_female = 2131952022;
        public static final int space_filter_male = 2131952023;
        public static final int space_filter_title = 2131952024;
        public static final int space_matches_left = 2131952025;
        public static final int space_title_filter = 2131952026;
        public static final int space_title_match = 2131952027;
        public static final int space_title_save = 2131952028;

        private string() {
        }
    }

    public static final class styleable {
        public static final int MarqueeTextView_scroll_first_delay = 0;
        public static final int MarqueeTextView_scroll_interval = 1;
        public static final int MarqueeTextView_scroll_mode = 2;
        public static final int[] MarqueeTextView = {R.attr.scroll_first_delay, R.attr.scroll_interval, R.attr.scroll_mode};

        private styleable() {
        }
    }

    private R() {
    }
}
