/*
 * Registration gate screen that lets a user pass either by proving they own a verified NFT or by
 * using an activation code, then hands a LoginVerifyParams back to its caller with RESULT_OK. On
 * creation it asks the presenter for the verified collections and shows them in a horizontal list.
 * A wallet returned by the connect screen, or an address typed into the debug field, goes to the
 * presenter's checkWallet. onCheckNftResult then either finishes with success or opens a failure
 * screen that receives the loaded collections. Results from child screens arrive in
 * onActivityResult, keyed by request code, and each success path closes this activity.
 */
package com.altarel.base.pages.wallets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.account.activate.ActivationCodeActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.LoginVerifyParams;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.nft.NftCollection;
import com.altarel.base.pojo.resp.NftCollectionResp;
import com.altarel.base.pojo.resp.VerifyWalletNftResp;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RegVerifyNftActivity extends BaseActivity<RegVerifyNftContract.Presenter> implements View.OnClickListener, RegVerifyNftContract.IView {

    private TextView debugConnect;
    private EditText debugEdit;

    private TextView nftLabel;
    private RecyclerView nftRecyclerView;
    private VerifiedNftAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so appending to it and calling
     * notifyDataSetChanged refreshes the row; the same list is handed to the failure screen.
     */
    private List<NftCollection> data;
    /**
     * Source value taken from the wallet-connect result and passed to checkWallet; it stays 1 when
     * the extra is absent, the same value the debug path sends.
     */
    private int walletSource = 1;
    private String userId;

    /**
     * Starts this screen with request code 4129, so the caller must match that code in its own
     * onActivityResult to receive the LoginVerifyParams set before finish.
     */
    public static void startForResult(Activity activity, String userId) {
        Intent intent = new Intent(activity, RegVerifyNftActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, 4129);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_verify_nft);

        String userId = getIntent().getStringExtra("userId");
        this.userId = userId;

        // Must run before getVerifiedNft, because that request's callback writes into data, the
        // adapter and nftLabel, all of which are created here.
        initialize();

        // 请求所有验证过NFT的合约
        mPresenter.getVerifiedNft();

    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.connect_wallet).setOnClickListener(this);
        findViewById(R.id.has_code).setOnClickListener(this);
        findViewById(R.id.has_no_code).setOnClickListener(this);

        nftLabel = findViewById(R.id.verified_nft_label);
        nftRecyclerView = findViewById(R.id.nft_recycler);

        // debug
        debugConnect = findViewById(R.id.debug_connect);
        debugEdit = findViewById(R.id.debug_edit);
        debugConnect.setOnClickListener(this);

        data = new ArrayList<>();
        adapter = new VerifiedNftAdapter(data);
        // Horizontal, non-reversed layout, so collections scroll sideways in list order.
        nftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        nftRecyclerView.addItemDecoration(new MItemDecoration());
        nftRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens fall through with no action, leaving this screen open for
        // another attempt.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4128) {
                // 连接钱包成功的result
                BindedWallet wallet = (BindedWallet) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                // A missing source extra gives 1; the value is kept in walletSource and sent along
                // with the address.
                walletSource = data.getIntExtra("source", 1);
                // The access token stored under key a3 is wrapped into the request body alongside
                // the wallet address.
                String accessToken = PrefsUtils.getString("a3");
                // 使用钱包地址检查是否有NFT账户
                mPresenter.checkWallet(wallet.walletAddress, accessToken, walletSource);
            } else if (requestCode == 4130) {
                // A successful result for code 4130 finishes the same way as a direct NFT pass,
                // with no further check here.
                onNftVerifySuccess();
            } else if (requestCode == 4115) {
                // 已有激活码的result
                User user = null;
                // The returned user is optional; when the extra is absent, null is passed on to
                // createActivateCodeVerifiedParams.
                boolean hasResult = data.hasExtra(Intent.EXTRA_RETURN_RESULT);
                if (hasResult) {
                    user = (User) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                }
                onActivateCodeVerifySuccess(user);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RegVerifyNftContract.Presenter createPresenter() {
        return new RegVerifyNftContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.title_back) {
            finish();
        }else if(id == R.id.connect_wallet) {
            // 前往连接钱包页面
            ConnectWalletActivity.startForResult(this);
        }else if(id == R.id.has_code) {
            // 前往输入激活码页面
            ActivationCodeActivity.startForResult(this, userId);
        }else if(id == R.id.has_no_code) {
            // 前往加入等待列表页面
            JoinWaitListActivity.start(this);
        } else if (id == R.id.debug_connect) {
            String address = debugEdit.getText().toString();
            // An empty field shows an error and sends no request; a non-empty address is sent as
            // typed, with no format check.
            if (TextUtils.isEmpty(address)) {
                showRedSnack("Please input an address.");
                return;
            }
            String accessToken = PrefsUtils.getString("a3");
            // 使用钱包地址检查是否有NFT账户
            mPresenter.checkWallet(address, accessToken, 1);
        }
    }

    @Override
    public void onGetVerifiedNftResult(boolean success, NftCollectionResp resp, String msg) {
        if (success) {
            // A null or empty list leaves data untouched, yet the label is still set, so it reads
            // "(0)"; with three collections returned it reads "Verified NFT collections (3)".
            if (resp.verifiedCollections != null && !resp.verifiedCollections.isEmpty()) {
                data.addAll(resp.verifiedCollections);
                adapter.notifyDataSetChanged();
            }
            nftLabel.setText(String.format("Verified NFT collections (%s)", "" + data.size()));
        } else {
            showRedSnack(msg);
        }
    }

    @Override
    public void onCheckNftResult(boolean success, VerifyWalletNftResp resp, String msg) {
        if (success) {

            // Only exactly 0 leads to the failure screen; any other value stores the returned
            // token and takes the success exit.
            if (resp.includeVerified == 0) {
                // 钱包地址未验证，转到NFT验证失败页面
                RegVerifyFailedActivity.startForResult(this, this.data);
            } else {
                // 钱包地址验证通过，设置accesstoken
                AppMgr.getInstance().setAccessToken(resp.token);

                // The token is stored on AppMgr before finishing, so it is already set when the
                // caller handles the result.
                onNftVerifySuccess();
            }
        } else {
            showRedSnack(msg);
        }
    }

    /**
     * Shared success exit for both the direct wallet check and the 4130 child result: it returns
     * NFT-verified params with RESULT_OK and closes the screen.
     */
    public void onNftVerifySuccess() {
        Intent result = new Intent();
        result.putExtra(Intent.EXTRA_RETURN_RESULT, LoginVerifyParams.createNftVerifiedParams());
        setResult(RESULT_OK, result);
        finish();
    }

    public void onActivateCodeVerifySuccess(User user) {
        // 激活码验证通过，将新的user返回回去
        Intent result = new Intent();
        result.putExtra(Intent.EXTRA_RETURN_RESULT, LoginVerifyParams.createActivateCodeVerifiedParams(user));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Gives each adapter-bound item an 8dp left gap, including the first one, so the row starts
     * indented; a view with no adapter position (-1) gets no offset.
     */
    class MItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if(position >= 0) {
                outRect.left = SysUtils.dip2px(8);
            }
        }
    }
}
