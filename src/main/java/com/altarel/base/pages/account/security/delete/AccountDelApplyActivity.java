/*
 * Collects an account-deletion request. The user picks one of a fixed list of reasons, may attach
 * up to nine photos, and confirms in a dialog before the request is sent. Photos come back from
 * AlbumsActivity through onActivityResult and are uploaded by the presenter. Their returned URLs
 * go into the images list, which CancellationGridAdapter shares, displays and edits. On a
 * successful apply, the session is torn down and the app restarts.
 */
package com.altarel.base.pages.account.security.delete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.DeleteAccountDialog;
import com.altarel.base.im.IMMgr;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销申请
 */
public class AccountDelApplyActivity extends BaseActivity<AccountDelApplyContract.Presenter> implements View.OnClickListener, AccountDelApplyContract.IView {

    /**
     * Upper bound on entries in images, with the empty add placeholder counted; onUploadResult
     * trims the list back to this size.
     */
    private static final int MAX_SIZE = 9;
    /**
     * Filled in onCreate from the "code" extra and sent as passCode with the delete request.
     */
    private String passCode = "";

    private TextView imageDesc;
    private GridView attachGrid;
    private CancellationGridAdapter adapter;

    private LinearLayout reasonContainer;
    private List<String> reasons;
    /**
     * Stays -1 until a reason row is tapped, and reasonCode and reason stay null until then.
     */
    private int reasonIndex = -1;
    private String reasonCode;
    private String reason;

    /**
     * Shared with CancellationGridAdapter, which removes entries on delete. An empty string marks
     * the add cell, and only non-empty entries are sent with the request.
     */
    private List<String> images;

    /**
     * The code travels under the "code" key that onCreate reads back into passCode.
     */
    public static void start(Context context, String code) {
        context.startActivity(new Intent(context, AccountDelApplyActivity.class).putExtra("code", code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // 4105: photo picked from AlbumsActivity
        if (requestCode == 4105) {
            String path = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
            uploadImageToServer(path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_del_apply);
        passCode = getIntent().getStringExtra("code");
        initialize();
    }

    private void initialize() {
        CustomTitleView customTitleView = (CustomTitleView) findViewById(R.id.base_title);
        customTitleView.setTitle("Account Deletion");
        customTitleView.setLeftImage(R.drawable.icon_back_black);
        findViewById(R.id.next).setOnClickListener(this);
        imageDesc = findViewById(R.id.img_desc);
        attachGrid = findViewById(R.id.image_grid);
        reasonContainer = findViewById(R.id.reason_container);
        images = new ArrayList<>();
        // Seeds the grid with only the add placeholder, so the grid starts with a single add cell.
        images.add("");
        adapter = new CancellationGridAdapter(this, images);
        attachGrid.setAdapter(adapter);
        adapter.setAddCallback(new CancellationGridAdapter.OnAddCallback() {
            @Override
            public void onAdd() {
                addImage();
            }
        });
        initializeReasons();
    }

    private void initializeReasons() {
        reasons = getReasons();
        int count = reasons.size();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < count; i++) {
            View row = layoutInflater.inflate(R.layout.item_delete_reason, null);
            ImageView icon = row.findViewById(R.id.reason_icon);
            TextView text = row.findViewById(R.id.reason_label);
            text.setText(reasons.get(i));
            // Captured per row so each click listener records its own index.
            final int pos = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonIndex = pos;
                    onReasonChanged();
                }
            });
            reasonContainer.addView(row);
        }
    }

    private void onReasonChanged() {
        // The code is the index appended to "A00": tapping the fourth row (index 3) gives "A003".
        reasonCode = "A00" + reasonIndex;
        reason = reasons.get(reasonIndex);
        int count = reasonContainer.getChildCount();
        // Rows were added in the same order as reasons, so child i matches reason i and only the
        // tapped row gets the checked icon.
        for (int i = 0; i < count; i++) {
            View view = reasonContainer.getChildAt(i) ;
            ImageView icon = view.findViewById(R.id.reason_icon);
            icon.setImageResource(i == reasonIndex ? R.drawable.icon_agree_checked : R.drawable.icon_agree_normal);
        }
        // The next button is enabled here, once there is a reason to send.
        findViewById(R.id.next).setEnabled(true);
    }

    private List<String> getReasons() {
        List<String> r = new ArrayList<>();
        r.add("I am leaving temporarily");
        r.add("I am on NUWA too much");
        r.add("Safety or privacy concerns");
        r.add("Too many irrelevant content");
        r.add("Trouble getting started");
        r.add("I have multiple accounts");
        r.add("Another reason");
        return r;
    }

    private void addImage() {
        AlbumsActivity.startForResult(this, true);
    }

    /**
     * The progress dialog is dismissed in onUploadResult, which the presenter calls on both
     * success and error.
     */
    private void uploadImageToServer(String path) {
        showProgressDialog("");
        mPresenter.uploadPhoto(path);
    }

    @Override
    public AccountDelApplyContract.Presenter createPresenter() {
        return new AccountDelApplyContract.Presenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            // Nothing is sent until the dialog reports confirmation.
            new DeleteAccountDialog().showDialog(AccountDelApplyActivity.this, new DeleteAccountDialog.OnConfirmCallback() {
                @Override
                public void onConfirmed() {
                    doApplyAccountDelete();
                }
            });
        }
    }

    private void doApplyAccountDelete() {
        showProgressDialog("");
        mPresenter.applyAccountDelete(reasonCode, reason, passCode, getFixedImages());
    }

    /**
     * Drops the empty add placeholder so that only uploaded URLs reach the request.
     */
    private List<String> getFixedImages() {
        List<String> r = new ArrayList<>();
        for (String path : images) {
            if (!TextUtils.isEmpty(path))
                r.add(path);
        }
        return r;
    }

    @Override
    public void onUploadResult(boolean success, String url, String message) {
        dismissProgress();
        if (!success) {
            showRedSnack(message);
        } else {
            // New URLs go to the front, which keeps the placeholder at the end.
            images.add(0, url);
            // With 8 URLs plus the placeholder, a ninth upload makes 10 entries. Removing the last
            // one drops the placeholder, leaving 9 URLs and no add cell.
            if (images.size() > MAX_SIZE) {
                images.remove(images.size() - 1);
            }
            adapter.notifyDataSetChanged();
            // Counts photos without a trailing placeholder: [url, ""] gives 1, and nine URLs give
            // 9.
            int size = TextUtils.isEmpty(images.get(images.size() - 1)) ? images.size() - 1 : images.size();
            imageDesc.setText(String.format(getString(R.string.apply_cancellation_img_desc), size + ""));
        }
    }

    @Override
    public void onApplyResult(boolean success, String message) {
        dismissProgress();
        if (!success) {
            showRedSnack(message);
        } else {
            // The IM session is logged out and local data is cleared before the app restarts.
            IMMgr.getInstance().logout();
            AppMgr.getInstance().clearData();
            AppMgr.getInstance().restart(this);
        }
    }

}
