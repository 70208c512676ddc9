package com.altarel.base.pages.notifications.comments;

import android.content.Context;
import android.content.Intent;

import com.altarel.base.R;
import com.altarel.base.pages.notifications.BaseNotiListActivity;
import com.altarel.base.pojo.NotificationMessage;

public class CommentsLikesActivity extends BaseNotiListActivity {

    private CommentsLikesAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommentsLikesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initList() {
        title.setTitle(getString(R.string.comments_and_likes));
        adapter = new CommentsLikesAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getSectionType() {
        return NotificationMessage.SECTION_LIKE_COMMENT;
    }

}
