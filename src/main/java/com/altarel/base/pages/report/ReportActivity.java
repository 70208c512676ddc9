/*
 * Lets the user pick a reason for reporting a user, post or comment, then hands that choice to the
 * detail screen. Each static starter builds a ReportModel for its target and sends it under the
 * "model" extra, which onCreate reads back. Tapping a reason writes a reason code into that model
 * and opens ReportDetailActivity for a result with request code 4121. When that screen returns
 * RESULT_OK, this one finishes as well, so a completed report closes both screens.
 */
package com.altarel.base.pages.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.req.ReportModel;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    private ListView listView;
    private ReportModel model;

    public static void startForUser(Context context, String targetUserId) {
        start(context, ReportModel.getUserReportModel(targetUserId));
    }

    public static void startForPost(Context context, String postId) {
        start(context, ReportModel.getPostReportModel(postId));
    }

    public static void startForComment(Context context, String commentId) {
        start(context, ReportModel.getCommentReportModel(commentId));
    }

    /**
     * All three starters go through here; the "model" key must match the one read back in
     * onCreate.
     */
    private static void start(Context context, ReportModel data) {
        context.startActivity(new Intent(context, ReportActivity.class)
                .putExtra("model", data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // The click listener later changes this same instance before passing it on, so the reason
        // code travels with the target ids.
        model = (ReportModel) getIntent().getSerializableExtra("model");

        initialize();
    }

    private void initialize() {
        CustomTitleView titleView = findViewById(R.id.base_title);
        titleView.setTitle("Report");
        listView = findViewById(R.id.list_view);

        // The position in this list becomes the reason code, so reordering or inserting entries
        // changes the codes sent to the server.
        List<String> reasons = getReasons();
        ReportReasonAdapter adapter = new ReportReasonAdapter(this, reasons);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reason code is "B" followed by the zero-padded list position
                model.data.reportReason = String.format("B%03d", position);
                // The detail screen opens for a result with request code 4121, which
                // onActivityResult checks.
                ReportDetailActivity.startForResult(ReportActivity.this, model);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4121: request code used by ReportDetailActivity.startForResult
        if (resultCode == RESULT_OK && requestCode == 4121) {
            // A cancelled detail screen returns no RESULT_OK, so the list stays open and another
            // reason can be picked.
            finish();
        }
    }

    /**
     * Eleven fixed entries at positions 0 to 10, which give codes B000 to B010.
     */
    private List<String> getReasons() {
        List<String> reasons = new ArrayList<>();
        reasons.add("It's spam");
        reasons.add("Nudity or sexual activity");
        reasons.add("Hate speech or symbols");
        reasons.add("False information");
        reasons.add("Bullying or harassment");
        reasons.add("Scam or fraud");
        reasons.add("Violence or dangerous organizations");
        reasons.add("Intellectual property violation");
        reasons.add("Sale of illegal or regulated goods");
        reasons.add("Suicide or self-injury");
        reasons.add("Something else");

        return reasons;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen sends no requests, so it needs no presenter.
        return null;
    }

}
