/*
 * Shows one feed post full screen: an image or a looping cached video, the caption, the author, an
 * NFT strip, like and comment counts, and an auto-scrolling preview of comments. Taps and
 * comment-sheet actions go to the presenter, and its answers return through the IView result
 * callbacks. Each callback first returns when the fragment is no longer added, then updates the
 * shared Feed and the views. initData reads the Feed, binds it and requests the first comment
 * page; resume and pause start and stop the scroll timer and the video; onDestroy releases
 * playback and EventBus. The note flow chains results: a clear block status leads to a price
 * check, then to the editor, and a purchase with order status 200 leads to sending the note
 * message.
 */
package com.altarel.base.pages.posts;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.CacheListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.altarel.base.R;
import com.altarel.base.analystic.AnalysticEvent;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.BlockUserDialog;
import com.altarel.base.dialogs.ConfirmDialog;
import com.altarel.base.dialogs.NoteInsufficientDialog;
import com.altarel.base.dialogs.NoteRejectedDialog;
import com.altarel.base.dialogs.PostMoreSheet;
import com.altarel.base.dialogs.PostNftsSheetFragment;
import com.altarel.base.dialogs.SelfPostMoreSheet;
import com.altarel.base.dialogs.SendNoteSparkBalanceDialog;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.chat.note.NoteEditActivity;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.common.RequestNftDetailActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pages.report.ReportActivity;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.eventbus.OnFeedDeletedEvent;
import com.altarel.base.pojo.eventbus.OnFeedLikeStatusChanged;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.order.PurchaseBizErrorCode;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.ChangeLikeResult;
import com.altarel.base.pojo.resp.CheckPriceResp;
import com.altarel.base.pojo.resp.Comment;
import com.altarel.base.pojo.resp.GetCommentResult;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.pojo.resp.PurchaseResponse;
import com.altarel.base.preloader.PreloadMgr;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.ShareUtils;
import com.altarel.base.utils.StrUtils;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.utils.formatutil.TypeConversionUtils;
import com.altarel.base.widgets.AvatarCircleView;
import com.altarel.base.widgets.NoScrollRecycler;
import com.altarel.base.widgets.PostLikeImageView;
import com.altarel.base.widgets.SScrollLayoutManager;
import com.altarel.base.widgets.moretxt.MoreClickSpan;
import com.altarel.base.widgets.moretxt.MoreTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for every button, as the presenter's view, as the preview adapter's item
 * listener, and as the video proxy's cache listener. It is also set as the VideoView's prepared
 * listener in onCreateView, but startProxy replaces that listener for video posts.
 */
public class PostFragment extends BaseFragment<PostFragmentContract.Presenter> implements View.OnClickListener, PostFragmentContract.IView, PostCommentRvAdapter2.OnItemClickListener, CacheListener, MediaPlayer.OnPreparedListener {


    private RelativeLayout topBar;
    private FrameLayout contentaFrame;
    private ImageView photoView;
    private ImageView photoViewOrg;
    private VideoView videoView;
    private ShimmerFrameLayout shimmerFrameLayout;
    private MoreTextView content;
    private AvatarCircleView avatar;
    private TextView name;
    private LinearLayout nftLayer;
    private ImageView nftImage;
    private TextView nftName;
    private View gestureView;
    private GestureDetector gestureDetector;
    private PostLikeImageView likeIcon;
    private TextView likeCount;
    private ImageView commentIcon;
    private TextView commentCount;
    private ImageView noteIcon;
    private ImageView moreIcon;
    private NoScrollRecycler commentList;
    /**
     * Read from the arguments in initData and then changed in place by the like, comment and
     * follow callbacks. The same object is posted in OnFeedLikeStatusChanged and handed to the
     * comment sheet.
     */
    private Feed feed;
    /**
     * The adapter's backing list, kept as the same instance so that notifyDataSetChanged shows
     * additions. Sent comments are inserted at index 0, and fetched pages are appended in chunks
     * of at most 20.
     */
    private List<Comment> commentData;
    private PostCommentRvAdapter2 adapter;
    private Timer autoScrollTimer;
    private AutoScrollTask autoScrollTask;
    /**
     * startAutoScroll resets it to 3, and each timer tick increments it before scrolling, so the
     * first scroll targets position 4, the next 5, and so on.
     */
    private int autoScrollIndex = 3;
    /**
     * Starts at 0 for the first page and is replaced by data.offset from each successful comment
     * result.
     */
    private int commentOffset = 0;
    /**
     * True only between onResume and onPause. bindData and the video prepared listener both read
     * it to decide whether to start playback at once.
     */
    private boolean resumed = false;
    private boolean videoStarted = false;
    /**
     * Saved on pause and passed to seekTo in startPlayer, so a resumed video continues from where
     * it stopped; it is 0 on the first start.
     */
    private int videoPosition = 0;
    private SScrollLayoutManager layoutManager;
    /**
     * Stays -1 until setFragmentLabel is called; this class only stores it and hands it back.
     */
    private long fragmentLabel = -1;
    /**
     * Created lazily in showCommentSheet and set to null in the sheet's onDismissed, so each new
     * opening builds a sheet from the current feed.
     */
    private CommentSheetFragment commentSheetFragment;
    /**
     * Stores the post under the key "feed" as a Serializable, and initData reads it back from
     * there.
     */
    public static PostFragment newInstance(Feed feed) {
        Bundle args = new Bundle();
        args.putSerializable("feed", feed);

        PostFragment fragment = new PostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public long getFragmentLabel() {
        return fragmentLabel;
    }

    public void setFragmentLabel(long fragmentLabel) {
        this.fragmentLabel = fragmentLabel;
    }

    /**
     * Binds the views and makes this fragment the click handler for avatar, name, like, comment,
     * note, more, NFT layer and close. Touches on the gesture view go to a detector running
     * BackGestureListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_post_detail, null);
        topBar = (RelativeLayout) root.findViewById(R.id.top_bar);
        contentaFrame = (FrameLayout) root.findViewById(R.id.content_frame);
        videoView = (VideoView) root.findViewById(R.id.post_videoview);
        photoView = (ImageView) root.findViewById(R.id.post_photo_view);
        photoViewOrg = (ImageView) root.findViewById(R.id.post_photo_view_org);
        shimmerFrameLayout = (ShimmerFrameLayout) root.findViewById(R.id.post_shimmer);
        content = (MoreTextView) root.findViewById(R.id.content);
        avatar = (AvatarCircleView) root.findViewById(R.id.avatar);
        avatar.setTextSize(13.0F);
        name = (TextView) root.findViewById(R.id.name);
        videoView.setOnPreparedListener(this);
        nftLayer = (LinearLayout) root.findViewById(R.id.nft_layer);
        nftImage = (ImageView) root.findViewById(R.id.nft_image);
        nftName = (TextView) root.findViewById(R.id.nft_name);
        gestureView = root.findViewById(R.id.gesture_view);
        likeIcon = (PostLikeImageView) root.findViewById(R.id.like_icon);
        likeCount = (TextView) root.findViewById(R.id.like_count);
        commentIcon = (ImageView) root.findViewById(R.id.comment_icon);
        commentCount = (TextView) root.findViewById(R.id.comment_count);
        noteIcon = (ImageView) root.findViewById(R.id.note_icon);
        moreIcon = (ImageView) root.findViewById(R.id.more_icon);
        commentList = (NoScrollRecycler) root.findViewById(R.id.comment_list);
        avatar.setOnClickListener(this);
        name.setOnClickListener(this);
        // Tag 0 marks the like button idle. onClick casts the tag to Integer and compares it,
        // which needs a non-null value from the first tap.
        likeIcon.setTag(0);
        likeIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        noteIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        nftLayer.setOnClickListener(this);
        root.findViewById(R.id.post_close).setOnClickListener(this);
        gestureDetector = new GestureDetector(getActivity(), new BackGestureListener());
        gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning the detector's result lets onDown's true claim the gesture, so later
                // move events keep reaching onScroll.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        return root;
    }

    @Override
    public PostFragmentContract.Presenter createPresenter() {
        return new PostFragmentContract.Presenter(this);
    }

    /**
     * The adapter and layout manager are in place before bindData and the first getCommentList
     * call, so the first page result has a list to fill.
     */
    @Override
    protected void initData() {
        super.initData();
        feed = (Feed) getArguments().getSerializable("feed");
        // The note icon is hidden when the creator's id equals the logged-in user's id. When
        // relation or creator is null, it keeps its layout visibility.
        if (null != feed.relation && feed.content.creator != null) {
            boolean isSelf = feed.content.creator.id.equals(AppMgr.getInstance().getUser().user.userId);
            noteIcon.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        }
        RLog.d(TAG, "FEED: " + GsonUtils.toJsonString(feed));
        // EventBus rejects registering the same subscriber twice, so registration is skipped if
        // this object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commentData = new ArrayList<>();
        adapter = new PostCommentRvAdapter2(getActivity(), commentData);
        layoutManager = new SScrollLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets a 4dp gap above it.
                outRect.top = SysUtils.dip2px(4f);
            }
        });
        commentList.setAdapter(adapter);
        adapter.setOnItemClickListemer(this);
        bindData();
        content.setListener(new MoreClickSpan.OnMoreSpanClickListener() {
            @Override
            public void onClick(View widget) {
                // Tapping the caption's "more" span opens the sheet with both positions -1, as the
                // comment icon does; onItemClicked passes the tapped position instead.
                showCommentSheet(-1, -1);
            }
        });
        mPresenter.getCommentList(feed.content.id, commentOffset);
    }

    private void bindFollowData() {
    }

    /**
     * The shimmer runs until the first real media appears. Every post type loads its thumbnail
     * into photoView; image posts also load the full asset into photoViewOrg on top of it. Any
     * exception is only logged, which can leave the views partly bound.
     */
    private void bindData() {
        try {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            if (feed.content.creator != null) {
                avatar.setNickText(feed.content.creator.userName);
                avatar.setPlanetColor(feed.content.creator.planetType);
                name.setText(feed.content.creator.userName);
                name.setVisibility(TextUtils.isEmpty(feed.content.creator.userName) ? View.GONE : View.VISIBLE);
            }
            photoView.setVisibility(View.VISIBLE);
            photoViewOrg.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            ImgLoader.getInstance().loadImageViewWithListener(getActivity(), feed.content.getThumbUrl(), photoView, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // For video posts the thumbnail does not end the shimmer; the player's
                    // prepared listener does.
                    if (feed.content.assetType != Feed.FEED_TYPE_VIDEO) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

            // startProxy only sets up the path. If the fragment is already resumed, playback
            // starts here; otherwise onResume starts it through playVideoIfCan.
            if (feed.content.assetType == Feed.FEED_TYPE_VIDEO) {
                startProxy();
                if (resumed) {
                    startPlayer();
                }
            } else {
                photoViewOrg.setVisibility(View.VISIBLE);
                ImgLoader.getInstance().loadImageViewWithoutErrorResNoAnim(getActivity(), feed.content.assetUri, photoViewOrg, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // Once the full image is ready the thumbnail is hidden, so only
                        // photoViewOrg remains visible.
                        photoView.setVisibility(View.GONE);
                        return false;
                    }
                });
            }

            content.setText(feed.content.content);
            // a post's NFTs show in its NFT layer, named by the first
            nftLayer.setVisibility(feed.content.nft == null || feed.content.nft.isEmpty() ? View.GONE : View.VISIBLE);
            if (nftLayer.getVisibility() == View.VISIBLE) nftName.setText(feed.content.nft.get(0).token.name);
            // Shows the liked icon only when a relation exists and thumbUp is nonzero; a missing
            // relation shows the unliked icon.
            likeIcon.setImageResource(feed.relation != null && feed.relation.thumbUp != 0 ? R.drawable.icon_post_liked : R.drawable.icon_post_like);
            likeCount.setText(SysUtils.getLikeCommentsCountDisplay(feed.content.likeCount));
            commentCount.setText(SysUtils.getLikeCommentsCountDisplay(feed.content.commentCount));
            bindFollowData();
        } catch (Exception e) {
            RLog.d(TAG, "bindData failed: " + e);
        }
    }

    /**
     * True only while a sheet object exists and reports itself shown.
     */
    public boolean isCommentsDialogShow() {
        if (commentSheetFragment != null && commentSheetFragment.isShow()) {
            return true;
        }
        return false;
    }

    /**
     * Every resume restarts the comment scroll from index 3 and resumes video for video posts.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        startAutoScroll();
        playVideoIfCan();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        stopAutoScroll();
        stopVideoIfCan();
    }

    /**
     * The playback stop and cache-listener removal run only for video posts, matching startProxy,
     * which registers the listener only for video.
     */
    @Override
    public void onDestroy() {
        if (feed != null && null != feed.content) {
            if (feed.content.assetType == Feed.FEED_TYPE_VIDEO) {
                if (videoView != null) {
                    videoView.stopPlayback();
                    PreloadMgr.getInstance().getProxy().unregisterCacheListener(this);
                }
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Image posts return at once. Video posts always go to startPlayer, which relies on the path
     * startProxy set during bindData.
     */
    public void playVideoIfCan() {
        RLog.d(TAG, "playVideoIfCan " + feed.content.assetType + " " + feed.content.assetUri + " " + feed.content.assetCover);
        if (feed.content.assetType != Feed.FEED_TYPE_VIDEO) {
            return;
        }
        startPlayer();
    }

    public void stopVideoIfCan() {
        if (feed.content.assetType != Feed.FEED_TYPE_VIDEO) {
            return;
        }
        // The position is read only after a start, so pausing before the first start leaves
        // videoPosition at 0.
        if (videoStarted) {
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    private void startPlayer() {
        videoView.setVisibility(View.VISIBLE);
        videoView.seekTo(videoPosition);
        videoView.start();
        videoStarted = true;
    }


    private void prepareVideoView() {
    }

    /**
     * Any running timer is cancelled first, so repeated calls from each resume and each comment
     * page never leave two timers running. A timer is created only for more than 4 comments: with
     * 4 none is created, with 5 one fires after 3000 ms and every 3000 ms after that.
     */
    private void startAutoScroll() {
        autoScrollIndex = 3;
        stopAutoScroll();
        if (null != commentData && commentData.size() > 4) {
            autoScrollTask = new AutoScrollTask();
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(autoScrollTask, 3000, 3000);
        }
    }

    /**
     * Both references are set to null so the next startAutoScroll starts from a clean state.
     */
    private void stopAutoScroll() {
        if (autoScrollTask != null) {
            autoScrollTask.cancel();
            autoScrollTask = null;
        }
        if (null != autoScrollTimer) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.post_close) {
            getActivity().finish();
        } else if (id == R.id.avatar || id == R.id.name) {
            // Avatar and name both open the creator's profile; creator is used here without a null
            // check.
            UserProfileActivity.start(getActivity(), feed.content.creator.id);
        } else if (id == R.id.like_icon) {
            if (!AppMgr.getInstance().isLogin()) {
                LoginActivity.startForResult(getActivity());
                return;
            }
            if (feed != null && null != feed.relation) {
                // The icon flips at once for feedback. The final icon is set from feed.relation
                // when onFeedLikeStatusChanged runs.
                int currId = likeIcon.getCurrentResId();
                likeIcon.setImageResource(currId == R.drawable.icon_post_like ? R.drawable.icon_post_liked : R.drawable.icon_post_like);
                // Tag 1 means a like request is still in flight
                if ((Integer) likeIcon.getTag() == 1) {
                    return;
                }
                // Here view is likeIcon itself, so this is the busy tag that
                // onFeedLikeStatusChanged resets to 0.
                view.setTag(1);
                // A thumbUp of 1 sends an unlike; any other value sends a like.
                if (feed.relation.thumbUp == 1) {
                    mPresenter.unLikeFeed(feed.content.id);
                } else {
                    mPresenter.likeFeed(feed.content.id);
                }
                // The analytics call records thumbUp as it was before the request.
                RealAnalystic.onFeedDetailLike(getActivity(), feed.content.id, feed.relation.thumbUp);
            }
        } else if (id == R.id.comment_icon) {
            showCommentSheet(-1, -1);
            RealAnalystic.onFeedDetailComment(getActivity(), feed.content.id);
        } else if (id == R.id.more_icon) {
            // Logged in and the creator's id matching the user's id means the own-post sheet;
            // every other case gets the general sheet.
            if (AppMgr.getInstance().isLogin() && feed.content.creator.id.equals(AppMgr.getInstance().getUser().user.userId)) {
                SelfPostMoreSheet moreSheet = new SelfPostMoreSheet();
                moreSheet.show(getActivity(), new SelfPostMoreSheet.OnActionPickedCallback() {
                    @Override
                    public void onAction(int index) {
                        // Own-post sheet: ACTION_DELETE deletes and ACTION_SHARE shares.
                        if (index == SelfPostMoreSheet.ACTION_DELETE) {
                            ((BaseActivity) getActivity()).showProgressDialog("");
                            mPresenter.deleteFeed(feed.content.id);
                        } else if (index == SelfPostMoreSheet.ACTION_SHARE) {
                            shareFeed();
                        }
                    }
                });
            } else {
                PostMoreSheet postMoreSheet = new PostMoreSheet();
                postMoreSheet.show(getActivity(), new PostMoreSheet.OnActionPickedCallback() {
                    @Override
                    public void onAction(int actionNum) {
                        // Block and report both need a login, but share does not. Blocking also
                        // waits for the confirm dialog, and onBlockResult dismisses the progress.
                        if (actionNum == PostMoreSheet.ACTION_BLOCK) {
                            if (!AppMgr.getInstance().isLogin()) {
                                LoginActivity.startForResult(getActivity());
                                return;
                            }
                            BlockUserDialog blockUserDialog = new BlockUserDialog();
                            blockUserDialog.showDialog(getActivity(), new BlockUserDialog.OnConfirmCallback() {
                                @Override
                                public void onConfirmed() {
                                    ((BaseActivity) getActivity()).showProgressDialog("");
                                    mPresenter.blockUser(feed.content.creator.id);
                                }
                            });
                        } else if (actionNum == PostMoreSheet.ACTION_REPORT) {
                            if (!AppMgr.getInstance().isLogin()) {
                                LoginActivity.startForResult(getActivity());
                                return;
                            }
                            ReportActivity.startForUser(getActivity(), feed.content.creator.id);
                        } else if (actionNum == PostMoreSheet.ACTION_SHARE) {
                            // This share path calls the presenter without showing progress, unlike
                            // shareFeed; onGetShareContentResult dismisses progress in both cases.
                            mPresenter.getShareContent(feed.content.id);
                        }
                    }
                });
            }
        } else if (id == R.id.note_icon) {
            RealAnalystic.onNoteClick(getActivity(), feed);
            // Opens the one-to-one chat with the post's creator.
            SingleChatActivity.start(getContext(), feed.content.creator.id, true, false);
            RealAnalystic.logBothEvent(getContext(), new AnalysticEvent("C_gift_click"));
        } else if (id == R.id.nft_layer) {
            // With exactly one NFT, its contract address and token id open the detail screen; with
            // more, a sheet lists them all. The layer is only visible when the list is non-empty.
            if (feed.content.nft.size() == 1) {
                RequestNftDetailActivity.startForResult(getActivity(), feed.content.nft.get(0).contract.address, feed.content.nft.get(0).token.id);
            } else {
                PostNftsSheetFragment.getInstance(feed.content.nft).show(getChildFragmentManager(), "nfts");
            }
        }
    }

    /**
     * Shows progress before asking for the share content, and onGetShareContentResult dismisses
     * it.
     */
    private void shareFeed() {
        showProgress("");
        mPresenter.getShareContent(feed.content.id);
        RealAnalystic.onShare(getActivity(), 2);
    }

    /**
     * The busy tag is reset before the success check, so a failed request still frees the button.
     * On success, thumbUp and likeCount come from the result, the icon and count are redrawn, and
     * the changed feed is posted to other subscribers.
     */
    @Override
    public void onFeedLikeStatusChanged(boolean success, String errorMsg, boolean thumbUp, ChangeLikeResult data, String snapMsg) {
        if(!isAdded()){
            return;
        }
        likeIcon.setTag(0);
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        feed.relation.thumbUp = thumbUp ? 1 : 0;
        feed.content.likeCount = data.likeCount;
        likeIcon.setImageResource(feed.relation != null && feed.relation.thumbUp != 0 ? R.drawable.icon_post_liked : R.drawable.icon_post_like);
        likeCount.setText(SysUtils.getLikeCommentsCountDisplay(feed.content.likeCount));
        EventBus.getDefault().post(new OnFeedLikeStatusChanged(feed, thumbUp));
    }

    @Override
    public void onSendCommentResult(boolean success, Comment commentData, String snapMsg) {
        if(!isAdded()){
            return;
        }
        ((BaseActivity) getActivity()).dismissProgress();
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        this.commentData.add(0, commentData);
        adapter.notifyDataSetChanged();
        // A non-empty commentResult list receives the comment. Otherwise it goes to cacheComment,
        // if that exists.
        if (feed.commentResult != null && feed.commentResult.comments != null && !feed.commentResult.comments.isEmpty()) {
            feed.commentResult.comments.add(0, commentData);
        } else if (feed != null && feed.cacheComment != null) {
            feed.cacheComment.add(0, commentData);
        }
        ((BaseActivity) getActivity()).hideSoftKeyboard();
        onCommendSendOrReplied(commentData, false);
    }

    @Override
    public void onGetCommentResult(boolean success, GetCommentResult data, String snapMsg) {
        if(!isAdded()){
            return;
        }
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        if (data.comments != null && !data.comments.isEmpty()) {
            List<Comment> thisArray = data.comments;
            if (thisArray.size() > 20) {
                thisArray = thisArray.subList(0, 20);
            }
            commentData.addAll(thisArray);
            adapter.notifyDataSetChanged();
        }
        // The offset comes from the server whatever number was appended, so trimmed comments are
        // not fetched again through this offset.
        commentOffset = data.offset;
        feed.commentResult = data;
        if (null != commentSheetFragment && commentSheetFragment.isShow()) {
            commentSheetFragment.setCommentResult(data);
        }
        // Restarts scrolling, since the list may now hold more than the 4 comments needed for a
        // timer.
        startAutoScroll();
    }

    @Override
    public void onReplyCommentResult(boolean success, Comment commentData, String snapMsg) {
        if(!isAdded()){
            return;
        }
        ((BaseActivity) getActivity()).dismissProgress();
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        ((BaseActivity) getActivity()).hideSoftKeyboard();
        onCommendSendOrReplied(commentData, true);
    }

    /**
     * onDown returns true so the detector keeps tracking. onScroll compares the down event e1 with
     * the current event e2: a move from (50,300) to (160,310) is 110 right and 10 vertical and
     * goes back, while moving to (160,330) is 30 vertical and does not.
     */
    class BackGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  float distanceY) {
            // Left to right horizontal swipe goes back
            if (e2.getX() - e1.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 20) {
                getActivity().onBackPressed();
                return true;
            }
            return false;
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }


    @Override
    public void onBlockResult(boolean success, String snapMsg) {
        if(!isAdded()){
            return;
        }
        ((BaseActivity) getActivity()).dismissProgress();
        if (success) {
            showSnackBar("Blocked");
        } else {
            showAlertSnackBar(snapMsg);
        }
    }

    @Override
    public void onDelFeedResult(boolean success, String snapMsg) {
        if(!isAdded()){
            return;
        }
        RLog.d(TAG, "onDelFeedResult " + feed.content.id);
        ((BaseActivity) getActivity()).dismissProgress();
        if (success) {
            EventBus.getDefault().post(new OnFeedDeletedEvent(feed.content.id));
        } else {
            showAlertSnackBar(snapMsg);
        }
    }

    @Override
    public void onGetShareContentResult(boolean success, GetShareContentResp data, String snapMsg) {
        if(!isAdded()){
            return;
        }
        dismissProgress();
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        ShareUtils.shareTextSystem(getActivity(), getString(R.string.nuwa_share) + data.link);
    }

    /**
     * The count text is taken from feed.content.commentCount as a plain number, without the
     * formatting bindData uses, and the value is not incremented here.
     */
    private void onCommendSendOrReplied(Comment commentData, boolean isReply) {
        if (null != commentSheetFragment && commentSheetFragment.isShow()) {
            commentSheetFragment.onNewCommentSended(commentData, isReply);
        }
        commentCount.setText(feed.content.commentCount + "");
    }

    /**
     * Shows progress, and the result comes back through onSendCommentResult.
     */
    public void prepareSendComment(String content) {
        showProgress("");
        mPresenter.sendComment(feed.content.id, content);
    }

    /**
     * If a sheet is already showing, this returns, so repeated taps never stack sheets. Comments
     * and replies from the sheet show progress and go to the presenter; their results return in
     * onSendCommentResult and onReplyCommentResult. On dismissal, the sheet's comment result is
     * written back to the feed and the frame returns to full height.
     */
    private synchronized void showCommentSheet(int currBigPos, int currSmallPos) {
        RLog.d("zzzz", "commentSheetFragment == null? " + (commentSheetFragment == null));
        if (commentSheetFragment == null) {

            commentSheetFragment = CommentSheetFragment.getInstance(feed);
        }
        if (commentSheetFragment.isShow()) {

            return;
        }
        commentSheetFragment.show(getChildFragmentManager(), "CommentSheetFragment", new CommentSheetFragment.Callback() {
            @Override
            public void onComment(String commend) {
                ((BaseActivity) getActivity()).showProgressDialog("");
                mPresenter.sendComment(feed.content.id, commend);
            }

            @Override
            public void onReplyComment(String replyCID, String commend) {
                ((BaseActivity) getActivity()).showProgressDialog("");
                mPresenter.replyComment(feed.content.id, replyCID, commend);
            }

            @Override
            public void onSlideOffset(float slideOffset) {
                changeContentFrameHeight(slideOffset);
            }

            @Override
            public void onDismissed(GetCommentResult postModel) {
                feed.commentResult = postModel;
                changeContentFrameHeight(-1);
                commentSheetFragment = null;
            }
        }, currBigPos, currSmallPos);
        // Shrinks the content frame at once, before the sheet reports any slide offset.
        changeContentFrameHeight(0);
    }

    /**
     * Image posts never resize. An offset of 0 shrinks the frame to a quarter screen plus 30dp
     * below the notch and hides the top bar; -1 restores full height and the bar; any other value
     * resizes without a transition. Example: with a screen height of 2000 and dip2px(30) returning
     * 90, the collapsed height is 590, and an offset of 0.5 with a sheet height of 600 gives 290.
     */
    private void changeContentFrameHeight(float slideOffset) {
        if (feed.content.assetType == Feed.FEED_TYPE_IMAGE) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentaFrame.getLayoutParams();
        if (slideOffset == 0) {
            layoutParams.topMargin = ImmersionBar.getNotchHeight(getActivity());
            layoutParams.height = SysUtils.getScreenHeight() / 4 + SysUtils.dip2px(30);
            TransitionManager.beginDelayedTransition(contentaFrame);
            contentaFrame.setLayoutParams(layoutParams);
            if (topBar.getVisibility() != View.GONE) {
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_to_hide));
                topBar.setVisibility(View.GONE);
            }
        } else if (slideOffset == -1) {
            layoutParams.topMargin = 0;
            layoutParams.height = SysUtils.getScreenHeight();
            TransitionManager.beginDelayedTransition(contentaFrame);
            contentaFrame.setLayoutParams(layoutParams);
            if (topBar.getVisibility() != View.VISIBLE) {
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_to_show));
                topBar.setVisibility(View.VISIBLE);
            }
        } else {
            layoutParams.topMargin = ImmersionBar.getNotchHeight(getActivity());
            layoutParams.height = SysUtils.getScreenHeight() / 4 + SysUtils.dip2px(30) - (int) (slideOffset * commentSheetFragment.getBottomSheetHeight());
            contentaFrame.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onItemClicked(int position) {
        showCommentSheet(position, -1);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (shimmerFrameLayout.getVisibility() != View.GONE) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * run executes on the Timer's thread, so the increment and scroll are posted to commentList to
     * run on the UI thread. Ticks are skipped while the fragment has no activity.
     */
    class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            if (null != getActivity()) {
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        autoScrollIndex++;
                        commentList.smoothScrollToPosition(autoScrollIndex);
                    }
                });
            }
        }
    }

    /**
     * The prepared listener is set before setVideoPath so that it receives the prepare that the
     * path starts. Playback reads the proxy URL from the preloader's proxy for the asset, and this
     * fragment is registered as cache listener for that asset.
     */
    private void startProxy() {
        PreloadMgr.getInstance().getProxy().registerCacheListener(PostFragment.this, feed.content.assetUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                photoView.setVisibility(View.GONE);
                if (shimmerFrameLayout.getVisibility() != View.GONE) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
                // Loops the clip and starts as soon as it is prepared, if the fragment is resumed.
                mediaPlayer.setLooping(true);
                if (resumed) {
                    mediaPlayer.start();
                }
            }
        });
        videoView.setVideoPath(PreloadMgr.getInstance().getProxy().getProxyUrl(feed.content.assetUri));
    }

    /**
     * Delivered on the main thread. It updates followStatus only when the event's user is this
     * post's creator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFollowStatusChanged(OnProfileFollowStatusChanged event) {
        if (feed.relation != null && feed.content.creator != null && feed.content.creator.id.equals(event.userId)) {
            feed.relation.followStatus = event.isFollowing ? FeedRelation.FOLLOW_STATUS_FOLLOWING : FeedRelation.FOLLOW_STATUS_NORMAL;
            bindFollowData();
        }
    }

    /**
     * Returns for a missing feed or content and for non-video posts; otherwise it asks the
     * preloader to preload the asset URI with 100.
     */
    public void preloadVideo() {
        if (null == feed || null == feed.content) {
            return;
        }
        if (feed.content.assetType != Feed.FEED_TYPE_VIDEO) {
            return;
        }
        PreloadMgr.getInstance().preload(feed.content.assetUri, 100);
    }

    /**
     * The progress stays up until onPurchaseResult or onSendNoteResult dismisses it.
     */
    public void onNotePrepared(NotePack notePack) {
        ((BaseActivity) getActivity()).showProgressDialog("");
        mPresenter.purchaseNote(notePack);
    }

    /**
     * The top-up action logs analytics and opens the task center route through ARouter.
     */
    private void showInsufficientDialog() {
        NoteInsufficientDialog insufficientDialog = new NoteInsufficientDialog();
        insufficientDialog.showDialog(getActivity(), new NoteInsufficientDialog.OnTopupCallback() {
            @Override
            public void onTopup() {
                RealAnalystic.onEnterTopup(getActivity(), 3);
                ARouter.getInstance().build("/task/taskCenterActivity").navigation();
            }
        });
    }

    @Override
    public void onSendNoteResult(boolean success, Message msg, PNBizError pnBizError) {
        if(isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).dismissProgress();
                    if (success) {
                        showSnackBar("Send success");
                    } else {
                        showAlertSnackBar(pnBizError.errMsg);
                    }
                    contentaFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SingleChatActivity.startOnlyGift(getActivity(), feed.content.creator.id);
                        }
                    }, 500);
                }
            });
        }
    }

    @Override
    public void onCheckPriceResult(boolean success, String snapMsg, CheckPriceResp data) {
        if(!isAdded()){
            return;
        }
        dismissProgress();
        if (!success) {
            showAlertSnackBar(snapMsg);
            return;
        }
        double balance = TypeConversionUtils.convertToDouble(AppMgr.getInstance().getWalletCurrency().spark.remain, 0.0);
        double price = TypeConversionUtils.convertToDouble(data.prices.get(0).price.get(0).cost, 0.0d);
        if (balance >= price) {
            NoteEditActivity.start(getActivity(), feed.content.creator.id, StrUtils.formatNumber(price));
        } else {
            SendNoteSparkBalanceDialog.showDialog(getActivity());
        }
    }

    @Override
    public void onPurchaseResult(boolean success, String snapMsg, PurchaseResponse data, NotePack note) {
        if(!isAdded()){
            return;
        }
        RealAnalystic.onNotePurchaseClick(getActivity(), success ? 1 : 0);
        if (!success) {
            dismissProgress();
            showAlertSnackBar(snapMsg);
            return;
        }
        int status = data.orders.get(0).status;
        if (status == 200) {
            mPresenter.doSendNoteMsg(note);
        } else {
            dismissProgress();
            // 701003: insufficient balance
            if (status == 701003) {
                showInsufficientDialog();
            } else {
                String reason = PurchaseBizErrorCode.getPurcahseFailReason(status);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.showDialog(getActivity(), "Sorry", reason, "Confirm");
            }
        }
    }

    @Override
    public void onCheckBlockStatusResult(boolean success, BlockStatus data, String snapMsg) {
        if(!isAdded()){
            return;
        }
        if (!success) {
            dismissProgress();
            showAlertSnackBar(snapMsg);
            return;
        }
        if (data.userBlock == 1 || data.targetBlock == 1) {
            dismissProgress();
            NoteRejectedDialog noteRejectedDialog = new NoteRejectedDialog();
            noteRejectedDialog.showDialog(getActivity());
        } else {
            mPresenter.checkNotePrice(feed);
        }
    }
}
