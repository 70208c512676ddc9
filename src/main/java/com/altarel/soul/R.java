package com.altarel.soul;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int soul_test_answer_horizontal_divider=0x7f080355;

    public static final int soul_test_answer_progress_divider=0x7f080356;

    public static final int soul_test_answer_vertical_divider=0x7f080357;

    public static final int soul_test_card_divider=0x7f080358;

    public static final int soul_test_divider=0x7f080359;

    public static final int soul_test_item_answer_item_normal=0x7f08035a;

    public static final int soul_test_item_answer_item_select=0x7f08035b;

    public static final int soul_test_item_answer_progress_normal=0x7f08035c;

    public static final int soul_test_item_answer_progress_select=0x7f08035d;

    public static final int soul_test_question_item_bg=0x7f08035e;

    public static final int soul_test_question_start_bg=0x7f08035f;

    public static final int soul_test_result_attract_bg=0x7f080360;

    public static final int soul_test_result_card_save_btn_bg=0x7f080361;

    public static final int soul_test_result_continue_bg=0x7f080362;

    public static final int soul_test_result_labels_bg=0x7f080363;

    public static final int soul_test_result_labels_card_bg=0x7f080364;

    public static final int soul_test_result_qr_bg=0x7f080365;

    public static final int soul_test_result_save_bg=0x7f080366;
  }

  public static final class id {
    private id() {}

    public static final int answer_icon=0x7f0a009f;

    public static final int answer_recycler_view=0x7f0a00a0;

    public static final int content=0x7f0a01a2;

    public static final int hint=0x7f0a02e0;

    public static final int iv_love=0x7f0a032e;

    public static final int label_name=0x7f0a0347;

    public static final int layout=0x7f0a034f;

    public static final int next=0x7f0a043f;

    public static final int pagview=0x7f0a04ba;

    public static final int progress_recycler_view=0x7f0a04f9;

    public static final int question=0x7f0a04ff;

    public static final int question_title=0x7f0a0500;

    public static final int root=0x7f0a054d;

    public static final int start=0x7f0a05f5;

    public static final int state_view=0x7f0a05fc;

    public static final int status_bar=0x7f0a0602;

    public static final int type=0x7f0a06cc;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_answer_commit=0x7f0d0023;

    public static final int activity_answer_question=0x7f0d0024;

    public static final int activity_answer_ready=0x7f0d0025;

    public static final int item_answer=0x7f0d011b;

    public static final int item_question_view=0x7f0d0143;

    public static final int item_result_card_label=0x7f0d0145;

    public static final int item_result_label=0x7f0d0146;

    public static final int view_question_start=0x7f0d0216;

    public static final int view_question_topic=0x7f0d0217;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int soul_test_answer_beach=0x7f1000df;

    public static final int soul_test_answer_book=0x7f1000e0;

    public static final int soul_test_answer_bubble=0x7f1000e1;

    public static final int soul_test_answer_coffee=0x7f1000e2;

    public static final int soul_test_answer_flower=0x7f1000e3;

    public static final int soul_test_answer_glasses=0x7f1000e4;

    public static final int soul_test_answer_heart=0x7f1000e5;

    public static final int soul_test_answer_house=0x7f1000e6;

    public static final int soul_test_answer_ready=0x7f1000e7;

    public static final int soul_test_answer_sweat=0x7f1000e8;

    public static final int soul_test_answer_tent=0x7f1000e9;

    public static final int soul_test_answer_think=0x7f1000ea;

    public static final int soul_test_answer_trumpet=0x7f1000eb;

    public static final int soul_test_result_save=0x7f1000ec;

    public static final int soule_test_start_right=0x7f1000ed;
  }

  public static final class string {
    private string() {}

    public static final int soul_test_answer_commit=0x7f13018b;

    public static final int soul_test_answer_question_1=0x7f13018c;

    public static final int soul_test_answer_question_2=0x7f13018d;

    public static final int soul_test_answer_question_3=0x7f13018e;

    public static final int soul_test_answer_question_4=0x7f13018f;

    public static final int soul_test_answer_question_5=0x7f130190;

    public static final int soul_test_answer_ready_title=0x7f130191;

    public static final int soul_test_results_to_match_friends=0x7f130192;

    public static final int soul_test_title=0x7f130193;

    public static final int sout_text_no_2=0x7f130194;
  }
}
