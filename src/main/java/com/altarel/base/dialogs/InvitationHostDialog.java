/*
 * Shows a card inviting the user to follow a given host, with the host's avatar, name and a follow
 * button. showDialog builds the views, keeps the host in a field and registers this object with
 * the default EventBus. Dismissing the dialog unregisters it, so events reach it only while it is
 * open. A follow tap runs followUser, which posts OnProfileFollowStatusChanged on success.
 * onUserFollowStatusChanged, fed by that same bus, shows or hides the button and updates the
 * signed-in user's followee count.
 */
package com.altarel.base.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.eventbus.OnProfileChangedEvent;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.AvatarCircleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationHostDialog {
    private static final String TAG = "InvitationHostDialog";

    /**
     * Holds the dialog from the latest showDialog call. followUser and the event handler find the
     * follow button through its window, so both rely on showDialog having run.
     */
    private Dialog  dialog;

    private User user;

    public void showDialog(BaseActivity context, User user) {

        // Returns before building anything when the activity is finishing, so no EventBus
        // registration happens then.
        if (context.isFinishing()) return;

        this.user = user;
        dialog = new Dialog(context, R.style.dialog_normal);
        dialog.setContentView(R.layout.dialog_invitation_host);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SysUtils.getScreenWidth() - SysUtils.dip2px(48);

        window.setAttributes(lp);
        dialog.show();

        // Back presses and outside touches do not close it, so the close button is the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

       TextView desc = window.findViewById(R.id.desc);
       AvatarCircleView avatar = window.findViewById(R.id.avatar);
       TextView name = window.findViewById(R.id.name);
       TextView follow = window.findViewById(R.id.follow);

       // The @ goes in front of the whole formatted string, not next to the name inside it.
       desc.setText("@" + String.format(context.getString(R.string.invitation_host_desc), user.userName));
       avatar.setAvatar(user);
       avatar.setTextSize(26f);
       name.setText(user.userName);

       follow.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               followUser(context);
           }
       });

       avatar.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               UserProfileActivity.start(context, user.userId);
           }
       });

       window.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Pairs with the register call below; the close button's dismiss also comes
                // through here.
                EventBus.getDefault().unregister(InvitationHostDialog.this);
            }
        });
        EventBus.getDefault().register(this);
    }

    private void followUser(BaseActivity activity) {
        activity.showProgressDialog("");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the views are changed.
        RequestManager.getInstance().addFollow(user.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserRelation>() {
                    @Override
                    public void success(UserRelation relation) {
                        activity.dismissProgress();
                        // This dialog is still registered, so its own onUserFollowStatusChanged
                        // also receives this event and bumps the signed-in user's followee count.
                        EventBus.getDefault().post(new OnProfileFollowStatusChanged(user.userId, true));
                        TextView follow = dialog.getWindow().findViewById(R.id.follow);
                        follow.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(int code, String msg) {
                        activity.dismissProgress();
                        activity.showRedSnack(msg);
                    }
                });
    }

    /**
     * Runs on the main thread so it can change views; events for other user ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowStatusChanged(OnProfileFollowStatusChanged event){
        TextView follow = dialog.getWindow().findViewById(R.id.follow);
        if (event.userId.equals(user.userId)) {
            if (event.isFollowing) {
                follow.setVisibility(View.GONE);
                try {
                    // Counts change only when a signed-in user object exists. A null relation is
                    // first created with both counts at zero, so the first follow leaves
                    // followeeCount at 1. The new count is saved with syncUserPrefs and then
                    // OnProfileChangedEvent is posted.
                    if (AppMgr.getInstance().getUser().user != null) {
                        if (AppMgr.getInstance().getUser().relation == null) {
                            UserRelation relation = new UserRelation();
                            relation.followerCount = 0;
                            relation.followeeCount = 0;
                            AppMgr.getInstance().getUser().relation = relation;
                        }
                        AppMgr.getInstance().getUser().relation.followeeCount++;
                        AppMgr.getInstance().syncUserPrefs();
                        EventBus.getDefault().post(new OnProfileChangedEvent());
                    }
                }
                catch (Exception e) {
                    // Any exception while updating the stored user is printed and swallowed; the
                    // button was already hidden above.
                    e.printStackTrace();
                }
            } else {
                follow.setVisibility(View.VISIBLE);
            }
        }
    }

}
