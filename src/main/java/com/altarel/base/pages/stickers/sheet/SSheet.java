/*
 * Shows a full-screen sticker picker in a bottom sheet: a tab strip over a ViewPager2 of sticker
 * pages, and a search box that swaps the pager for a grid of Giphy results. show builds the
 * dialog, initViews wires the views and builds the pager through resetTabsAndPagers, and the
 * instance then stays registered with EventBus until the dialog is dismissed. A pick from the
 * search grid or from an ApplyStickerEvent goes through applySticker, which may copy the sticker
 * into recents, hands its path to the StickerListener and closes the sheet.
 * LocalStickersChangedEvent and OnStickerOrderChangedEvent rebuild all tabs and pages.
 */
package com.altarel.base.pages.stickers.sheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;
import com.altarel.base.pages.stickers.adapters.GiphyAdapter;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pages.StickerFeaturedFg;
import com.altarel.base.pages.stickers.pages.StickerMarketActivity;
import com.altarel.base.pages.stickers.pages.StickerNormalFg;
import com.altarel.base.pages.stickers.pages.StickerRecentFg;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.pojo.GiphySearchResult;
import com.altarel.base.pages.stickers.utils.GiphyUtils;
import com.altarel.base.pojo.eventbus.ApplyStickerEvent;
import com.altarel.base.pojo.eventbus.LocalStickersChangedEvent;
import com.altarel.base.pojo.eventbus.OnStickerOrderChangedEvent;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * sticker sheet
 */

public class SSheet {
    private static final String TAG = SSheet.class.getSimpleName();
    /**
     * Tab kinds for addDefaultTab; they only choose the icon and, for the store, a click action,
     * and are not tab positions.
     */
    private static final int DEFAULT_TAB_STORE = 1;
    private static final int DEFAULT_TAB_RECENT = 2;
    private static final int DEFAULT_TAB_FEATURED = 3;

    private AppCompatActivity activity;
    private StickerListener listener;
    private BottomSheetDialog bottomSheetDialog;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private GiphyAdapter giphyAdapter;
    /**
     * Backing list shared with giphyAdapter; searchGiphy clears and refills it in place, so it
     * must not be replaced once the adapter holds it.
     */
    private List<GiphySearchResult.DataDTO> giphys = new ArrayList<>();
    /**
     * Handed unchanged to the featured page on every rebuild.
     */
    private List<Integer> lens;
    /**
     * Keyword of the latest search; results that arrive for any other keyword are dropped.
     */
    private String currentSearchKeyword = "";

    private ImageView close;
    private EditText editText;
    private ImageView clear;
    private ImageView back;
    FrameLayout contentParentFrame;
    private RecyclerView searchRecycleView;
    private FrameLayout searchContainer;
    private ImageView searchLoading;
    private View searchEmpty;
    private LinearLayout pagerContainer;
    private TabLayout pagerTabLayout;
    private ViewPager2 viewPager2;

    public void show(AppCompatActivity activity, List<Integer> lens, StickerListener listener){
        this.activity = activity;
        this.listener = listener;
        this.lens = lens;
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_stickers, null);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.sheetDialogTheme);
        Window window = bottomSheetDialog.getWindow();
        // Full-screen, match-parent window with a transparent background, so the sheet can cover
        // the whole screen.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setBackgroundDrawableResource(R.drawable.full_tranperant);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetDialog.setContentView(view);
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Skipping the collapsed state, not fitting to contents and starting expanded make the
        // sheet open at full height.
        mDialogBehavior.setSkipCollapsed(true);
        mDialogBehavior.setFitToContents(false);
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                }
                // Any drag snaps the sheet back to expanded, so it cannot be pulled down; the back
                // and close buttons or a picked sticker close it.
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Paired with the register call at the end of show, so every way of closing releases the
        // EventBus subscription.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            EventBus.getDefault().unregister(this);
        });
        bottomSheetDialog.show();
        initViews(bottomSheetDialog);
        // Registered only after initViews, so the subscriber methods always find the views and
        // pager already built.
        EventBus.getDefault().register(this);
    }

    /**
     * Tabs and pages are kept in step in both directions: selecting or reselecting a tab moves the
     * pager, and a page change selects the tab at the same index.
     */
    private void prepareTabAndPagerCallbacks() {
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                fixTabSelection(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                fixTabSelection(position);
            }
        };

        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab strip in step when the user swipes between pages.
                pagerTabLayout.selectTab(pagerTabLayout.getTabAt(position));
            }
        };
    }

    private void fixTabSelection(int position) {
        viewPager2.setCurrentItem(position, true);
    }

    private void initViews(BottomSheetDialog bottomSheetDialog) {
        Window window = bottomSheetDialog.getWindow();
        close = window.findViewById(R.id.close);
        back = window.findViewById(R.id.back);
        editText = window.findViewById(R.id.edit);
        clear = window.findViewById(R.id.clear);
        contentParentFrame = window.findViewById(R.id.root_frame);
        searchContainer = window.findViewById(R.id.search_container);
        searchLoading = window.findViewById(R.id.loading_layout);
        searchEmpty = window.findViewById(R.id.empty_layout);
        searchRecycleView = window.findViewById(R.id.search_recycler);

        // A fresh list is made each time the views are built, and the adapter keeps this same
        // instance.
        this.giphys = new ArrayList<>();
        giphyAdapter = new GiphyAdapter(giphys);
        // Stickers picked from search results are always added to recents.
        giphyAdapter.setCallback(giphyAbsolutePath -> applySticker(giphyAbsolutePath, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        searchRecycleView.setLayoutManager(gridLayoutManager);
        searchRecycleView.setAdapter(giphyAdapter);

        ImgLoader.getInstance().loadGif(activity, R.drawable.real_load, searchLoading);

        pagerContainer = window.findViewById(R.id.pager_container);
        pagerTabLayout = window.findViewById(R.id.sticker_tab_layout);
        viewPager2 = window.findViewById(R.id.sticker_viewpager);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentParentFrame.getLayoutParams();
        // The content frame fills the screen height less 48dp; for example, on a 2000px screen
        // where dip2px gives 144px, the height is 1856px.
        layoutParams.height = SysUtils.getScreenHeight(activity) - SysUtils.dip2px(activity, 48);
        contentParentFrame.setLayoutParams(layoutParams);

        back.setOnClickListener(v->{
            bottomSheetDialog.dismiss();
        });
        close.setOnClickListener(v->{
            bottomSheetDialog.dismiss();
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; a blank keyword still consumes the action
                // but starts no search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = editText.getText().toString().trim();
                    if(!TextUtils.isEmpty(keyword)){
                        // This keyword is trimmed, unlike the one that onTextChanged sends.
                        hideKeyboard(editText);
                        searchGiphy(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit searches at once, so typing "cat" starts three searches, and the
                // keyword check in searchGiphy keeps only the last result. Emptying the box hides
                // the search area and shows the pager again.
                if(TextUtils.isEmpty(s.toString())){
                    clear.setVisibility(View.GONE);
                    searchContainer.setVisibility(View.GONE);
                    pagerContainer.setVisibility(View.VISIBLE);
                }else{
                    searchContainer.setVisibility(View.VISIBLE);
                    pagerContainer.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    searchGiphy(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing goes through the text watcher's empty branch, which restores the pager.
        clear.setOnClickListener(v->{
            editText.setText("");
        });
        // First build of the tabs and pages.
        resetTabsAndPagers();
    }

    /**
     * Adds to recents only when asked, then notifies the listener if one is set, then dismisses
     * the dialog, which also unregisters from EventBus.
     */
    private void applySticker(String path, boolean shouldAddToRecent){
        if(shouldAddToRecent){
            addToRecent(path);
        }
        if(listener!=null){
            listener.onStickerClick(path);
        }
        bottomSheetDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldApplySticker(ApplyStickerEvent event) {
        // A sticker picked from the recent page is not copied into recents again.
        applySticker(event.path, event.fromRecent ? false : true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldReloadLocalStickers(LocalStickersChangedEvent event) {
        resetTabsAndPagers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerSortChangedEvent(OnStickerOrderChangedEvent orderChangedEvent) {
        resetTabsAndPagers();
    }

    /**
     * Any exception from getting the input service or hiding the keyboard is logged and swallowed,
     * so the search that follows still runs.
     */
    public void hideKeyboard(EditText editText){
        try{
            InputMethodManager imm = (InputMethodManager)activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            Log.d(TAG, "hide keyboard exception " + e.toString());
        }
    }

    /**
     * rebuild the whole pager so changed or deleted stickers are cleaned out
     */
    private void resetTabsAndPagers() {
        // The callbacks are created once, on the first rebuild, and then reused, so later rebuilds
        // remove and re-add the same instances.
        if (onPageChangeCallback == null || tabSelectedListener == null) {
            prepareTabAndPagerCallbacks();
        }

        // Both listeners are detached while tabs are removed and re-added, so those tab changes
        // neither move the pager nor feed back into the tabs.
        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        // One tab a page (recent, featured, then each collection in use in the user's order); the
        // store tab comes last and opens the market instead of a page.
        pagerTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        pagerTabLayout.removeAllTabs();
        // Pages are added in step with tabs, so tab i shows page i; the store tab at the end has
        // no page, which leaves one more tab than pages.
        List<Fragment> list = new ArrayList<>();
        addDefaultTab(DEFAULT_TAB_RECENT);
        list.add(StickerRecentFg.newInstance());
        addDefaultTab(DEFAULT_TAB_FEATURED);
        list.add(StickerFeaturedFg.newInstance(lens));
        for (StickerCollection collection : SDBManager.getInstance().getInUseCollections()) {
            addCollectionTab(collection);
            list.add(StickerNormalFg.newInstance(collection));
        }
        addDefaultTab(DEFAULT_TAB_STORE);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(activity, list);
        viewPager2.setAdapter(viewPager2Adapter);
        // Pager and tabs both start at index 1, the featured page, and are set before the
        // listeners are re-attached so that this start does not fire them.
        viewPager2.setCurrentItem(1,false);
        pagerTabLayout.selectTab(pagerTabLayout.getTabAt(1));
        pagerTabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
    }

    private void addCollectionTab(StickerCollection collection) {
        TabLayout.Tab tab = pagerTabLayout.newTab();
        View view = LayoutInflater.from(pagerTabLayout.getContext()).inflate(R.layout.item_sticker_tab, null);
        // The tab icon is the collection's collectionIcon, loaded through ImgLoader.
        ImgLoader.getInstance().loadImageView(activity, collection.collectionIcon, view.findViewById(R.id.tab_icon));
        tab.setCustomView(view);
        pagerTabLayout.addTab(tab);
    }

    private void addDefaultTab(int defaultTab) {
        TabLayout.Tab tab = pagerTabLayout.newTab();
        View view = LayoutInflater.from(pagerTabLayout.getContext()).inflate(R.layout.item_sticker_tab, null);
        ImageView tabIcon = view.findViewById(R.id.tab_icon);

        // Only the store tab gets a click action on its custom view; any value other than store or
        // recent gets the featured icon.
        if (defaultTab == DEFAULT_TAB_STORE) {
            tabIcon.setImageResource(R.drawable.icon_sticker_store);
            view.setOnClickListener(v -> StickerMarketActivity.start(pagerTabLayout.getContext()));
        } else if (defaultTab == DEFAULT_TAB_RECENT) {
            tabIcon.setImageResource(R.drawable.icon_sticker_recent);
        } else {
            tabIcon.setImageResource(R.drawable.icon_sticker_favourite);
        }
        tab.setCustomView(view);
        pagerTabLayout.addTab(tab);
    }

    /**
     * Clears the old results and shows the loading view before the request, so results for an
     * earlier keyword are not left on screen.
     */
    private void searchGiphy(String searchKeyword) {
        currentSearchKeyword = searchKeyword;
        // searching
        giphys.clear();
        giphyAdapter.notifyDataSetChanged();
        searchLoading.setVisibility(View.VISIBLE);
        searchRecycleView.setVisibility(View.GONE);
        searchEmpty.setVisibility(View.GONE);
        Log.d(TAG, "search Giphy " + searchKeyword);
        GiphyUtils.searchGif(searchKeyword, (status, success, result) -> {
            Log.d(TAG,"search Giphy callback success? " + success);
            // The callback's keyword is checked against currentSearchKeyword, and its result is
            // dropped when another search has started since.
            if(searchKeyword!=currentSearchKeyword){
                // a newer search was started meanwhile
                return;
            }
            // The callback may arrive off the main thread, so view updates are posted to the UI
            // thread, and they are skipped once the activity is finishing.
            if(activity!=null && !activity.isFinishing()){
                activity.runOnUiThread(()->{
                    // A failure, a null result or data, or an empty data list all show the empty
                    // view instead of the grid.
                    if(success && result != null && result.data!= null && !result.data.isEmpty()){
                        giphys.clear();
                        giphys.addAll(result.data);
                        giphyAdapter.notifyDataSetChanged();
                        searchLoading.setVisibility(View.GONE);
                        searchRecycleView.setVisibility(View.VISIBLE);
                        searchEmpty.setVisibility(View.GONE);
                    }else{
                        searchEmpty.setVisibility(View.VISIBLE);
                        searchLoading.setVisibility(View.GONE);
                        searchRecycleView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void addToRecent(String absoluteImgUrl) {
        StickerFsConfig.copyToRecent(activity, absoluteImgUrl);
    }

    /**
     * Receives the local path of the chosen sticker once per pick, before the sheet is dismissed.
     */
    public interface StickerListener {
        void onStickerClick(String localPath);
    }
}
