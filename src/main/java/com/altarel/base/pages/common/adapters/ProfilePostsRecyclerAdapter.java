/*
 * Binds a list of feeds into thumbnail cells for a profile post grid. Each bind loads the feed's
 * thumbnail and sets a click that opens PostDetailActivity on the whole list at that position. It
 * also reports the cover to RealAnalystic. setIsSelfProfile chooses which source tag the detail
 * screen receives.
 */
package com.altarel.base.pages.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.List;

/**
 * 个人主页帖子列表
 */

public class ProfilePostsRecyclerAdapter extends RecyclerView.Adapter<ProfilePostsRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Feed> data;
    private int cellWidth;
    private boolean isSelfProfile = false;

    public ProfilePostsRecyclerAdapter(Context context, List<Feed> data) {
        this.context = context;
        // The caller's list is stored, not copied, so later edits to it are seen here and the
        // caller must notify the adapter itself.
        this.data = data;
        cellWidth = (SysUtils.getScreenWidth() - SysUtils.dip2px(20)) / 3;
    }

    public void setIsSelfProfile(boolean isSelfProfile) {
        this.isSelfProfile = isSelfProfile;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_post, parent, false);
        return new ProfilePostsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Feed feed = data.get(position);

        // Both listener callbacks return false, so Glide still applies its normal handling to the
        // target on success and on failure.
        ImgLoader.getInstance().loadImageViewWithoutErrorRes(viewHolder.image.getContext(), feed.content.getThumbUrl(), viewHolder.image, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelfProfile is read when the cell is clicked, not when it is bound, while
                // position is the value captured at bind time.
                PostDetailActivity.start(viewHolder.image.getContext(), data, position, isSelfProfile? "profileSelf":"profile");
            }
        });

        // This runs on every bind, so a cell scrolled out and back in is reported again.
        RealAnalystic.onFeedCoverDispose(viewHolder.itemView.getContext(), "profile",  feed);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the views of item_profile_post once per holder, so rebinding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, image_nft;
        FrameLayout imgFrame;
        ShimmerFrameLayout shimmerFrameLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgFrame = itemView.findViewById(R.id.img_frame);
            image = itemView.findViewById(R.id.image);
            image_nft = itemView.findViewById(R.id.image_nft);
            shimmerFrameLayout = itemView.findViewById(R.id.post_shimmer);
        }
    }
}
