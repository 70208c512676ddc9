package com.altarel.wallet;

public final class R
{
    private R()
    {
    }

    public static final class id
    {
        public static final int title_img_left = 0x7f0a068d;
        public static final int tv_test = 0x7f0a06c8;
        public static final int info = 0x7f0a0311;
        public static final int status = 0x7f0a0600;
        public static final int sub_title = 0x7f0a0616;
        public static final int right_transactions = 0x7f0a054a;


        public static final int receive_top = 0x7f0a0520;
        public static final int layout_title = 0x7f0a0385;
        public static final int wallet_swap = 0x7f0a070b;
        public static final int swap = 0x7f0a0621;
        public static final int swap_rate_value = 0x7f0a0623;
        public static final int swap_fee_value = 0x7f0a0622;

        public static final int wallet_swap_icon = 0x7f0a070e;
        public static final int wallet_swap_bg = 0x7f0a070c;
        public static final int wallet_swap_error = 0x7f0a070d;

        public static final int refresh_layout = 0x7f0a052e;
        public static final int transaction_list = 0x7f0a06ac;
        public static final int from = 0x7f0a02a4;
        public static final int to = 0x7f0a0695;
        public static final int time = 0x7f0a0676;
        public static final int line = 0x7f0a03b2;
        public static final int title = 0x7f0a0682;


        public static final int text_token = 0x7f0a066a;

        public static final int gold_token = 0x7f0a02ca;
        public static final int silver_token = 0x7f0a05c5;
        public static final int layout_withdraw = 0x7f0a038c;

        public static final int retry = 0x7f0a0537;
        public static final int amount = 0x7f0a009a;
        public static final int successfully_icon = 0x7f0a061e;
        public static final int address_value = 0x7f0a006e;
        public static final int out_et_address = 0x7f0a0499;
        public static final int out_et_value = 0x7f0a049a;
        public static final int amount_value = 0x7f0a009b;
        public static final int balance_value = 0x7f0a00cd;
        public static final int fee_value = 0x7f0a0264;
        public static final int layout_from = 0x7f0a0368;

        public static final int out_from_Max = 0x7f0a049c;
        public static final int withdraw = 0x7f0a0724;
        public static final int out_amount = 0x7f0a0497;
        public static final int out_available = 0x7f0a0498;
        public static final int withdraw_all = 0x7f0a0725;
        public static final int out_from = 0x7f0a049b;
        public static final int withdraw_amount = 0x7f0a0726;
        public static final int coin_name = 0x7f0a0174;

        public static final int out_from_select = 0x7f0a049e;
        public static final int gas_fee = 0x7f0a02a9;
        public static final int out_to_estimate = 0x7f0a04a8;

        public static final int root = 0x7f0a054d;

        public static final int cancel = 0x7f0a0142;

        public static final int gold_icon = 0x7f0a02c9;
        public static final int wallet_exchange = 0x7f0a0708;
        public static final int token_list = 0x7f0a069c;
        public static final int out_top_balance = 0x7f0a04ae;
        public static final int out_from_type_icon = 0x7f0a049f;
        public static final int out_from_type_name = 0x7f0a04a0;
        public static final int out_from_value = 0x7f0a04a1;
        public static final int out_request = 0x7f0a04a4;

        public static final int out_ll_address = 0x7f0a04a2;
        public static final int out_paste = 0x7f0a04a3;

        public static final int download = 0x7f0a0204;
        public static final int out_to = 0x7f0a04a5;
        public static final int out_to_select = 0x7f0a04a9;
        public static final int out_to_type_icon = 0x7f0a04aa;
        public static final int out_to_balance = 0x7f0a04a6;
        public static final int out_to_type_name = 0x7f0a04ab;
        public static final int out_to_value = 0x7f0a04ac;
        public static final int out_from_default_value = 0x7f0a049d;
        public static final int out_to_default_value = 0x7f0a04a7;
        public static final int layout_swap = 0x7f0a0382;
        public static final int layout_to = 0x7f0a0386;
        public static final int layout_fee = 0x7f0a0367;
        public static final int layout_gas_fee = 0x7f0a0369;
        public static final int layout_date = 0x7f0a0362;
        public static final int successfully_goto_home = 0x7f0a061c;
        public static final int successfully_text = 0x7f0a061f;

        public static final int successfully_hint = 0x7f0a061d;

        public static final int layout_out_to = 0x7f0a0374;
        public static final int enter = 0x7f0a0239;

        public static final int btn_swap = 0x7f0a012a;
        public static final int nsv = 0x7f0a0480;
        public static final int loading = 0x7f0a03c8;
        public static final int insufficient_balance = 0x7f0a0318;

        public static final int dialog_view = 0x7f0a01ef;

        public static final int layout_ex = 0x7f0a0365;
        public static final int layout_address = 0x7f0a0350;
        public static final int standard = 0x7f0a05f4;
        public static final int layout_amount = 0x7f0a0352;
        public static final int tab_line = 0x7f0a062f;
        public static final int balance = 0x7f0a00c9;

        public static final int coin = 0x7f0a016d;
        public static final int state_view = 0x7f0a05fc;

        public static final int layout_back = 0x7f0a0355;
        public static final int right = 0x7f0a053e;
        public static final int right_close = 0x7f0a0541;
        public static final int right_refresh = 0x7f0a0545;
        public static final int layout_time = 0x7f0a0384;
        public static final int layout_btn = 0x7f0a035a;
        public static final int layout_coin_select = 0x7f0a035c;
        public static final int record_list = 0x7f0a0524;
        public static final int coin_icon = 0x7f0a0171;
        public static final int coin_type = 0x7f0a0175;
        public static final int coin_balance = 0x7f0a016e;
        public static final int coin_list = 0x7f0a0173;
        public static final int statusBar = 0x7f0a0601;
        public static final int feedback = 0x7f0a0266;
        public static final int view_pager2 = 0x7f0a06fa;
        public static final int view_title = 0x7f0a06fc;

        public static final int confirm = 0x7f0a0190;
        public static final int details_account = 0x7f0a01e1;
        public static final int details_account_type = 0x7f0a01e2;
        public static final int details_amount = 0x7f0a01e3;
        public static final int details_data = 0x7f0a01e4;
        public static final int details_data_start = 0x7f0a01e5;
        public static final int details_fee = 0x7f0a01e6;
        public static final int details_type_state = 0x7f0a01e7;
        public static final int swap_succeed = 0x7f0a0624;
        public static final int swap_token = 0x7f0a0625;
        public static final int withdraw_icon = 0x7f0a0727;
        public static final int withdraw_list = 0x7f0a0728;
        public static final int withdraw_title = 0x7f0a0729;
        public static final int withdraw_to = 0x7f0a072a;
        public static final int withdraw_token = 0x7f0a072b;

        private id()
        {
        }
    }

    public static final class layout
    {
        public static final int wallet_activity_token_enter = 0x7f0d022d;


        public static final int wallet_dialog_withdraw_comfirm = 0x7f0d0234;


        public static final int wallet_activity_withdraw = 0x7f0d022f;
        public static final int wallet_dialog_select_token = 0x7f0d0232;
        public static final int wallet_item_withdraw_token = 0x7f0d023d;

        public static final int wallet_view_right_transactions = 0x7f0d023f;
        public static final int wallet_dialog_transactions_details = 0x7f0d0233;
        public static final int wallet_dialog_address_error = 0x7f0d0230;

        public static final int wallet_item_transaction_swap = 0x7f0d023a;
        public static final int wallet_activity_record_gold_silver = 0x7f0d022b;
        public static final int wallet_view_record_no_data = 0x7f0d023e;
        public static final int wallet_activity_transctions = 0x7f0d022e;
        public static final int wallet_item_record = 0x7f0d0238;
        public static final int view_right_close = 0x7f0d021a;


        public static final int wallet_activity_swap = 0x7f0d022c;
        public static final int wallet_fragment_record_gold_transaction = 0x7f0d0235;


        public static final int wallet_item_transaction_withdraw = 0x7f0d023b;

        public static final int fragment_dialog_swap = 0x7f0d00f5;

        public static final int activity_cash_out_submitted = 0x7f0d002c;
        public static final int activity_test = 0x7f0d007b;
        public static final int view_right_refresh_and_close = 0x7f0d021b;
        public static final int wallet_dialog_coin_select = 0x7f0d0231;
        public static final int wallet_fragment_swap_withdraw_transaction = 0x7f0d0236;
        public static final int wallet_item_coin_select = 0x7f0d0237;
        public static final int wallet_item_select_token = 0x7f0d0239;
        public static final int wallet_item_withdraw_list = 0x7f0d023c;

        private layout()
        {
        }
    }

    public static final class drawable
    {
        public static final int wallet_selector_record_tab_text = 0x7f0803d9;
        public static final int wallet_transparent = 0x7f0803e1;
        public static final int wallet_out_from_bg = 0x7f0803d8;
        public static final int wallet_swap_btn_bg = 0x7f0803dd;

        public static final int wallet_transactions_details_bg = 0x7f0803e0;
        public static final int wallet_shape_solid_eeeeee_rd12 = 0x7f0803dc;

        public static final int wallet_swap_ex_bg = 0x7f0803de;
        public static final int wallet_btn_can_click_bg = 0x7f0803d0;
        public static final int wallet_btn_not_click_bg = 0x7f0803d1;

        public static final int wallet_dialog_white_bg = 0x7f0803d7;
        public static final int wallet_btn_swap_bg_rd12 = 0x7f0803d2;
        public static final int wallet_shape_343435_rd8 = 0x7f0803da;
        public static final int wallet_dialog_bottom_bg = 0x7f0803d4;

        public static final int wallet_dialog_coin_select_white_bg = 0x7f0803d5;
        public static final int wallet_bg_select_token_item = 0x7f0803cf;
        public static final int wallet_shape_solid_343435_rd12 = 0x7f0803db;
        public static final int wallet_dialog_select_bottom_bg = 0x7f0803d6;

        public static final int wallet_btn_swap_text_color = 0x7f0803d3;
        public static final int wallet_text_select_token = 0x7f0803df;

        private drawable()
        {
        }
    }

    public static final class mipmap
    {
        public static final int wallet_swap_time = 0x7f100118;
        public static final int wallet_out_swap_bg = 0x7f100112;

        public static final int wallet_enter_hand = 0x7f10010e;

        public static final int wallet_enter_info = 0x7f10010f;
        public static final int wallet_redeemed_successfully = 0x7f100113;
        public static final int wallet_transaction_withdraw_right = 0x7f100119;
        public static final int right_close_icon = 0x7f1000af;
        public static final int wallet_coin_default_icon = 0x7f10010b;
        public static final int wallet_exchange_biaance_icon = 0x7f100110;


        public static final int wallet_cash_out_swap_icon = 0x7f10010a;
        public static final int wallet_out_select_up = 0x7f100111;
        public static final int wallet_coin_usdt_icon = 0x7f10010c;

        public static final int wallet_swap_feedback_icon = 0x7f100116;
        public static final int wallet_swap_down_selected = 0x7f100115;
        public static final int wallet_withdraw_coin_type_select = 0x7f10011a;

        public static final int right_refresh_icon = 0x7f1000b0;
        public static final int wallet_swap_succeed_icon = 0x7f100117;
        public static final int wallet_dialog_top = 0x7f10010d;
        public static final int wallet_swap_down = 0x7f100114;

        private mipmap()
        {
        }
    }

    public static final class string
    {
        public static final int wallet_swap_fee_value = 0x7f1301c3;

        public static final int wallet_account_type = 0x7f1301be;
        public static final int wallet_amount_value = 0x7f1301bf;
        public static final int wallet_available_value = 0x7f1301c0;
        public static final int wallet_invalid_address = 0x7f1301c1;
        public static final int wallet_standard_type = 0x7f1301c2;
        public static final int wallet_swap_rate = 0x7f1301c4;
        public static final int wallet_swap_successful = 0x7f1301c5;
        public static final int wallet_time_refresh = 0x7f1301c7;
        public static final int wallet_title_cash_out = 0x7f1301c8;
        public static final int wallet_title_redeemed_successfully = 0x7f1301c9;
        public static final int wallet_title_swap = 0x7f1301ca;
        public static final int wallet_title_token_center = 0x7f1301cb;
        public static final int wallet_type_value = 0x7f1301cc;
        public static final int wallet_withdraw_standard = 0x7f1301cd;

        private string()
        {
        }
    }

}
