package com.altarel.base.pages.stickers;

import static com.altarel.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.fsticker.FeaturedStickerMgr;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.FeaturedSticker;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.pojo.StickerConfigRs;
import com.altarel.base.pages.stickers.utils.SLoader;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;
import com.altarel.base.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules the sticker jobs rest on: featured stickers per lens, what one owns across refreshes, recent stickers, a failed pack. */
@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {

    private static List<String> res(List<FeaturedSticker> stickers) {
        List<String> names = new ArrayList<>();
        for (FeaturedSticker s : stickers) names.add(s.androidRes);
        return names;
    }

    private static List<String> owned() {
        List<String> ids = new ArrayList<>();
        for (StickerCollection c : SDBManager.getInstance().getInUseCollections()) ids.add(c.collectionId);
        return ids;
    }

    private static StickerConfigRs store(String... ids) {
        StickerConfigRs rs = new StickerConfigRs();
        rs.collections = new ArrayList<>();
        for (String id : ids) {
            StickerCollection c = new StickerCollection();
            c.collectionId = id;
            c.collectionName = "Pack " + id;
            c.stickerZipfile = "http://localhost:1/" + id + ".zip";
            rs.collections.add(c);
        }
        return rs;
    }

    /** What the app hears of a pack's loading. */
    public static class Loads {
        final List<StickersLoadEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(StickersLoadEvent e) {
            events.add(e);
        }
    }

    @Test
    public void featuredStickersAreTheFeaturedOnesAndTheLensOwnInTheirOrder() {
        await(() -> StickerFsConfig.getFeaturedStickerFile().length() > 0); // the one the app fetched at start
        FileUtils.str2file("[{\"android_res\":\"a\",\"order\":3,\"is_featured\":1},{\"android_res\":\"b\",\"order\":1,\"is_featured\":0,\"lens_ids\":[7]},"
                + "{\"android_res\":\"c\",\"order\":2,\"is_featured\":1,\"lens_ids\":[]},{\"android_res\":\"d\",\"order\":0,\"is_featured\":0,\"lens_ids\":[8]}]",
                StickerFsConfig.getFeaturedStickerFile());
        assertEquals(List.of("c", "a"), res(FeaturedStickerMgr.getFilteredStickers(AppMgr.getInstance().getContext(), null)));
        assertEquals(List.of("b", "c", "a"), res(FeaturedStickerMgr.getFilteredStickers(AppMgr.getInstance().getContext(), List.of(7))));
        assertEquals(List.of("d", "b", "c", "a"), res(FeaturedStickerMgr.getFilteredStickers(AppMgr.getInstance().getContext(), List.of(7, 8))));
    }

    @Test
    public void serverRefreshKeepsWhatOneOwnsAndItsOrderAndAPackGotAgainGoesLast() {
        SDBManager db = SDBManager.getInstance();
        db.updateStickerConfig(store("c1", "c2", "c3"));
        db.updateAfterCollectionDownloaded("c2");
        db.updateAfterCollectionDownloaded("c1");
        db.updateStickerConfig(store("c1", "c2", "c3"));
        assertEquals(List.of("c2", "c1"), owned());
        assertEquals(3, db.getCollections().size());

        db.removeCollection("c2");
        db.updateAfterCollectionDownloaded("c3");
        db.updateAfterCollectionDownloaded("c2");
        assertEquals(List.of("c1", "c3", "c2"), owned());
    }

    @Test
    public void recentStickersAreNewestFirstAndAtMostThirty() throws InterruptedException {
        File src = new File(AppMgr.getInstance().getContext().getCacheDir(), "s.png");
        FileUtils.str2file("png", src);
        for (int i = 0; i < 32; i++) {
            File f = new File(src.getParent(), "s" + i + ".png");
            FileUtils.copyFile(src, f);
            StickerFsConfig.copyToRecent(f.getPath());
        }
        Thread.sleep(5);
        StickerFsConfig.copyToRecent(new File(src.getParent(), "s3.png").getPath());
        List<File> recent = StickerFsConfig.getGiphyRecentFiles();
        assertEquals(30, recent.size());
        assertTrue(recent.get(0).getName().endsWith("_s3.png"));
        assertEquals(30, StickerFsConfig.getGiphyRecentFiles().size());
    }

    /** A pack whose download fails is reported so and not owned: its "Add" can be tapped again. */
    @Test
    public void packThatCannotBeDownloadedIsNotOwned() {
        Loads loads = new Loads();
        EventBus.getDefault().register(loads);
        List<StickersLoadEvent> events = loads.events;
        SDBManager.getInstance().updateStickerConfig(store("c9"));
        SLoader.addTask(store("c9").collections.get(0));
        await(() -> !events.isEmpty() && events.get(events.size() - 1).status == StickersLoadEvent.STATUS_DOWNLOADING_FAILED);
        assertEquals(StickersLoadEvent.STATUS_WATING, events.get(0).status);
        assertTrue(owned().isEmpty());
        assertFalse(new File(StickerFsConfig.getStickerZipFile("c9.zip").getPath()).exists());
    }
}
