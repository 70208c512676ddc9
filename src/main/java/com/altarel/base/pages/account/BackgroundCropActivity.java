/*
 * Shows the background-crop layout and registers a click listener only on the title back view,
 * which closes the screen. It is opened for a result and creates no presenter.
 */
package com.altarel.base.pages.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;

public class BackgroundCropActivity extends BaseActivity implements View.OnClickListener {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BackgroundCropActivity.class);
        // The caller receives this screen's result in onActivityResult under request code 4098.
        activity.startActivityForResult(intent, 4098);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_crop);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initialize(){
        View backView = findViewById(R.id.title_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back){
            finish();
        }else if (id == R.id.save){

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
