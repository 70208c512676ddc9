/*
 * Shows the NFT collections passed in the intent in a grid after a wallet failed verification, and
 * lets the user connect another wallet. A wallet returned from the connect screen is checked by
 * the presenter using a token read from prefs and the wallet source. If the check succeeds with a
 * nonzero includeVerified, the response token goes to AppMgr, RESULT_OK goes back to the caller,
 * and the screen closes. Any other outcome shows a red snack and leaves the screen open for
 * another try.
 */
package com.altarel.base.pages.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.nft.NftCollection;
import com.altarel.base.pojo.resp.VerifyWalletNftResp;
import com.altarel.base.utils.PrefsUtils;

import java.io.Serializable;
import java.util.List;

public class RegVerifyFailedActivity extends BaseActivity<RegVerifyNftFailedContract.Presenter>
        implements View.OnClickListener, RegVerifyNftFailedContract.IView {

    private TextView nftLabel;
    private GridView gridView;
    private VerifiedNftGridAdapter adapter;
    private List<NftCollection> data;
    /**
     * Defaults to 1 and is overwritten by each connect result.
     */
    private int walletSource = 1;

    public RegVerifyFailedActivity() {
    }

    /**
     * The list is cast to Serializable, so it must be one at runtime; the caller gets its result
     * under request code 4130.
     */
    public static void startForResult(
            Activity context, List<NftCollection> nftCollections) {
        Intent intent = new Intent(context, RegVerifyFailedActivity.class);
        intent.putExtra("collections", (Serializable) nftCollections);

        context.startActivityForResult(intent, 4130);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_verify_nft_failed);

        // Unchecked cast back from the extra; null if the extra is absent.
        data = (List<NftCollection>) getIntent().getSerializableExtra("collections");
        initialize();
    }

    private void initialize() {
        this.findViewById(R.id.title_back).setOnClickListener(this);
        this.findViewById(R.id.connect_another).setOnClickListener(this);

        gridView = findViewById(R.id.grid_view);
        // The adapter is given the list read from the intent.
        adapter = new VerifiedNftGridAdapter(this, data);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4128) {
            BindedWallet returnedWallet =
                    (BindedWallet) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            // Defaults to 1 when the connect screen supplies no source.
            walletSource = data.getIntExtra("source", 1);

            // Read from prefs by key and passed unchanged to the check.
            String accessToken = PrefsUtils.getString("a3");

            mPresenter.checkWallet(returnedWallet.walletAddress, accessToken, walletSource);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RegVerifyNftFailedContract.Presenter createPresenter() {
        return new RegVerifyNftFailedContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            this.finish();
        } else if (id == R.id.connect_another) {
            ConnectWalletActivity.startForResult(this);
        }
    }

    @Override
    public void onCheckNftResult(boolean isSuccess, VerifyWalletNftResp resp, String err) {
        if (isSuccess) {
            // Even when the request succeeds, 0 counts as a failed verification and the screen
            // stays open.
            if (resp.includeVerified == 0) {
                showRedSnack("Verify failed");
                return;
            }

            // login
            AppMgr.getInstance().setAccessToken(resp.token);

            // Tells the caller verification passed before closing.
            setResult(Activity.RESULT_OK);
            finish();

        } else {
            showRedSnack(err);
        }
    }
}
