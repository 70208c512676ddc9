package com.altarel.base.pay.like;

import android.content.Context;
import android.content.Intent;

/**
 * Spark top-up. The page itself is the task part's TokenCenterActivity (spark balance and the
 * products to buy), which nothing else opens; it is named, not imported, as base does not build
 * against the parts.
 */
public class LikeBuyActivity {
    private static final String PAGE = "com.altarel.android.task.pages.TokenCenterActivity";

    public static void start(Context context) {
        context.startActivity(new Intent().setClassName(context, PAGE));
    }
}
