/*
 * Holds the string keys used to put and read extras carried to routed screens, grouped by feature.
 */
package com.altarel.base.router;

public class ActivityKeyConstant {
    /*Login*/
    public static final String KEY_USER_PLANET = "key_user_planet";
    public static final String KEY_SELECTED_COUNTRY = "selected_country";
    public static final String KEY_SELECTED_COUNTRY_STR = "selected_country_str";
    public static final String KEY_USER_LABELS = "key_user_labels";
    public static final String KEY_PLANET = "key_planet";
    /**
     * The value's prefix differs from the constant name, so code must use the constant rather than
     * retype the string.
     */
    public static final String KEY_LABEL_LABELS = "soul_label_labels";

    /*Test*/

    public static final String KEY_SOUL_TEST_QUESTION = "soul_test_question";
    public static final String KEY_SOUL_TEST_QUESTION_RESULT = "soul_test_question_result";
    public static final String KEY_SOUL_TEST_QUESTION_ANSWER = "soul_test_question_answer";

    /*Avatar*/
    public static final String AVATAR_NEED_SCROLL_END = "avatar_need_scroll_end";
    public static final String USER_NAME = "user_name";
    /**
     * Its value equals USER_NAME's, so both constants name the same extra and a value put under
     * one is read back under the other.
     */
    public static final String RELATIONS_TAB = "user_name";




    public static final String KEY_LOCATION_TITLE = "key_location_title";


    /*Global*/
    public static final String KEY_MAIN_TAB = "key_main_tab";


    /*Error Code*/
    public static final String KEY_ERROR_MESSAGE = "key_error_message";

    public static final String KEY_SBT_ID = "key_sbt_id";


    /*Regional Preference*/
    public static final String KEY_REGION_CAN_SAVE = "key_region_can_save";

    public static final String KEY_IS_SHOW_CLOSE_BTN = "key_is_show_close_btn";


}
