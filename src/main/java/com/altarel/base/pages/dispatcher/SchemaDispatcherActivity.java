/*
 * Receives deep-link URIs and routes them by host to a user profile, a single post or the main
 * avatar tab, then finishes itself. When logged out, it restarts the app on the avatar tab instead
 * of opening the link.
 */
package com.altarel.base.pages.dispatcher;

import android.net.Uri;
import android.os.Bundle;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pages.posts.SinglePostActivity;
import com.altarel.base.pages.profile.UserProfileActivity;

public class SchemaDispatcherActivity extends BaseActivity {

    private static final String HOST_PROFILE = "profile";
    private static final String HOST_FEED = "feed";
    private static final String HOST_AVATAR = "avatar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        RLog.d(TAG, "SchemaDispatcherActivity onCreate");
        handleSchema();
    }

    private void handleSchema() {
        // Without a URI nothing opens and the activity just finishes.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String schema = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            RLog.d(TAG, "handleSchema: " + uri.toString() + " schema: " + schema + " host: " + host + " path:" + path);

            // When logged out, the app restarts on TAB_AVATAR and the link target is dropped.
            if (!AppMgr.getInstance().isLogin()) {
                AppMgr.getInstance().restart(this);
                AppMgr.getInstance().tab = MainActivity.TAB_AVATAR;
                finish();
                return;
            }

            // The id is the path with every slash removed, so "/abc/" becomes "abc". Hosts other
            // than the three known ones open nothing.
            if (HOST_PROFILE.equals(host)) {
                //profile
                UserProfileActivity.start(this, path.replaceAll("/", ""));
            } else if (HOST_FEED.equals(host)) {
                //feed
                SinglePostActivity.start(this, path.replaceAll("/", ""));
            } else if (HOST_AVATAR.equals(host)) {
                //avatar
                MainActivity.start(this, MainActivity.TAB_AVATAR);
            }
        }
        // Reached on every path that does not return early, so this blank activity never stays on
        // the back stack.
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // Routing needs no presenter, so none is created.
        return null;
    }
}
