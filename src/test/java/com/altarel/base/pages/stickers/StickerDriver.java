package com.altarel.base.pages.stickers;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.widgets.recycler.PullRecyclerView;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Drives the sticker sheet where the photo editor opens it, and the screens it leads to. */
public final class StickerDriver {
    private StickerDriver() {
    }

    /**
     * A finished account's photo editor, on the album's photo, a red disc on white (main -> Home -> publish -> Album),
     * once the app has the featured stickers' configuration it fetched at start.
     */
    public static Activity editor(String tag) {
        return editor(AppDriver.loginToMain(tag + System.nanoTime() + "@example.com"));
    }

    /** The same from a main screen. */
    public static Activity editor(Activity main) {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawCircle(50, 50, 30, red);
        try (FileOutputStream out = new FileOutputStream(AppDriver.devicePhoto("photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        await(() -> StickerFsConfig.getFeaturedStickerFile().length() > 0);
        click(main, R.id.radio_home);
        click(main, R.id.iv_publish);
        click(latestDialog().findViewById(R.id.album));
        Activity album = awaitNext(main);
        AppDriver.pickFirst(album);
        return awaitNext(album);
    }

    /** The editor's sticker button: the sheet, open on its featured page. */
    public static Dialog openSheet(Activity editor) {
        click(editor, R.id.action_sticker);
        return latestDialog();
    }

    public static TabLayout tabs(Dialog sheet) {
        return sheet.findViewById(R.id.sticker_tab_layout);
    }

    /** Selects the sheet's tab and returns the grid of the page it shows. */
    public static RecyclerView page(Activity editor, Dialog sheet, int tab) {
        tabs(sheet).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View[] page = new View[1];
        await(() -> {
            for (Fragment f : ((FragmentActivity) editor).getSupportFragmentManager().getFragments())
                if (("f" + tab).equals(f.getTag()) && f.getView() != null && f.getView().isAttachedToWindow()) page[0] = f.getView();
            return page[0] != null;
        });
        return page[0].findViewById(R.id.sticker_recycle);
    }

    /** The market, from the sheet's store tab (its last). */
    public static Activity openMarket(Activity editor, Dialog sheet) {
        click(tabs(sheet).getTabAt(tabs(sheet).getTabCount() - 1).getCustomView());
        return awaitNext(editor);
    }

    /** The row of the list (a list view, or the market's) that names the collection, once it shows. */
    public static View row(ViewGroup list, String name) {
        ViewGroup rows = list;
        for (int i = 0; list instanceof PullRecyclerView && i < list.getChildCount(); i++)
            if (list.getChildAt(i) instanceof RecyclerView) rows = (ViewGroup) list.getChildAt(i);
        ViewGroup shown = rows;
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < shown.getChildCount(); i++) {
                TextView t = shown.getChildAt(i).findViewById(R.id.name);
                if (t != null && name.contentEquals(t.getText())) found[0] = shown.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the grid's cell once its image has shown (a cell ignores taps before). */
    public static void tapCell(RecyclerView grid, int i) {
        await(() -> grid.getChildCount() > i && grid.getChildAt(i).findViewById(R.id.imgLoader).getVisibility() == View.GONE);
        click(grid.getChildAt(i));
    }
}
