/*
 * Screen opened through a plain startActivity call, so it returns no result to its caller.
 * createPresenter returns null, so no presenter backs it.
 */
package com.altarel.base.pages.account;

import android.content.Context;
import android.content.Intent;

import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;

public class SetPasswordActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
