package com.altarel.android.nft;

public final class R {
  private R() {}

  public static final class color {
    public static final int selector_33_80 = 2131100466;

    private color() {}
  }

  public static final class dimen {
    public static final int kyc_state_view_loading_size = 2131165771;

    private dimen() {}
  }

  public static final class drawable {
    public static final int nft_btn_bg = 2131231344;

    public static final int nft_btn_unfold_bg = 2131231345;

    public static final int nft_dialog_coin_select_heart_bg = 2131231346;

    public static final int nft_dialog_coin_select_spark_bg = 2131231347;

    public static final int nft_dialog_coin_type_bg = 2131231348;

    private drawable() {}
  }

  public static final class id {
    public static final int view_title = 2131363580;

    public static final int btn = 2131362084;

    public static final int close = 2131362153;

    public static final int coin_heart_icon = 2131362160;

    public static final int coin_icon = 2131362161;

    public static final int contractName = 2131362219;

    public static final int cr_refresh_view = 2131362236;

    public static final int dialog_back = 2131362280;

    public static final int dialog_close = 2131362284;

    public static final int dialog_title = 2131362286;

    public static final int dialog_view = 2131362287;

    public static final int layout_address = 2131362640;

    public static final int layout_block_chain = 2131362647;

    public static final int layout_coin = 2131362651;

    public static final int layout_heart = 2131362668;

    public static final int layout_heart_price = 2131362669;

    public static final int layout_own = 2131362677;

    public static final int layout_price = 2131362679;

    public static final int layout_spark = 2131362688;

    public static final int layout_spark_price = 2131362689;

    public static final int layout_token = 2131362695;

    public static final int nft_block_chain = 2131362881;

    public static final int nft_contract_address = 2131362882;

    public static final int nft_contract_name = 2131362883;

    public static final int nft_heart_price_discount = 2131362891;

    public static final int nft_heart_price_ori = 2131362892;

    public static final int nft_heart_selection = 2131362893;

    public static final int nft_icon = 2131362894;

    public static final int nft_name = 2131362898;

    public static final int nft_own = 2131362899;

    public static final int nft_price_discount = 2131362900;

    public static final int nft_price_ori = 2131362901;

    public static final int nft_purchase = 2131362903;

    public static final int nft_right = 2131362906;

    public static final int nft_spark_price_discount = 2131362908;

    public static final int nft_spark_price_ori = 2131362909;

    public static final int nft_spark_selection = 2131362910;

    public static final int nft_supported = 2131362912;

    public static final int nft_token_standard = 2131362914;

    public static final int nft_unfold = 2131362915;

    public static final int recycle_view = 2131363113;

    public static final int recycler_view = 2131363116;

    public static final int state_view = 2131363324;

    public static final int sub_title = 2131363350;

    public static final int title = 2131363458;

    private id() {}
  }

  public static final class layout {
    public static final int nft_activity_nft = 2131558818;

    public static final int nft_dialog_buy_nft = 2131558819;

    public static final int nft_dialog_payment = 2131558820;

    public static final int nft_item_contract = 2131558822;

    public static final int nft_item_token = 2131558823;

    public static final int nft_purchase_successful = 2131558824;

    public static final int nft_view_no_data = 2131558825;

    private layout() {}
  }

  public static final class mipmap {
    public static final int nft_coin_selection = 2131755165;

    public static final int nft_coin_type_right = 2131755166;

    public static final int nft_heart_coin = 2131755167;

    public static final int nft_left_back = 2131755168;

    public static final int nft_left_close = 2131755169;

    public static final int nft_no_data = 2131755170;

    public static final int nft_right_more_pack_up = 2131755171;

    public static final int nft_right_more_unfold = 2131755172;

    public static final int nft_spark_coin = 2131755173;

    public static final int nft_supported = 2131755174;

    private mipmap() {}
  }

  public static final class string {
    public static final int kyc_btn_failed = 2131951798;

    public static final int kyc_btn_verified = 2131951799;

    public static final int kyc_fail_tips = 2131951802;

    public static final int kyc_fail_title = 2131951803;

    public static final int kyc_success_title = 2131951804;

    public static final int kyc_tip_top = 2131951805;

    public static final int kyc_tips_bottom = 2131951806;

    private string() {}
  }
}
