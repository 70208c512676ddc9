package com.altarel.android.kyc;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int kyc_btn_failed = 2131951798;
    
    public static final int kyc_btn_verified = 2131951799;
    
    public static final int kyc_fail_face_btn = 2131951800;
    
    public static final int kyc_fail_limit = 2131951801;
    
    public static final int kyc_fail_tips = 2131951802;
    
    public static final int kyc_fail_title = 2131951803;
    
    public static final int kyc_success_title = 2131951804;
    
    public static final int kyc_tip_top = 2131951805;
    
    public static final int kyc_tips_bottom = 2131951806;
    
    private string() {
    }
  }

  public static final class dimen {
    public static final int kyc_state_view_loading_size = 2131165771;
    
    private dimen() {
    }
  }

  public static final class drawable {
    public static final int kyc_icon_arrow_down = 2131231262;
    
    public static final int kyc_icon_fail = 2131231263;
    
    public static final int kyc_icon_success = 2131231264;
    
    public static final int kyc_icon_tips_facing = 2131231265;
    
    public static final int kyc_icon_tips_light = 2131231266;
    
    public static final int kyc_icon_tips_mask = 2131231267;
    
    public static final int kyc_img_preview_circle = 2131231268;
    
    public static final int kyc_img_preview_head = 2131231269;
    
    public static final int kyc_phone_edit_bg = 2131231270;
    
    public static final int kyc_sheet_bg = 2131231271;
    
    public static final int kyc_sheet_handle = 2131231272;
    
    private drawable() {
    }
  }

  public static final class layout {
    public static final int kyc_face_recognition_activity = 2131558739;
    
    public static final int kyc_pick_country = 2131558740;
    
    public static final int kyc_pick_country_item = 2131558741;
    
    public static final int kyc_result_activity = 2131558742;
    
    public static final int kyc_sheet_face_tips = 2131558743;
    
    public static final int kyc_tips_activity = 2131558744;
    
    public static final int kyc_verify_phone_activity = 2131558745;
    
    private layout() {
    }
  }

  public static final class color {
    public static final int selector_33_80 = 2131100466;
    
    private color() {
    }
  }

  public static final class id {
    public static final int auth_tips_btn = 2131361960;
    
    public static final int cancel = 2131362114;
    
    public static final int country_wheel = 2131362233;
    
    public static final int kyc_code_edit = 2131362613;
    
    public static final int kyc_code_edit_arrow = 2131362614;
    
    public static final int kyc_country_code = 2131362615;
    
    public static final int kyc_face_preview_frame = 2131362616;
    
    public static final int kyc_face_tips_button = 2131362617;
    
    public static final int kyc_get_code = 2131362618;
    
    public static final int kyc_phone_edit = 2131362619;
    
    public static final int kyc_rs_button = 2131362620;
    
    public static final int kyc_rs_desc = 2131362621;
    
    public static final int kyc_rs_icon = 2131362622;
    
    public static final int kyc_rs_title = 2131362623;
    
    public static final int kyc_tips_bottom = 2131362624;
    
    public static final int kyc_verify = 2131362625;
    
    public static final int kyc_verify_voice = 2131362626;
    
    public static final int label = 2131362627;
    
    public static final int ok = 2131362947;
    
    public static final int previewView = 2131363045;
    
    public static final int state_view = 2131363324;
    
    public static final int title = 2131363458;
    
    private id() {
    }
  }
}
