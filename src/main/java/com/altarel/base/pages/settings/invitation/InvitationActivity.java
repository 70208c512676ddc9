/*
 * Invitation screen with a header and a paged list of invited users who can be followed. The
 * header holds the user's activation code, the remaining-activation count and three task buttons.
 * onCreate sets up the views, fires three independent presenter requests (count, tasks, first user
 * page) and registers for EventBus. Each result arrives through an IView callback on the main
 * thread and updates only its own part of the screen. Follow taps go from the adapter callback to
 * the presenter and come back in onFollowResult, while OnProfileFollowStatusChanged events also
 * arrive. Both paths end in changeUserFollowStatus.
 */
package com.altarel.base.pages.settings.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.main.MediaDialogFragment;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pages.wallets.MyWalletsActivity;
import com.altarel.base.pojo.InvitationTask;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.resp.GetInvitationCountResp;
import com.altarel.base.pojo.resp.GetInvitationUsersResp;
import com.altarel.base.widgets.CustomByRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationActivity extends BaseActivity<InvitationContract.Presenter>
        implements InvitationContract.IView, CustomByRecyclerView.OnLoadMoreListener, View.OnClickListener, InvitationUserAdapter.OnFollowButtonClickedCallback {

    private CustomByRecyclerView recyclerView;

    private TextView headerInvitationCount;
    private TextView invitationCode;
    private TextView invitationCopy;
    private TextView headerTaskBind;
    private TextView headerTaskPublish;
    private TextView headerTaskShare;

    /**
     * Zero-based page of invited users last requested. onLoadMore moves it forward and a failed
     * load moves it back.
     */
    private int pageIndex = 0;
    private List<User> users;
    private InvitationUserAdapter adapter;

    /**
     * Created on first use in showCameraDialog and then kept, so later activity and permission
     * results are forwarded to the same instance.
     */
    MediaDialogFragment mediaDialogFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // Views must exist before the requests, since each result writes into header views or the
        // adapter.
        initialize();
        initialLoadData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only load-more is used. With refresh off, users only ever grow.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.addHeaderView(getHeaderView());
        // init adapter
        users = new ArrayList<>();
        // The adapter gets the list that later results are appended to. Notifications are sent by
        // hand after each change.
        adapter = new InvitationUserAdapter(users);
        adapter.setOnFollowButtonClickedCallback(this);
        recyclerView.setAdapter(adapter);
    }

    private View getHeaderView() {
        // Header views are cached in fields here, so this must run before any count or task result
        // is applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_invitation, null);
        headerInvitationCount = headerView.findViewById(R.id.count_left);
        invitationCode = headerView.findViewById(R.id.activate_code);
        invitationCopy = headerView.findViewById(R.id.activate_copy);
        headerTaskBind = headerView.findViewById(R.id.task_bind);
        headerTaskPublish = headerView.findViewById(R.id.task_publish);
        headerTaskShare = headerView.findViewById(R.id.task_share);

        invitationCopy.setOnClickListener(this);
        headerTaskBind.setOnClickListener(this);
        headerTaskPublish.setOnClickListener(this);
        headerTaskShare.setOnClickListener(this);
        return headerView;
    }

    private void initialLoadData() {
        mPresenter.getInvitationCount();
        mPresenter.getInvitationTasks();
        mPresenter.getInvitationUsers(pageIndex);
    }

    @Override
    public InvitationContract.Presenter createPresenter() {
        return new InvitationContract.Presenter(this);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is increased before the request and stepped back if it fails, so the next
        // load-more asks for the same page again.
        pageIndex++;
        mPresenter.getInvitationUsers(pageIndex);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_back) {
            finish();
        } else if (viewId == R.id.activate_copy) {
            // Copies the code currently shown. An empty code is skipped silently, with no snack.
            String code = invitationCode.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                copyToClipboard(code);
                showGreenSnack("Copy successful, share with your friends!");
            }
        } else if (viewId == R.id.task_bind) {
            MyWalletsActivity.start(this);
        } else if (viewId == R.id.task_publish) {
            showCameraDialog();
        } else if (viewId == R.id.task_share) {
            // The share task opens the signed-in user's own profile.
            UserProfileActivity.start(InvitationActivity.this, AppMgr.getInstance().getUser().user.userId);
        }
    }

    public void showCameraDialog() {
        if (mediaDialogFragment == null) {
            mediaDialogFragment = new MediaDialogFragment();
        }
        mediaDialogFragment.showDialog(this);
    }

    @Override
    public void onGetInvitationCountResult(boolean success, GetInvitationCountResp resp, String errMsg) {
        if (!success) {
            showRedSnack(errMsg);
            return;
        }
        invitationCode.setText(resp.activateCode);
        // For example, remainNum 3 shows "3 Activation Remaining" with copy enabled, while
        // remainNum 0 shows "0 Activation Remaining" and disables copy.
        headerInvitationCount.setText(resp.remainNum + " Activation Remaining");
        // set invitation copy status
        invitationCopy.setEnabled(resp.remainNum > 0);
    }

    @Override
    public void onGetInvitationTaskResult(boolean success, List<InvitationTask> missions, String errMsg) {
        if (!success) {
            showRedSnack(errMsg);
            return;
        }
        if (missions == null || missions.isEmpty())
            return;
        // Each known task type drives one header button. isDone 0 leaves it enabled as "Go" and
        // isDone 1 disables it as "Complete". Any other isDone value disables it but keeps "Go".
        // Unrecognised types are ignored.
        for (InvitationTask task : missions) {
            if (task.mType.equals("WALLET")) {
                headerTaskBind.setEnabled(task.isDone == 0);
                headerTaskBind.setText(task.isDone == 1 ? "Complete" : "Go");
            } else if (task.mType.equals("POST")) {
                headerTaskPublish.setEnabled(task.isDone == 0);
                headerTaskPublish.setText(task.isDone == 1 ? "Complete" : "Go");
            } else if (task.mType.equals("SHARE")) {
                headerTaskShare.setEnabled(task.isDone == 0);
                headerTaskShare.setText(task.isDone == 1 ? "Complete" : "Go");
            }
        }
    }

    @Override
    public void onGetInvitationUsersResult(boolean success, GetInvitationUsersResp resp, String errMsg) {
        // Resets the load-more footer first, so the success path and the failure path both leave
        // it ready for the next scroll.
        recyclerView.loadMoreComplete();
        if (!success) {
            pageIndex--;
            showRedSnack(errMsg);
            return;
        }
        // The size before appending is the first new index. For example, with 10 existing users
        // and 5 new ones, rows are inserted at recycler positions 11 to 15.
        int pos = users.size();
        if (resp != null && resp.invitedUser != null && !resp.invitedUser.isEmpty()) {
            users.addAll(resp.invitedUser);
            // +1 accounts for the header view
            adapter.notifyItemRangeInserted(pos + 1, resp.invitedUser.size());
        }
        // hasMore 0 tells the list there are no further pages, so load-more stops firing.
        if (resp.hasMore == 0) {
            recyclerView.loadMoreEnd();
        }
    }

    @Override
    public void onFollowResult(boolean success, String userId, String errMsg) {
        // Closes the progress dialog opened in onFollowButtonClicked, whatever the outcome.
        dismissProgress();
        if (!success) {
            showRedSnack(errMsg);
            return;
        }
        // No status comes back from the presenter here; success alone is taken to mean the user is
        // now followed.
        changeUserFollowStatus(userId, true);
    }

    /**
     * Scans users for the first matching userId, creates its relation if missing, sets the follow
     * status and refreshes only that row, shifted by one for the header. An id not in the list
     * changes nothing.
     */
    private void changeUserFollowStatus(String userId, boolean isFollowing) {
        int pos = -1;
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (user.userId.equals(userId)) {
                pos = i;
                if (user.relation == null) {
                    user.relation = new UserRelation();
                }
                user.relation.followStatus = isFollowing ? UserRelation.FOLLOW_STATUS_FOLLOWING : UserRelation.FOLLOW_STATUS_NORMAL;
                break;
            }
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos + 1);
        }
    }

    /**
     * Keeps rows in step when an OnProfileFollowStatusChanged event reports a follow or unfollow
     * for a listed user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChanged(OnProfileFollowStatusChanged event) {
        changeUserFollowStatus(event.userId, event.isFollowing);
    }

    @Override
    public void onFollowButtonClicked(User user) {
        // The progress dialog shown here is dismissed in onFollowResult.
        showProgressDialog("");
        mPresenter.follow(user.userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are forwarded, and only if the camera dialog was opened at
        // least once.
        if (resultCode == Activity.RESULT_OK) {
            if (mediaDialogFragment != null) {
                mediaDialogFragment.onResult(requestCode, InvitationActivity.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded whatever the grant outcome. The fragment receives the request code and
        // permissions but not grantResults.
        if (mediaDialogFragment != null) {
            mediaDialogFragment.onPermissions(requestCode, permissions);
        }
    }
}
