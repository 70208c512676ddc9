package com.altarel.base.pages.stickers.utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;

public class SLoadUIUtils {

    /**
     * While the pack is waiting, downloading or unzipping, the progress replaces the add button.
     */
    public static void fixDownloadUIDisplay(StickerCollection collection, TextView add, ProgressBar progress) {
        StickersLoadEvent event = collection.downloadEvent;
        boolean loading = event != null && (event.status == StickersLoadEvent.STATUS_WATING
                || event.status == StickersLoadEvent.STATUS_DOWNLOADING || event.status == StickersLoadEvent.STATUS_UNZIP);
        add.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            progress.setProgress(event.progress);
        }
    }
}
