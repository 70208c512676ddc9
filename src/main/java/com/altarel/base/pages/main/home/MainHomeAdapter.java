/*
 * Drives the home feed list. Position 0 is one header view, inflated once in the constructor, and
 * each later position binds the feed at index position - 1. The header also hosts the NFT strip,
 * reached through getNftViewHolder; both holders built on it give it full-span staggered-grid
 * params. Feed cells get a fixed width with a height taken from the asset's aspect ratio, and taps
 * on a cell, its like icon or its avatar go to the OnFeedActionCallback. A scroll listener tracks
 * whether the list is settling, which decides whether image layout is applied at once or posted.
 */
package com.altarel.base.pages.main.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.pojo.feed.BaseFeed;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.imageloader.ImageLoader;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.List;

public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MainHomeAdapter";
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_NFT = 2;
    private static final int VIEW_TYPE_ITEM = 1;

    private int cellWidth;
    private View headerView;
    private List<Feed> data;
    private Context context;
    /**
     * True only while the list is in SCROLL_STATE_SETTLING. It is written by the scroll listener
     * added in the constructor and read in bindItemData.
     */
    private boolean isInSettling;
    private OnFeedActionCallback callback;
    /**
     * Holder built over the header view for the NFT strip it contains. It is not created through
     * onCreateViewHolder.
     */
    private NFTViewHolder nftViewHolder;

    /**
     * Positions passed to these methods are indices into data, that is the adapter position minus
     * one for the header, not adapter positions.
     */
    public interface OnFeedActionCallback {
        void onPressAvatar(Feed feed, int position);

        void onPressLike(Feed feed, boolean isLiked, int position);

        void onPressItem(Feed feed, int position);
    }

    public void setOnFeedActionCallback(OnFeedActionCallback callback) {
        this.callback = callback;
    }

    public View getHeaderView() {
        return headerView;
    }

    public MainHomeAdapter(Context context, List<Feed> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
        // Two columns share the screen width minus 39 dp of gaps. If 39 dp is 117 px, a 1080 px
        // screen gives (1080 - 117) / 2 = 481 px per cell.
        cellWidth = (SysUtils.getScreenWidth() - SysUtils.dip2px(39)) / 2;
        // Inflated once with no parent. onCreateViewHolder hands this same view out for the header
        // position for the adapter's whole lifetime.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_main_home, null);
        // The NFT strip is part of the header view. Its holder is made before the header's own,
        // which replaces the layout params this one sets.
        nftViewHolder = new NFTViewHolder(headerView);
        // With a null RecyclerView no listener is added, so isInSettling stays false and every
        // cell posts its layout.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any state other than settling, including dragging and idle, clears the flag.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        isInSettling = true;
                    } else {
                        isInSettling = false;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // Wraps the single header view made in the constructor rather than inflating a new
            // one.
            return new HeaderViewHolder(headerView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_home, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on position rather than holder type; this matches getItemViewType, which maps
        // only position 0 to the header.
        if (position == 0) {
            bindHeaderData(holder, position);
        } else {
            bindItemData(holder, position);
        }
    }


    private void bindItemData(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shifts past the header, so adapter position 1 reads data index 0.
        final int realPosition = position - 1;
        BaseFeed f = data.get(realPosition);
        // data holds Feed, so only a null element fails this check. A null element is skipped and
        // the holder keeps its previous content.
        if (!(f instanceof Feed)) {
            return;
        }
        final Feed feed = (Feed) f;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The cast requires the image's parent in item_main_home to be a RelativeLayout.
        RelativeLayout.LayoutParams item_params = (RelativeLayout.LayoutParams) itemViewHolder.image.getLayoutParams();
        item_params.width = cellWidth;
        // Keeps the asset's aspect ratio in integers, multiplying before dividing. For example,
        // 481 * 1920 / 1080 = 855. feed.content must be non-null; without an asset size or width
        // the cell is square.
        if (feed.content.assetSize == null || feed.content.assetSize.width == 0) {
            item_params.height = item_params.width;
        } else {
            item_params.height = item_params.width * feed.content.assetSize.height / feed.content.assetSize.width;
        }

        // While the list is settling, the params and image load are applied immediately. Otherwise
        // both are posted to the image view and run after this bind returns, using the params
        // computed above.
        if (isInSettling) {
            itemViewHolder.image.setLayoutParams(item_params);
            ImageLoader.loadCornerImageWithWidth(itemViewHolder.image.getContext(),
                    feed.content.getThumbUrl(), itemViewHolder.image, R.color.translucent, R.color.translucent, ImageLoader.Mode.MODE_FIT, 12);
        } else {
            itemViewHolder.image.post(() -> {
                itemViewHolder.image.setLayoutParams(item_params);
                ImageLoader.loadCornerImageWithWidth(itemViewHolder.image.getContext(),
                        feed.content.getThumbUrl(), itemViewHolder.image, R.color.translucent, R.color.translucent, ImageLoader.Mode.MODE_FIT, 12);
            });
        }
        // The GONE branch is needed so that a holder recycled from a video feed loses its overlay.
        if (feed.content != null && feed.content.assetType == Feed.FEED_TYPE_VIDEO) {
            itemViewHolder.imageVideo.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.imageVideo.setVisibility(View.GONE);
        }
        itemViewHolder.content.setText(feed.content.content);
        itemViewHolder.userName.setText(feed.content.creator.userName);
        itemViewHolder.avatar.setNickText(feed.content.creator.userName);
        itemViewHolder.avatar.setPlanetColor(feed.content.creator.planetType);
        itemViewHolder.likeCount.setText(SysUtils.getLikeCommentsCountDisplay(feed.content.likeCount));
        // A thumbUp of 1 means liked; any other value shows the unliked icon.
        itemViewHolder.likeIcon.setImageResource(feed.relation.thumbUp == 1 ? R.drawable.icon_feed_liked : R.drawable.icon_feed_like);

        // All three listeners are replaced on every bind so they capture this feed and
        // realPosition. The callback field is read at click time, so a callback set after binding
        // still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onPressItem(feed, realPosition);
                }
            }
        });
        itemViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // Passes the requested new state: true to add a like when the feed is not
                    // liked, false to remove one.
                    callback.onPressLike(feed, feed.relation.thumbUp != 1, realPosition);
                }
            }
        });
        itemViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onPressAvatar(feed, realPosition);
                }
            }
        });


        // Reported on every bind, so a feed scrolled back into view is reported again.
        RealAnalystic.onFeedCoverDispose(itemViewHolder.itemView.getContext(), "home", feed);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView content;
        ImageView likeIcon;
        ImageView imageVideo;
        TextView likeCount;
        TextView userName;
        AvatarCircleView avatar;
        ShimmerFrameLayout shimmerFrameLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            shimmerFrameLayout = itemView.findViewById(R.id.post_shimmer);
            content = itemView.findViewById(R.id.text);
            avatar = itemView.findViewById(R.id.avatar);
            avatar.setTextSize(9);
            userName = itemView.findViewById(R.id.username);
            likeIcon = itemView.findViewById(R.id.like_icon);
            likeCount = itemView.findViewById(R.id.like_count);
            imageVideo = itemView.findViewById(R.id.image_video);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty data list still shows the header.
        return data.size() + 1;
    }


    /**
     * Does nothing; the header is the same view object on every bind, so whatever it shows
     * persists between binds.
     */
    private void bindHeaderData(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    private void bindNftData(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView lensRecyclerView;
        public FrameLayout bannerFrame;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Full span makes the header cross every staggered-grid column. These params replace
            // the ones NFTViewHolder set on the same view in the constructor.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);


        }
    }

    public NFTViewHolder getNftViewHolder() {
        return nftViewHolder;
    }

    /**
     * Wraps the header view rather than a separate list item; it finds the strip's RecyclerView
     * and title inside that view.
     */
    class NFTViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView nftTitle;

        public NFTViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            nftTitle = itemView.findViewById(R.id.nft_title);
            // The strip scrolls horizontally, puts the spacing from IItemDecoration after each
            // card, and starts hidden.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new IItemDecoration());
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
            recyclerView.setVisibility(View.GONE);
        }
    }

    class IItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every child, including the last, gets 8 dp on its right and no other offset.
            outRect.right = SysUtils.dip2px(8);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a feed item.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }
}
