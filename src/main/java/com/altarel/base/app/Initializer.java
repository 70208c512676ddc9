package com.altarel.base.app;

import android.text.TextUtils;

import com.altarel.base.db.CityDBManager;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.fsticker.FeaturedStickerMgr;
import com.altarel.base.pojo.comparator.BannerComparator;
import com.altarel.base.pojo.eventbus.OnAppBannerChangedEvent;
import com.altarel.base.pojo.resp.InitResult;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Start-up work that must not hold up the first screen: the city database copy, the featured
 * sticker config and the init config (banners), which is kept under PrefsUtils.INIT_RESP so the
 * last one is shown until a new one arrives.
 */
public class Initializer {

    private static final class Holder {
        private static final Initializer instance = new Initializer();
    }

    public static Initializer getInstance() {
        return Holder.instance;
    }

    private InitResult initResult;

    public void initializeAsync() {
        ThreadPool.getInstance().execute(() -> {
            CityDBManager.getInstance().checkDatabase();
            getInitResult();
        });
        FeaturedStickerMgr.initializeAsync();
        RequestManager.getInstance().init(AppMgr.getInstance().getContext().getPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<InitResult>() {
                    @Override
                    public void success(InitResult result) {
                        if (result == null) return;
                        synchronized (Initializer.this) {
                            initResult = result;
                        }
                        PrefsUtils.saveString(PrefsUtils.INIT_RESP, GsonUtils.toJsonString(result));
                        EventBus.getDefault().post(new OnAppBannerChangedEvent());
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });
    }

    private synchronized InitResult getInitResult() {
        if (initResult == null) {
            String json = PrefsUtils.getString(PrefsUtils.INIT_RESP);
            if (!TextUtils.isEmpty(json)) initResult = GsonUtils.parse(json, InitResult.class);
        }
        return initResult;
    }

    /**
     * Banners for one position (InitResult.BANNER_POSITION_*), in ascending order; never null.
     */
    public List<InitResult.AppBanner> getBannersByPosition(String position) {
        List<InitResult.AppBanner> list = new ArrayList<>();
        InitResult result = getInitResult();
        if (result != null && result.banners != null) {
            for (InitResult.AppBanner banner : result.banners) {
                if (banner != null && TextUtils.equals(position, banner.position)) list.add(banner);
            }
        }
        Collections.sort(list, new BannerComparator());
        return list;
    }
}
