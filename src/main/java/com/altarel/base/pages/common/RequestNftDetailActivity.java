/*
 * Fetches the detail of one NFT, given a contract and a token string, and returns it to the
 * calling activity as a result. startForResult launches it with both values as extras. onCreate
 * reads them, shows a progress dialog and asks the presenter to load the detail. The answer
 * arrives in onGetNftDetailResult, which finishes with RESULT_OK and the detail, or with
 * RESULT_FIRST_USER after an error; back press gives RESULT_CANCELED.
 */
package com.altarel.base.pages.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.resp.GetNftDetailResult;

public class RequestNftDetailActivity extends BaseActivity<RequestNftDetailContract.Presenter> implements RequestNftDetailContract.IView {

    public static void startForResult(Activity activity,String contract,String token) {
        Intent intent = new Intent(activity, RequestNftDetailActivity.class);
        intent.putExtra("contract",contract);
        intent.putExtra("token",token);
        // The caller receives the outcome in onActivityResult under request code 4135, so it must
        // match on that value.
        activity.startActivityForResult(intent,4135);
    }

    private String contract;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_nft_detail);
        contract = getIntent().getStringExtra("contract");
        token = getIntent().getStringExtra("token");
        showProgressDialog("");
        mPresenter.getNftDetail(contract,token);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public RequestNftDetailContract.Presenter createPresenter() {
        return new RequestNftDetailContract.Presenter(this);
    }

    @Override
    public void onGetNftDetailResult(boolean success, GetNftDetailResult result, String msg) {
        dismissProgress();
        if(success){
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            showRedSnack(msg);
            // Finishing is delayed by 1000 ms so the red snackbar can be seen before the screen
            // closes. RESULT_FIRST_USER lets the caller tell a failed load apart from the
            // RESULT_CANCELED sent on back press.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_FIRST_USER);
                    finish();
                }
            },1000);
        }
    }
}
