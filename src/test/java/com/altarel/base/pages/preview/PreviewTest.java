package com.altarel.base.pages.preview;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.main.profile.MainProfileFragment;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.posts.publish.PublishDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The photo previews: one's own avatar from the Me tab, a list of photos paged; the video preview screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    @Test
    public void ownAvatarOpensInThePreviewAndATapClosesIt() {
        String email = "avatar" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        String url = upload();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateAvatarBody(url)).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        Activity main = next(AppDriver.login(email));

        click(main, R.id.radio_profile);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MainProfileFragment) click(f.getView().findViewById(R.id.avatar));
        Activity preview = awaitNext(main);
        assertEquals(url, preview.getIntent().getStringExtra("url"));
        View page = shownPage(preview, 0);
        await(() -> ((ImageView) page.findViewById(R.id.photo_view)).getDrawable() != null
                && page.findViewById(R.id.lottie_view).getVisibility() == View.GONE);
        click(page.findViewById(R.id.photo_view));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void photosArePagedFromTheOneAskedForAndOneThatFailsShowsItsError() {
        Activity main = AppDriver.loginToMain("photos" + System.nanoTime() + "@example.com");
        ArrayList<String> urls = new ArrayList<>(List.of(upload(), "http://localhost:1/missing.png"));
        PhotoPreviewActivity.start(main, urls, 1);
        Activity preview = awaitNext(main);
        assertEquals(1, ((ViewPager2) preview.findViewById(R.id.view_pager)).getCurrentItem());
        View missing = shownPage(preview, 1);
        await(() -> missing.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);

        ((ViewPager2) preview.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        View first = shownPage(preview, 0);
        await(() -> ((ImageView) first.findViewById(R.id.photo_view)).getDrawable() != null);
        click(missing.findViewById(R.id.error_layout));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void videoPreviewOpens() {
        Activity preview = Robolectric.buildActivity(VideoPreviewActivity.class, new Intent()).setup().get();
        assertFalse(preview.isFinishing());
    }

    /** A picture put on the upload host; its URL. */
    private static String upload() {
        RequestBody body = RequestBody.create(PublishDriver.jpeg(Color.CYAN), MediaType.parse("image/jpg"));
        return RequestManager.getInstance().uploadPhoto(MultipartBody.Part.createFormData("file", "pic.jpg", body)).blockingFirst().data.url;
    }

    /** The view of the pager's page once it is shown. */
    private static View shownPage(Activity preview, int i) {
        View[] page = new View[1];
        await(() -> {
            for (Fragment f : ((FragmentActivity) preview).getSupportFragmentManager().getFragments())
                if (("f" + i).equals(f.getTag()) && f.getView() != null && f.getView().isAttachedToWindow()) page[0] = f.getView();
            return page[0] != null;
        });
        return page[0];
    }
}
