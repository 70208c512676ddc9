/*
 * Bottom-sheet dialog that shows a feed's comments, lets the user post a comment or a reply, and
 * pages in more comments and replies from the server. bindData builds the rows from the Feed
 * passed in the arguments: first a comment made from the feed itself, then cached comments, then
 * the stored result page; prepareResult and onNewCommentSended treat a first row with an empty id
 * as that header. Scrolling to the bottom calls loadMoreComments, which keeps its paging state in
 * offset and hasMore and uses the loading flag to allow one request at a time. The host receives
 * posts, replies, slide offsets and a closing snapshot through Callback, and pushes posted
 * comments back through onNewCommentSended. Keyboard events from EventBus move the input bar; the
 * subscription is made in onViewCreated and removed on dismiss or view teardown.
 */
package com.altarel.base.pages.posts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.eventbus.OnKeyboardHideEvent;
import com.altarel.base.pojo.eventbus.OnKeyboardShow;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.resp.Comment;
import com.altarel.base.pojo.resp.CommentCreator;
import com.altarel.base.pojo.resp.GetCommentResult;
import com.altarel.base.pojo.resp.SubCommentResult;
import com.altarel.base.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener, PostCommentRecyclerAdapter.OnActionCallback {

    private static final String TAG = CommentSheetFragment.class.getSimpleName();

    /**
     * Read from the "feed" argument in onViewCreated; it supplies the header row, cached comments,
     * the first page and the comment count shown in the title.
     */
    private Feed feed;
    /**
     * Rows shown by the adapter, which holds this same list instance, so each change here must be
     * followed by an adapter notify call.
     */
    private List<Comment> comments = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private TextView title;
    private EditText editText;
    private PostCommentRecyclerAdapter adapter;
    /**
     * onComment and onReplyComment receive trimmed input text, onSlideOffset relays sheet drag
     * progress, and onDismissed receives the rows and paging state built by prepareResult.
     */
    public interface Callback {
        void onComment(String content);
        void onReplyComment(String parentId, String content);
        void onSlideOffset(float offset);
        void onDismissed(GetCommentResult result);
    }

    private Callback callback;

    /**
     * The feed is stored as a Serializable argument so onViewCreated can read it back through
     * getArguments.
     */
    public static CommentSheetFragment getInstance(Feed feed) {
        Bundle args = new Bundle();
        args.putSerializable("feed", feed);
        CommentSheetFragment fragment = new CommentSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Context mContext;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * The callback and indices are assigned after super.show, which only commits the fragment
     * transaction, so bindData runs later and can already read parentIndex; a positive pind
     * scrolls the list to that row.
     */
    public void show(FragmentManager manager, String tag, Callback callback, int pind, int cind) {
        super.show(manager, tag);
        this.callback = callback;
        this.parentIndex = pind;
        this.childIndex = cind;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());

        // Reports the current rows and paging state to the host whenever the dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (callback != null) {
                    callback.onDismissed(prepareResult());
                }
            }
        });

        return dialog;
    }

    /**
     * Works on the live comments list, not a copy, so dropping a first row with an empty id also
     * removes it from the rows the adapter holds; for example, [header, A, B] becomes [A, B].
     * hasMore is turned back into the 1 or 0 form that GetCommentResult uses.
     */
    private GetCommentResult prepareResult() {
        List<Comment> result = this.comments;
        if (!result.isEmpty() && TextUtils.isEmpty(result.get(0).id)) {
            result.remove(0);
        }

        GetCommentResult commentResult = new GetCommentResult();
        commentResult.comments = result;
        commentResult.hasMore = this.hasMore ? 1 : 0;
        // The total comes from the feed's comment count, not from the number of rows loaded.
        commentResult.totalCount = feed.content.commentCount;
        commentResult.offset = this.offset;

        return commentResult;
    }



    /**
     * Row index that bindData scrolls to; zero or less means no scroll.
     */
    private int parentIndex;
    private int childIndex;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismissed(prepareResult());
        }
        super.onCancel(dialog);
    }

    @Override
    public void dismiss() {
        recyclerView.removeOnScrollListener(scrollListener);
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Set in fixDialogHeight; it stays null if the sheet frame was not found.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Must run once the dialog exists, which onViewCreated ensures. It removes the dim and the
     * sheet frame's background, fixes the sheet at the peek height, opens it expanded and attaches
     * the slide callback.
     */
    private void fixDialogHeight() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        // The window does not resize for the keyboard; instead changeInputPosition raises the
        // input bar by the keyboard height.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The cast assumes the design_bottom_sheet frame sits inside the dialog's
            // CoordinatorLayout.
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;

            // The layout height and the peek height are given the same value, so the sheet has the
            // same size whether it is collapsed or expanded.
            coordinatorParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(coordinatorParams);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            behavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Three quarters of the screen height, using integer division; for a 2400 px screen, 2400 -
     * 600 = 1800.
     */
    protected int getPeekHeight() {
        int height = SysUtils.getScreenHeight();
        return height - height / 4;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds views and attaches listeners here; the adapter and data are set up in
        // onViewCreated after the feed argument is read.
        view = inflater.inflate(com.altarel.base.R.layout.fragment_comments, container, false);

        recyclerView = view.findViewById(com.altarel.base.R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Added here and removed again in dismiss.
        recyclerView.addOnScrollListener(scrollListener);

        view.findViewById(com.altarel.base.R.id.close).setOnClickListener(this);
        title =  view.findViewById(com.altarel.base.R.id.title);

        editText = view.findViewById(com.altarel.base.R.id.comment_edit);
        editText.setOnEditorActionListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fixDialogHeight();

        feed = (Feed) getArguments().getSerializable("feed");
        // A fresh list replaces the one from the field initializer, and the adapter is built on it
        // so both share the same list.
        comments = new ArrayList<>();
        adapter = new PostCommentRecyclerAdapter(getActivity(), comments);
        adapter.setCallback(this);

        recyclerView.setAdapter(adapter);

        // EventBus rejects registering the same subscriber twice, so a second onViewCreated must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bindData();
    }

    /**
     * The page is stored on the feed so bindData can rebuild every row from it, and paging then
     * continues from its offset.
     */
    public void setCommentResult(GetCommentResult commentResult) {
        feed.commentResult = commentResult;
        this.offset = commentResult.offset;
        this.hasMore = commentResult.hasMore == 1;
        bindData();
    }

    /**
     * Rebuilds the rows in a fixed order. With cache [X] and result [A, B] the list becomes [feed
     * comment, X, A, B]. The cache is emptied once copied, so a later rebind does not add X again.
     */
    private void bindData() {
        title.setText(feed.content.commentCount + " Comments");

        comments.clear();
        Comment comment = feed.feedContentToComment();
        if (comment != null) {
            comments.add(comment);
        }

        if (feed != null && feed.cacheComment != null && !feed.cacheComment.isEmpty()) {
            comments.addAll(feed.cacheComment);
            feed.cacheComment.clear();
        }

        if (feed != null && feed.commentResult != null && feed.commentResult.comments != null && !feed.commentResult.comments.isEmpty()) {
            comments.addAll(feed.commentResult.comments);
        }

        adapter.notifyDataSetChanged();

        // Paging state follows the stored result whenever one exists, replacing the -1 and true
        // defaults.
        if (feed.commentResult != null) {
            this.offset = feed.commentResult.offset;
            this.hasMore = feed.commentResult.hasMore == 1;
        }

        if (parentIndex > 0) {
            recyclerView.smoothScrollToPosition(parentIndex);
        }
    }

    /**
     * Inserts a comment the host has posted without reloading the list. A top-level comment goes
     * in at index 0, or at index 1 when the first row has an empty id, so [header, A] becomes
     * [header, new, A]. A reply is attached under its row.
     */
    public void onNewCommentSended(Comment comment, boolean isChild) {
        title.setText(feed.content.commentCount + " Comments");

        if (comment.creator == null) {
            comment.creator = new CommentCreator();
            // Fills a missing creator from the signed-in user, so a user must be signed in here.
            comment.creator.userName = AppMgr.getInstance().getUser().user.userName;
            comment.creator.id = AppMgr.getInstance().getUser().user.userId;
            comment.creator.profileImgUrl = AppMgr.getInstance().getUser().user.profileImgUrl;
        }

        List<Comment> list = adapter.getListData();
        int pos = 0;

        if (!isChild) {
            if (!list.isEmpty() && TextUtils.isEmpty(list.get(0).id)) {
                pos = 1;
            }

            list.add(pos, comment);
            adapter.notifyItemInserted(pos);
            recyclerView.smoothScrollToPosition(pos);
        } else {
            // find parent
            for (int i = 0; i < list.size(); i ++) {
                // Walks the top-level rows. A reply whose parent is a top-level row is appended to
                // that row's replies. A reply to a reply that is already shown under a row is
                // placed first in that row's replies.
                Comment parent = list.get(i);
                if (comment.parentId.equals(parent.id)) {
                    // For a row with no reply data yet, a list holding only this reply is created
                    // with hasMore 0 and offset 0, so no fetch is started for it.
                    if (parent.subComments == null) {
                        SubCommentResult scr = new SubCommentResult();
                        scr.hasMore = 0;
                        scr.offset = 0;
                        List<Comment> tmp = new ArrayList<>();
                        tmp.add(comment);
                        scr.items = tmp;
                        parent.subComments = scr;
                    } else {
                        if (parent.subComments.items == null) {
                            parent.subComments.items = new ArrayList<>();
                        }

                        parent.subComments.items.add(comment);
                    }
                    // Only the parent row is redrawn, because its replies are drawn inside that
                    // row.
                    pos = i;
                    adapter.notifyItemChanged(pos);
                    break;
                } else if (parent.subComments != null && parent.subComments.items != null && !parent.subComments.items.isEmpty()) {
                    List<Comment> scomments = parent.subComments.items;
                    for (Comment e : scomments) {
                        if (comment.parentId.equals(e.id)) {
                            parent.subComments.items.add(0, comment);
                            pos = i;
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keyboard handlers use this so they only move the input bar while the sheet is on screen.
     */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * -1 means no page offset is known yet, and loadMoreComments then takes it from
     * feed.commentResult. loading allows one page request at a time, and hasMore stops paging
     * after the last page or after a failure.
     */
    private int offset = -1;
    private boolean loading = false;
    private boolean hasMore = true;

    @Override
    public void onClick(View v) {
        // Reports the state to the host, then closes through dismiss, which also removes the
        // listeners.
        if (v.getId() == com.altarel.base.R.id.close) {
            if (callback != null) {
                callback.onDismissed(prepareResult());
            }
            dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A signed-out user is sent to login and the typed text is kept. Otherwise non-empty
        // trimmed text is sent as a reply when the input's tag holds a Comment, set by
        // onCommentClicked, or else as a comment on the feed. The field is cleared and the
        // keyboard hidden even when the text is empty. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!AppMgr.getInstance().isLogin()) {
                ((BaseActivity)getActivity()).hideSoftKeyboard();
                LoginActivity.startForResult(getActivity());
                return true;
            }

            String content = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                if (callback != null) {
                    Object object = editText.getTag();
                    if (object != null && object instanceof Comment) {
                        Comment comment = (Comment) object;
                        callback.onReplyComment(comment.id, content);
                    } else {
                        callback.onComment(content);
                    }
                }
            }

            editText.setText("");
            ((BaseActivity)getActivity()).hideSoftKeyboard();

            return true;
        }

        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardHide(OnKeyboardHideEvent event) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setTag(null);
            editText.setHint("Say Something...");
        }

        if (isAdded()) {
            if (isShow()) {
                changeInputPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardShow(OnKeyboardShow event) {
        if (isAdded()) {
            if (isShow()) {
                changeInputPosition(event.height);
            }
        }
    }

    /**
     * Sets the bar's bottom margin to the given height, with 0 resting it at the bottom;
     * beginDelayedTransition animates the change. The cast assumes input_bar's parent is a
     * FrameLayout.
     */
    private void changeInputPosition(int height) {
        LinearLayout inputlayout = view.findViewById(com.altarel.base.R.id.input_bar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputlayout.getLayoutParams();

        params.bottomMargin = height;

        TransitionManager.beginDelayedTransition(inputlayout);
        inputlayout.setLayoutParams(params);
    }

    /**
     * This fires on every scroll step at the bottom; the checks in loadMoreComments keep the
     * repeated calls from sending extra requests.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (SysUtils.isRecycleReachedBottom(recyclerView)) {
                loadMoreComments();
            }
        }
    };

    /**
     * Relays drag progress to the host; state changes are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (callback != null) {
                callback.onSlideOffset(slideOffset);
            }
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }
    };


    /**
     * Paging stops if no first page is stored on the feed, a request is already running, or no
     * more pages exist. loading is set before the request and cleared in onGetCommentResult. While
     * offset is still -1, paging starts from the stored page's offset.
     */
    private synchronized void loadMoreComments() {

        RLog.d(TAG, "loadMoreComments");

        if (feed.commentResult == null) {
            RLog.d(TAG, "loadMoreComments break, commentResult is null");
            return;
        }

        if (loading) {
            RLog.d(TAG, "loadMoreComments break, already loading");
            return;
        }

        if (!hasMore) {
            RLog.d(TAG, "loadMoreComments break, no more");
            return;
        }

        loading = true;

        if (offset == -1) {
            offset = feed.commentResult.offset;
        }
        loadCommentsData(feed.content.id, offset);
    }

    /**
     * The request runs on the IO scheduler, and both outcomes arrive on the main thread, where the
     * list and adapter may be changed.
     */
    private void loadCommentsData(String feedId, int offset) {
        RequestManager.getInstance().getFeedComments(feedId, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCommentResult>() {
                    @Override
                    public void success(GetCommentResult data) {
                        onGetCommentResult(true, data, "");
                    }

                    @Override
                    public void error(int code, String msg) {
                        onGetCommentResult(false, null, msg);
                    }
                });
    }

    /**
     * A failure stops paging for this sheet. On success the next offset and hasMore come from the
     * response, and new rows are added after the last row; with 21 rows and 10 new ones, positions
     * 21 to 30 are reported as inserted.
     */
    private void onGetCommentResult(boolean success, GetCommentResult data, String msg) {
        loading = false;

        if (!success) {
            hasMore = false;
            return;
        }

        offset = data.offset;
        hasMore = data.hasMore == 1;

        if (data != null && data.comments != null && !data.comments.isEmpty()) {
            int pos = comments.size();
            comments.addAll(data.comments);

            adapter.notifyItemRangeInserted(pos, data.comments.size());
        }
    }

    /**
     * Fetches a page of replies for one top-level comment; the id is kept in the observer so the
     * result can be matched back to its row.
     */
    public void loadSubComments(final String parentCommentId, int offset) {
        RequestManager.getInstance().getSubComments(parentCommentId, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCommentResult>() {
                    @Override
                    public void success(GetCommentResult data) {
                        onGetSubCommentsResult(true, parentCommentId, data, "");
                    }

                    @Override
                    public void error(int code, String msg) {
                        onGetSubCommentsResult(false, parentCommentId, null, msg);
                    }
                });
    }

    /**
     * Looks up the row whose id equals parentCommentId and drops the result if that row is gone.
     * The row's loading flag is cleared either way. A failure sets hasMore to 0 so no more reply
     * pages are requested; on success the paging fields are copied and the replies appended. The
     * row is expected to have subComments already, which onLoadSubComments checks before asking.
     */
    private void onGetSubCommentsResult(boolean success, String parentCommentId, GetCommentResult data, String msg) {
        int errorIndex = -1;
        Comment parent = null;
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            Comment comment = comments.get(i);
            if (comment.id.equals(parentCommentId)) {
                errorIndex = i;
                parent = comment;
                break;
            }
        }

        if (parent == null) {
            return;
        }

        parent.loading = false;

        if (!success) {
            parent.subComments.hasMore = 0;
        } else {
            parent.subComments.hasMore = data.hasMore;
            parent.subComments.totalCount = data.totalCount;
            parent.subComments.offset = data.offset;

            if (data != null && data.comments != null && !data.comments.isEmpty()) {
                if (parent.subComments.items == null) {
                    parent.subComments.items = new ArrayList<>();
                }
                parent.subComments.items.addAll(data.comments);
            }
        }

        adapter.notifyItemChanged(errorIndex);
    }



    @Override
    public void onCommentClicked(Comment comment) {
        editText.setTag(comment);
        editText.setHint("reply to " + comment.creator.userName);

        showSoftDelayed();
    }

    @Override
    public void onReplyFeed() {
        editText.setTag(null);
        editText.setHint("add comment ");

        showSoftDelayed();
    }

    /**
     * Focuses the input at once but shows the keyboard 200 ms later; the delayed task first checks
     * that the activity still exists and is not finishing.
     */
    private void showSoftDelayed() {
        editText.requestFocus();

        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ((BaseActivity)getActivity()).showSoftKeyboard(editText);
            }
        }, 200L);
    }

    @Override
    public void onLoadSubComments(Comment comment) {
        if (comment.subComments != null && comment.subComments.hasMore == 1) {
            loadSubComments(comment.id, comment.subComments.offset);
        }
    }

    @Override
    public void onAvatarClicked(String userId) {
        if (AppMgr.getInstance().isLogin() && userId.equals(AppMgr.getInstance().getUser().user.userId)) {
            return;
        }
        UserProfileActivity.start(getActivity(), userId);
    }

    /**
     * Same height the sheet is fixed to in fixDialogHeight.
     */
    public int getBottomSheetHeight() {
        return getPeekHeight();
    }
}
