/*
 * Collects a description and optional images for a report whose target and reason code come from
 * the previous screen, then submits them through the presenter. The image list starts with one
 * empty entry that the grid adapter shows as the add slot. Tapping it opens the album picker
 * (request 4105); the picked path is uploaded, and the URL that comes back is put at the front of
 * the list. Submit is enabled only while the trimmed text is non-empty. A successful report sets
 * RESULT_OK and closes after one second, which also closes ReportActivity.
 */
package com.altarel.base.pages.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.account.security.delete.CancellationGridAdapter;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.req.ReportModel;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity<ReportDetailContract.Presenter>
        implements View.OnClickListener, TextWatcher, ReportDetailContract.IView {

    /**
     * Used only as the counter's denominator, as in "37/200".
     */
    private static final int MAX_LENGTH = 200;
    /**
     * This cap counts the add slot as well. Eight uploads give nine entries, [u8..u1, ""]. A ninth
     * upload pushes the add slot off the end, so at most nine images can be added.
     */
    private static final int MAX_SIZE = 9;
    TextView next;
    private EditText edit;
    private TextView editLimit;
    private ReportModel model;
    private TextView imageDesc;
    private GridView attachGrid;
    private List<String> images;
    private CancellationGridAdapter adapter;

    /**
     * ReportActivity finishes itself when this request code returns RESULT_OK.
     */
    public static void startForResult(Activity activity, ReportModel data) {
        activity.startActivityForResult(
                new Intent(activity, ReportDetailActivity.class)
                        .putExtra("model", data),
                4121);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);

        model = (ReportModel) getIntent().getSerializableExtra("model");

        initialize();
    }

    private void initialize() {
        CustomTitleView titleView = findViewById(R.id.base_title);
        titleView.setTitle("Report");
        // The title view's right-hand button serves as Submit. It starts disabled until
        // onTextChanged sees text that is not blank.
        next = titleView.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Submit");
        next.setEnabled(false);
        next.setOnClickListener(this);

        edit = findViewById(R.id.edit);
        editLimit = findViewById(R.id.limit);

        imageDesc = findViewById(R.id.img_desc);
        attachGrid = findViewById(R.id.image_grid);

        // Paired with the removal in onDestroy.
        edit.addTextChangedListener(this);

        // The empty entry acts as the "add image" slot of the grid
        images = new ArrayList<>();
        images.add("");
        // The adapter is given the same list object that onUploadResult changes, which is why that
        // method calls notifyDataSetChanged.
        adapter = new CancellationGridAdapter(this, images);
        attachGrid.setAdapter(adapter);

        adapter.setAddCallback(new CancellationGridAdapter.OnAddCallback() {
            @Override
            public void onAdd() {
                addImage();
            }
        });
    }

    private void addImage() {
        AlbumsActivity.startForResult(this, true);
    }

    private void uploadImageToServer(String localPath) {
        // The dialog stays up until onUploadResult dismisses it, on success or failure.
        showProgressDialog("Uploading");
        mPresenter.uploadPhoto(localPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4105: request code of the album picker
        if (resultCode == RESULT_OK && requestCode == 4105) {
            // The picker returns the chosen local file path in EXTRA_RETURN_RESULT.
            uploadImageToServer(data.getStringExtra(Intent.EXTRA_RETURN_RESULT));
        }
    }

    @Override
    protected void onDestroy() {
        edit.removeTextChangedListener(this);
        super.onDestroy();
    }

    @Override
    public ReportDetailContract.Presenter createPresenter() {
        return new ReportDetailContract.Presenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text made only of spaces keeps Submit disabled, but the counter counts the untrimmed
        // length. For example, "  ab" enables Submit and shows "4/200".
        next.setEnabled(!TextUtils.isEmpty(edit.getText().toString().trim()));
        editLimit.setText(edit.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Only the Submit button is registered with this listener.
        if (v.getId() == com.muheda.customtitleview.R.id.title_right) {
            doSubmitReport();
        }
    }

    private void doSubmitReport() {
        // The content is trimmed before sending, so surrounding spaces are not included in the
        // report.
        String content = edit.getText().toString().trim();
        showProgressDialog("Sending");
        // The reason code was written into model.data by ReportActivity's click handler.
        mPresenter.report(model.data.violatorId, model.data.itemType, model.data.itemId, model.data.reportReason, content, getFixedImages());
    }

    /**
     * Drops the empty add-slot entry so that only uploaded URLs are sent. For example, [u2, u1,
     * ""] becomes [u2, u1].
     */
    private List<String> getFixedImages() {
        List<String> realImages = new ArrayList<>();
        for (String image : images) {
            if (!TextUtils.isEmpty(image)) {
                realImages.add(image);
            }
        }
        return realImages;
    }

    @Override
    public void onUploadResult(boolean isSuccess, String imageUrl, String msg) {
        dismissProgress();
        if (!isSuccess) {
            showRedSnack(msg);
        } else {
            // The newest image goes first, so the add slot, while it is still present, stays last.
            images.add(0, imageUrl);
            // Only a ninth upload makes the list ten long. Removing the last entry then drops the
            // add slot, not an image.
            if (images.size() > MAX_SIZE) {
                images.remove(images.size() - 1);
            }
            adapter.notifyDataSetChanged();

            // The count leaves out the add slot if it is present. For example, [u1, ""] gives 1,
            // and a full [u9..u1] gives 9.
            int currentSize = TextUtils.isEmpty(images.get(images.size() - 1))
                    ? images.size() - 1 : images.size();
            imageDesc.setText(String.format(getString(R.string.report_img_desc), "" + currentSize));
        }
    }

    @Override
    public void onReportResult(boolean isSuccess, String msg) {
        dismissProgress();
        if (!isSuccess) {
            showRedSnack(msg);
        } else {
            showGreenSnack("Reported!");
            // ReportActivity closes on this result (its request code 4121)
            setResult(RESULT_OK);
            // Finishing one second later leaves the "Reported!" message on screen briefly before
            // the screen closes.
            edit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
        }
    }
}
