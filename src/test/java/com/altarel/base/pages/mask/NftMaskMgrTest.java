package com.altarel.base.pages.mask;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.GridView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.stickers.StickerDriver;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.pojo.req.AddNftMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The masks one holds, from the photo editor: one saved to the album, others moved to the front and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NftMaskMgrTest {
    private static final List<File> album = new ArrayList<>();

    /** A mask of one colour uploaded and registered for the signed-in account; its image's URL. */
    private static String addMask(int color) {
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = RequestManager.getInstance().uploadPhoto(MultipartBody.Part.createFormData("file", "mask.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))).blockingFirst().data.url;
        RequestManager.getInstance().addWalletMaterial(ReqBodyGenerator.genAddNftMaterialBody(List.of(new AddNftMaterial("", "", "", url)))).blockingFirst();
        return url;
    }

    /** The device's media store from now on: each picture saved to it goes to a file of its own. */
    private static void albumTakesPictures() {
        album.clear();
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                album.add(new File(getContext().getCacheDir(), values.getAsString("_display_name")));
                return Uri.withAppendedPath(uri, String.valueOf(album.size() - 1));
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                return ParcelFileDescriptor.open(album.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", media);
    }

    private static List<String> masks(GridView grid) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) urls.add(((NftMaterial) grid.getAdapter().getItem(i)).tokenImage);
        return urls;
    }

    @Test
    public void maskIsSavedToTheAlbumAndMasksAreMovedToTheFrontAndDeleted() throws Exception {
        String email = "masks" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        String red = addMask(Color.RED), green = addMask(Color.GREEN), blue = addMask(Color.BLUE);
        AppMgr.getInstance().setAccessToken("");
        Activity edit = StickerDriver.editor(AppDriver.next(AppDriver.login(email)));
        click(edit, R.id.action_nft);
        Activity list = awaitNext(edit);
        GridView grid = list.findViewById(R.id.grid_view);
        await(() -> masks(grid).equals(Arrays.asList(null, blue, green, red)) && grid.getChildCount() == 4);

        // a long press offers to save the mask to the album
        NftMaterial redMask = (NftMaterial) grid.getAdapter().getItem(3);
        await(() -> new File(redMask.getLocalFilePath(list)).length() > 0);
        albumTakesPictures();
        grid.getChildAt(3).findViewById(R.id.frame).performLongClick();
        click(latestDialog().findViewById(R.id.save_container));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(new File(redMask.getLocalFilePath(list)).toPath()), Files.readAllBytes(album.get(0).toPath()));

        // the manager: red moved to the front, then blue and green deleted
        click(list, R.id.edit);
        Activity mgr = awaitNext(list);
        GridView all = mgr.findViewById(R.id.grid_view);
        assertEquals(List.of(blue, green, red), masks(all));
        click(all.getChildAt(2).findViewById(R.id.frame));
        click(mgr, R.id.move);
        await(() -> masks(all).equals(List.of(red, blue, green)) && all.getChildCount() == 3);
        click(all.getChildAt(1).findViewById(R.id.frame));
        click(all.getChildAt(2).findViewById(R.id.frame));
        click(mgr, R.id.delete);
        click(latestDialog().findViewById(R.id.reset));
        await(mgr::isFinishing);
        await(() -> masks(grid).equals(Arrays.asList(null, red)));
    }
}
