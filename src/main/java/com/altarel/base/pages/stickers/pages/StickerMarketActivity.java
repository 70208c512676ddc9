/*
 * Shows the sticker store: a list of sticker collections under a header that holds an optional
 * banner carousel, filled from the presenter's store-config result and kept current by event-bus
 * updates. onCreate builds the list and header first, then sets up banners, then asks the
 * presenter for the store config. onGetStoreConfigResult appends collections to the shared data
 * list, and the two event handlers change fields on the matching entries in that same list before
 * redrawing the adapter. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.altarel.base.pages.stickers.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.altarel.base.R;
import com.altarel.base.app.Initializer;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.stickers.adapters.StickerStoreListAdapter;
import com.altarel.base.pages.stickers.adapters.StoreAdsAdapter;
import com.altarel.base.pages.stickers.contract.StickerStoreContract;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.eventbus.LocalStickersChangedEvent;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;
import com.altarel.base.pojo.resp.InitResult;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.recycler.PullRecyclerView;
import com.altarel.base.widgets.recycler.manager.XLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * <p>贴纸商店列表页</p>
 * </pre>
 */

public class StickerMarketActivity extends BaseActivity implements View.OnClickListener, StickerStoreContract.IView {

    private PullRecyclerView recyclerView;
    private FrameLayout bannerFrame;
    private Banner banner;
    /**
     * Backing list shared with the adapter; it only grows by appending, and the event handlers
     * change its entries in place.
     */
    private List<StickerCollection> data;
    private StickerStoreListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StickerMarketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        // initialize must run before initBanners, because bannerFrame and banner are assigned
        // while building the header view; the reverse order would leave them null.
        initialize();
        initBanners();
        ((StickerStoreContract.Presenter) mPresenter).getStoreConfig();
        // Registered last, so the event handlers only run once data and adapter exist.
        EventBus.getDefault().register(this);
    }

    private void initialize() {
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);

        // Paging and pull-to-refresh are off; the list is filled once, by the store-config result.
        recyclerView.enableLoadMore(false);
        recyclerView.enablePullRefresh(false);
        data = new ArrayList<>();
        adapter = new StickerStoreListAdapter(this, data);
        recyclerView.setLayoutManager(new XLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(getHeaderView());
    }

    private void initBanners() {
        // Banners come from the init config for the "sticker_store" position; a null or empty
        // result hides the whole banner frame.
        List bannersDTOS = Initializer.getInstance().getBannersByPosition("sticker_store");
        if (bannersDTOS == null || bannersDTOS.isEmpty()) {
            bannerFrame.setVisibility(View.GONE);
        } else {
            bannerFrame.setVisibility(View.VISIBLE);
            StoreAdsAdapter ads = new StoreAdsAdapter(bannersDTOS);
            banner.setAdapter(ads);
            banner.addBannerLifecycleObserver(this);
            banner.setIndicator(new CircleIndicator(this));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The clicked position indexes the same list given to StoreAdsAdapter, and
                    // each element is cast to InitResult.AppBanner.
                    InitResult.openBanner(StickerMarketActivity.this, (InitResult.AppBanner) bannersDTOS.get(position));
                }
            });
        }
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_sticker_store, null);
        bannerFrame = view.findViewById(R.id.store_banner_frame);
        banner = view.findViewById(R.id.banner_view);

        // The cast holds only while the frame's parent in header_sticker_store is a LinearLayout;
        // any other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerFrame.getLayoutParams();
        // The banner spans the screen width minus 32dp and keeps a 351:160 ratio. For example, on
        // a 1080px screen where 32dp is 96px, the width is 984 and the height is 984 * 160 / 351 =
        // 448 (integer division).
        params.width = SysUtils.getScreenWidth() - SysUtils.dip2px(32.0F);
        params.height = params.width * 160 / 351;
        bannerFrame.setLayoutParams(params);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.settings) {
            MStickersActivity.start(this);
        }
    }

    @Override
    public void onGetStoreConfigResult(boolean success, List<StickerCollection> collections, String errMsg) {
        // The result is dropped on failure, on a null or empty list, or once the activity is
        // finishing; errMsg is not used. Results are appended, so a second successful call would
        // add the collections again.
        if (success && collections != null && !collections.isEmpty() && !isFinishing()) {
            // runOnUiThread lets this callback be invoked from any thread while the list and
            // adapter change on the UI thread.
            runOnUiThread(() -> {
                data.addAll(collections);
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return new StickerStoreContract.Presenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEventChanged(StickersLoadEvent downloadEvent) {
        // No entries to match before the store config has arrived.
        if (data.isEmpty()) return;

        for (StickerCollection stickerCollection : data) {
            // Only the first collection with a matching id is updated, and collectionId must be
            // non-null. The event is stored even for non-success statuses; success also marks the
            // entry downloaded and in use.
            if (stickerCollection.collectionId.equals(downloadEvent.collectionId)) {
                stickerCollection.downloadEvent = downloadEvent;
                if (downloadEvent.status == StickersLoadEvent.STATUS_DOWNLOADING_SUCCESS) {
                    stickerCollection.inUse = 1;
                    stickerCollection.downloadStatus = 1;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalStickerStatusChanged(LocalStickersChangedEvent event) {
        // Unlike the download handler, every matching entry is updated: removal sets inUse to 0,
        // otherwise 1.
        for (StickerCollection stickerCollection : data) {
            if (stickerCollection.collectionId.equals(event.collectionId)) {
                stickerCollection.inUse = event.isRemove ? 0 : 1;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
