package com.altarel.android.task;

public final class R {

  private R() {
  }

  public static final class color {

    public static final int black = 0x7f06003b;

    public static final int purple_200 = 0x7f060323;

    public static final int purple_500 = 0x7f060324;

    public static final int purple_700 = 0x7f060325;

    public static final int selector_blue_33_checkable = 0x7f06033b;

    public static final int selector_blue_blue_translucent = 0x7f06033c;

    public static final int selector_task_cashout = 0x7f060344;

    public static final int teal_200 = 0x7f060355;

    public static final int teal_700 = 0x7f060356;

    public static final int white = 0x7f06038b;

    private color() {
    }
  }

  public static final class dimen {

    public static final int task_state_view_loading_size = 0x7f070447;

    private dimen() {
    }
  }

  public static final class drawable {

    public static final int ic_task_shape_chat_recharge_selected_bg = 0x7f08012f;

    public static final int task_box_bottom_text_color = 0x7f080381;

    public static final int task_btn_balance_action_bg = 0x7f080382;

    public static final int task_btn_claim_reward_bg = 0x7f080383;

    public static final int task_cashout_options_bg = 0x7f080384;

    public static final int task_cashout_selected_bg = 0x7f080385;

    public static final int task_cashout_text_color = 0x7f080386;

    public static final int task_icon_action_box_done = 0x7f080387;

    public static final int task_icon_action_done = 0x7f080388;

    public static final int task_icon_action_not_done = 0x7f080389;

    public static final int task_icon_balance_in = 0x7f08038a;

    public static final int task_icon_balance_out = 0x7f08038b;

    public static final int task_icon_be_invited = 0x7f08038c;

    public static final int task_icon_chat_recharge_btn = 0x7f08038d;

    public static final int task_icon_coin = 0x7f08038e;

    public static final int task_icon_done = 0x7f08038f;

    public static final int task_icon_fq = 0x7f080390;

    public static final int task_icon_go = 0x7f080391;

    public static final int task_icon_heart = 0x7f080392;

    public static final int task_icon_invite = 0x7f080393;

    public static final int task_icon_no_connection = 0x7f080394;

    public static final int task_icon_no_content = 0x7f080395;

    public static final int task_icon_post = 0x7f080396;

    public static final int task_icon_spark = 0x7f080397;

    public static final int task_icon_treasure_box_off = 0x7f080398;

    public static final int task_icon_treasure_box_on = 0x7f080399;

    public static final int task_icon_treasure_box_selected = 0x7f08039a;

    public static final int task_icon_unlock = 0x7f08039b;

    public static final int task_img_box_bg = 0x7f08039c;

    public static final int task_img_referral = 0x7f08039d;

    public static final int task_img_timer_top_bg = 0x7f08039e;

    public static final int task_pop_rect = 0x7f08039f;

    public static final int task_pop_trangle = 0x7f0803a0;

    public static final int task_shape_1aa3ff_r17 = 0x7f0803a1;

    public static final int task_shape_all_box_detail_bg = 0x7f0803a2;

    public static final int task_shape_balance_card = 0x7f0803a3;

    public static final int task_shape_balance_heart_card = 0x7f0803a4;

    public static final int task_shape_balance_spark_card = 0x7f0803a5;

    public static final int task_shape_box_detail_bg = 0x7f0803a6;

    public static final int task_shape_box_normal = 0x7f0803a7;

    public static final int task_shape_box_selected = 0x7f0803a8;

    public static final int task_shape_buy_item_vertical_bg = 0x7f0803a9;

    public static final int task_shape_chat_recharge_bottom_selected_bg = 0x7f0803aa;

    public static final int task_shape_chat_recharge_normal_bg = 0x7f0803ab;

    public static final int task_shape_chat_recharge_selected_bg = 0x7f0803ac;

    public static final int task_shape_spark_item_bg = 0x7f0803ad;

    public static final int task_shape_spark_item_horizontal_bg = 0x7f0803ae;

    public static final int task_shape_timer_counting_bg = 0x7f0803af;

    public static final int task_shape_timer_reward_btn_bg = 0x7f0803b0;

    public static final int task_shape_timer_task_ready_bg = 0x7f0803b1;

    public static final int task_shape_timer_task_start = 0x7f0803b2;

    public static final int task_shape_timer_task_tasks_bg = 0x7f0803b3;

    public static final int task_sheet_bg = 0x7f0803b4;

    public static final int task_sheet_handle = 0x7f0803b5;

    public static final int task_yellow_circle_rd12 = 0x7f0803b6;

    private drawable() {
    }
  }

  public static final class id {

    public static final int action_done_image = 0x7f0a004f;

    public static final int action_not_done_text = 0x7f0a0059;

    public static final int action_num = 0x7f0a005a;

    public static final int action_title = 0x7f0a005e;

    public static final int balance = 0x7f0a00c9;

    public static final int balance_label = 0x7f0a00ca;

    public static final int balance_num = 0x7f0a00cb;

    public static final int balance_recycler = 0x7f0a00cc;

    public static final int bg_image = 0x7f0a00e0;

    public static final int box1 = 0x7f0a0102;

    public static final int box1_coin_img = 0x7f0a0103;

    public static final int box1_image = 0x7f0a0104;

    public static final int box1_status = 0x7f0a0105;

    public static final int box1_tv = 0x7f0a0106;

    public static final int box2 = 0x7f0a0107;

    public static final int box2_coin_img = 0x7f0a0108;

    public static final int box2_image = 0x7f0a0109;

    public static final int box2_status = 0x7f0a010a;

    public static final int box2_tv = 0x7f0a010b;

    public static final int box3 = 0x7f0a010c;

    public static final int box3_coin_img = 0x7f0a010d;

    public static final int box3_image = 0x7f0a010e;

    public static final int box3_status = 0x7f0a010f;

    public static final int box3_tv = 0x7f0a0110;

    public static final int box4 = 0x7f0a0111;

    public static final int box4_coin_img = 0x7f0a0112;

    public static final int box4_image = 0x7f0a0113;

    public static final int box4_status = 0x7f0a0114;

    public static final int box4_tv = 0x7f0a0115;

    public static final int box_mission_desc = 0x7f0a0118;

    public static final int box_mission_title = 0x7f0a0119;

    public static final int box_task_description = 0x7f0a011a;

    public static final int box_task_recycler = 0x7f0a011b;

    public static final int box_task_reward = 0x7f0a011c;

    public static final int box_task_reward_icon = 0x7f0a011d;

    public static final int cash_out = 0x7f0a0148;

    public static final int cashout_card = 0x7f0a0149;

    public static final int cashout_radio = 0x7f0a014a;

    public static final int cashout_swap = 0x7f0a014b;

    public static final int claim_reward = 0x7f0a0163;

    public static final int coin_image = 0x7f0a0172;

    public static final int container = 0x7f0a019c;

    public static final int desc = 0x7f0a01db;

    public static final int dialog_view = 0x7f0a01ef;

    public static final int divider = 0x7f0a01fc;

    public static final int earning_icon = 0x7f0a020f;

    public static final int earning_value = 0x7f0a0210;

    public static final int error_desc = 0x7f0a0245;

    public static final int error_image = 0x7f0a0246;

    public static final int error_nothing = 0x7f0a0248;

    public static final int error_title = 0x7f0a0249;

    public static final int frame_layout_box1 = 0x7f0a029b;

    public static final int frame_layout_box2 = 0x7f0a029c;

    public static final int frame_layout_box3 = 0x7f0a029d;

    public static final int frame_layout_box4 = 0x7f0a029e;

    public static final int gift = 0x7f0a02ba;

    public static final int gift_price = 0x7f0a02c3;

    public static final int heart_icon = 0x7f0a02dd;

    public static final int heart_value = 0x7f0a02de;

    public static final int layout = 0x7f0a034f;

    public static final int layout_box = 0x7f0a0359;

    public static final int layout_container = 0x7f0a035e;

    public static final int layout_heart = 0x7f0a036c;

    public static final int like_item_price = 0x7f0a03a4;

    public static final int like_num = 0x7f0a03a8;

    public static final int linear_layout_box1 = 0x7f0a03b8;

    public static final int linear_layout_box2 = 0x7f0a03b9;

    public static final int linear_layout_box3 = 0x7f0a03ba;

    public static final int linear_layout_box4 = 0x7f0a03bb;

    public static final int name = 0x7f0a0431;

    public static final int parent_container = 0x7f0a04c1;

    public static final int receive = 0x7f0a051e;

    public static final int receive_label = 0x7f0a051f;

    public static final int recharge = 0x7f0a0521;

    public static final int recyclerView = 0x7f0a052b;

    public static final int recycler_view = 0x7f0a052c;

    public static final int refresh_view = 0x7f0a052f;

    public static final int reward_btn = 0x7f0a053b;

    public static final int right_record = 0x7f0a0544;

    public static final int root = 0x7f0a054d;

    public static final int rv_spark = 0x7f0a0567;

    public static final int rv_top = 0x7f0a0568;

    public static final int send = 0x7f0a05a1;

    public static final int send_icon = 0x7f0a05a2;

    public static final int send_txt = 0x7f0a05a4;

    public static final int spark_buy = 0x7f0a05df;

    public static final int spark_icon = 0x7f0a05e0;

    public static final int spark_value = 0x7f0a05e1;

    public static final int state_view = 0x7f0a05fc;

    public static final int task_box_content_viewpager = 0x7f0a0649;

    public static final int task_timer_fq_container = 0x7f0a064e;

    public static final int task_timer_started_container = 0x7f0a064f;

    public static final int task_timer_started_desc = 0x7f0a0650;

    public static final int task_timer_started_title = 0x7f0a0651;

    public static final int timer_left_hour = 0x7f0a067a;

    public static final int timer_left_minute = 0x7f0a067b;

    public static final int timer_task_earning = 0x7f0a067c;

    public static final int timer_task_fq = 0x7f0a067d;

    public static final int timer_task_title = 0x7f0a067e;

    public static final int title = 0x7f0a0682;

    public static final int topup = 0x7f0a06aa;

    public static final int tv_cash_out = 0x7f0a06b9;

    public static final int value = 0x7f0a06e6;

    public static final int view_line = 0x7f0a06f6;

    public static final int yes = 0x7f0a073a;

    private id() {
    }
  }

  public static final class layout {

    public static final int activity_tasks = 0x7f0d007a;

    public static final int activity_token_center = 0x7f0d007d;

    public static final int task_activity_chat_recharge = 0x7f0d01f0;

    public static final int task_dialog_forbidden = 0x7f0d01f1;

    public static final int task_dialog_reward = 0x7f0d01f2;

    public static final int task_dialog_withdraw = 0x7f0d01f3;

    public static final int task_heart_cashout_sheet = 0x7f0d01f4;

    public static final int task_item_chat_recharge = 0x7f0d01f5;

    public static final int task_item_spark_buy = 0x7f0d01f6;

    public static final int task_timer_fq_pop = 0x7f0d01f7;

    public static final int task_view_right_record = 0x7f0d01f8;

    public static final int view_task_action_item = 0x7f0d0220;

    public static final int view_task_balance = 0x7f0d0221;

    public static final int view_task_balance_item = 0x7f0d0222;

    public static final int view_task_box = 0x7f0d0223;

    public static final int view_task_box_item = 0x7f0d0224;

    public static final int view_task_error = 0x7f0d0225;

    public static final int view_task_limited_reward = 0x7f0d0226;

    public static final int view_task_referral = 0x7f0d0227;

    public static final int view_task_top_up_spark = 0x7f0d0228;

    private layout() {
    }
  }

  public static final class string {

    public static final int title_token_center = 0x7f1301b2;

    private string() {
    }
  }

  public static final class style {

    public static final int Theme_REAL = 0x7f1402b6;

    private style() {
    }
  }
}
