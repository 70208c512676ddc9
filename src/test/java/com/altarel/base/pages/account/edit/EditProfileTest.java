package com.altarel.base.pages.account.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.account.BackgroundCropActivity;
import com.altarel.base.pages.account.location.PickLocationActivity;
import com.altarel.base.pages.album.AlbumsActivity;
import com.altarel.base.pojo.User;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Edit profile from the main screen's profile tab: name, bio, gender, birthday, location, background and square crops. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private static final int SAVE = com.muheda.customtitleview.R.id.title_right;
    private Activity edit;

    /** Signs in to the main screen, lets the server change the profile, then "Me" (which reloads it) -> "Edit". */
    private void openEditProfile(Runnable serverChange) {
        Activity main = AppDriver.loginToMain("ed" + System.nanoTime() + "@example.com");
        if (serverChange != null) serverChange.run();
        AppDriver.click(main, R.id.radio_profile);
        if (serverChange != null) AppDriver.await(() -> TextUtils.isEmpty(AppMgr.getInstance().getUser().user.birthDate));
        AppDriver.click(main, R.id.edit_profile);
        edit = AppDriver.awaitNext(main);
    }

    private static User server() {
        return RequestManager.getInstance().getProfile().blockingFirst().data;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String snack(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** A photo as the album hands it on: a JPEG file's path. */
    private static String photo(int w, int h) throws Exception {
        File f = new File(AppMgr.getInstance().getContext().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** The album page a screen opened returns the photo the user taps (AlbumsActivity.onItemClick's result). */
    private static void pickFromAlbum(Activity from, String path) {
        Activity album = AppDriver.awaitNext(from);
        assertTrue(album instanceof AlbumsActivity);
        album.setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_RETURN_RESULT, path));
        album.finish();
        AppDriver.returnResult(from, album);
    }

    private static BitmapFactory.Options size(File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        return o;
    }

    @Test
    public void nameKeepsLettersDigitsAndUnderscores() {
        openEditProfile(null);
        AppDriver.click(edit, R.id.edit_name);
        Activity name = AppDriver.awaitNext(edit);
        AppDriver.type(name, R.id.name_edit, "   ");
        assertFalse(name.findViewById(SAVE).isEnabled());

        ((EditText) name.findViewById(R.id.name_edit)).setText(new SpannableStringBuilder("Ann-Lee 7\uD83D\uDE00"));
        assertEquals("9/16", text(name, R.id.text_limit));
        AppDriver.click(name, SAVE);
        AppDriver.await(() -> "Your profile is under review.".equals(snack(name)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.returnResult(edit, name);
        assertEquals("AnnLee7\uD83D\uDE00", text(edit, R.id.name_tv));
        assertEquals("AnnLee7\uD83D\uDE00", server().userName);
    }

    @Test
    public void bioIsSavedTrimmed() {
        openEditProfile(null);
        AppDriver.click(edit, R.id.edit_bio);
        Activity bio = AppDriver.awaitNext(edit);
        AppDriver.type(bio, R.id.bio_edit, "  Likes rivers ");
        assertEquals("15/200", text(bio, R.id.limit));
        AppDriver.click(bio, SAVE);
        AppDriver.await(bio::isFinishing);
        AppDriver.returnResult(edit, bio);
        assertEquals("Likes rivers", text(edit, R.id.bio_tv));
        assertEquals("Likes rivers", server().bio);
    }

    @Test
    public void genderFromTheSheetAndTheGenderScreen() {
        openEditProfile(null);
        assertEquals("Male", text(edit, R.id.gender_tv));
        AppDriver.click(edit, R.id.edit_gender);
        AppDriver.click(AppDriver.latestDialog().findViewById(R.id.female));
        AppDriver.await(() -> "Female".equals(text(edit, R.id.gender_tv)));
        assertEquals(2, server().gender);

        // nothing in the app opens EditGenderActivity; EditProfileActivity takes its result (4102)
        EditGenderActivity.start(edit);
        Activity gender = AppDriver.awaitNext(edit);
        AppDriver.click(gender, R.id.male_container);
        AppDriver.click(gender, SAVE);
        AppDriver.await(gender::isFinishing);
        AppDriver.returnResult(edit, gender);
        assertEquals("Male", text(edit, R.id.gender_tv));
        assertEquals(1, server().gender);
    }

    @Test
    public void birthdayIsSetOnceAndMayBeHidden() {
        // the row opens the editor only while the birthday is empty: the server drops it, "Me" reloads the profile
        openEditProfile(() -> RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBirthdayBody("")).blockingFirst());
        assertEquals("Add", text(edit, R.id.birthday_tv));
        AppDriver.click(edit, R.id.edit_birthday);
        Activity birthday = AppDriver.awaitNext(edit);
        AppDriver.click(birthday, R.id.choose_container);
        ViewGroup content = birthday.findViewById(android.R.id.content);
        DatePicker picker = find(content, DatePicker.class);
        picker.updateDate(1995, 5, 15);
        AppDriver.click(content.findViewWithTag("submit"));
        assertEquals("1995-06-15", text(birthday, R.id.birthday_value));

        AppDriver.click(birthday, R.id.birth_toggle);
        assertEquals("Choose Birth Date", text(birthday, R.id.birthday_value));
        AppDriver.click(birthday, SAVE);
        AppDriver.await(birthday::isFinishing);
        AppDriver.returnResult(edit, birthday);
        assertEquals("1995-06-15", text(edit, R.id.birthday_tv));
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.iv_birth_right).getVisibility());
        User me = server();
        assertEquals("1995-06-15", me.birthDate);
        assertEquals(0, me.showBirthDate);
        assertEquals(0, me.showAge);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The rows a location list shows (the first is its header, if any). */
    private static List<View> rows(Activity a) {
        ListView list = a.findViewById(R.id.listview);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (View row : rows(a)) if (row.findViewById(R.id.location_name) != null) names.add(((TextView) row.findViewById(R.id.location_name)).getText().toString());
        return names;
    }

    private static View row(Activity a, String name) {
        for (View row : rows(a)) if (row.findViewById(R.id.location_name) != null && name.equals(((TextView) row.findViewById(R.id.location_name)).getText().toString())) return row;
        throw new AssertionError("no row " + name);
    }

    @Test
    public void locationIsPickedFromTheCityDatabase() {
        openEditProfile(null);
        // nothing in the app opens PickLocationActivity (the location row routes to the profile part); EditProfileActivity takes its result (4103)
        PickLocationActivity.startActivityForResult(edit, true);
        Activity countries = AppDriver.awaitNext(edit);
        AppDriver.await(() -> names(countries).size() == 6);
        assertEquals(Arrays.asList("Brazil", "Canada", "France", "Japan", "Monaco", "United States"), names(countries));

        // switched off, the list picks nothing and the server hides the location
        View toggle = rows(countries).get(0).findViewById(R.id.location_toggle);
        AppDriver.click(toggle);
        AppDriver.click(row(countries, "Canada"));
        assertNull(shadowOf(countries).peekNextStartedActivity());
        AppDriver.await(() -> AppMgr.getInstance().getUser().user.showLocation == 0);
        assertEquals(0, server().showLocation);

        AppDriver.click(toggle);
        AppDriver.click(row(countries, "Canada"));
        Activity provinces = AppDriver.awaitNext(countries);
        assertEquals(Arrays.asList("British Columbia", "Ontario", "Quebec"), names(provinces));
        AppDriver.click(row(provinces, "Ontario"));
        Activity cities = AppDriver.awaitNext(provinces);
        assertEquals(Arrays.asList("Ottawa", "Toronto"), names(cities));
        AppDriver.click(row(cities, "Toronto"));
        AppDriver.returnResult(provinces, cities);
        AppDriver.returnResult(countries, provinces);
        assertTrue(countries.isFinishing());
        assertEquals("Canada Ontario Toronto", shadowOf(countries).getResultIntent().getStringExtra(Intent.EXTRA_RETURN_RESULT));

        // a country without provinces is picked at once
        PickLocationActivity.startActivityForResult(edit, true);
        Activity again = AppDriver.awaitNext(edit);
        AppDriver.await(() -> names(again).size() == 6);
        AppDriver.click(row(again, "Monaco"));
        assertEquals("Monaco", shadowOf(again).getResultIntent().getStringExtra(Intent.EXTRA_RETURN_RESULT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundIsPickedCroppedAndUploaded() throws Exception {
        openEditProfile(null);
        assertEquals(View.GONE, ((View) edit.findViewById(R.id.bg_img).getParent()).getVisibility());
        AppDriver.click(edit, R.id.edit_bg);
        Activity background = AppDriver.awaitNext(edit);
        AppDriver.click(background, R.id.pick_image);
        String path = photo(1000, 500);
        pickFromAlbum(background, path);

        Activity crop = AppDriver.awaitNext(background);
        AppDriver.click(crop, R.id.ok);
        AppDriver.await(crop::isFinishing);
        AppDriver.returnResult(background, crop);
        assertTrue(background.isFinishing());
        AppDriver.returnResult(edit, background);
        assertEquals(View.VISIBLE, ((View) edit.findViewById(R.id.bg_img).getParent()).getVisibility());
        assertEquals(1, server().bgImgUrls.size());
        File[] crops = new File(path).getParentFile().listFiles((d, n) -> n.endsWith("_crop_" + new File(path).getName()));
        BitmapFactory.Options cropped = size(crops[0]);
        assertEquals(1.25, (double) cropped.outWidth / cropped.outHeight, 0.02);

        // BackgroundCropActivity, which nothing opens, has only its back button
        BackgroundCropActivity.start(edit);
        Activity unused = AppDriver.awaitNext(edit);
        AppDriver.click(unused, R.id.title_back);
        assertTrue(unused.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsCroppedSquareAndUploaded() throws Exception {
        openEditProfile(null);
        // EditProfileActivity crops and uploads what the album returns under 4105; no view of it opens the album
        AlbumsActivity.startForResult(edit, true);
        String path = photo(1200, 800);
        pickFromAlbum(edit, path);

        Activity crop = AppDriver.awaitNext(edit);
        GestureCropImageView image = find(crop.findViewById(R.id.work_frame), GestureCropImageView.class);
        AppDriver.await(() -> image.getDrawable() != null);
        AppDriver.click(crop, R.id.crop_save);
        AppDriver.await(crop::isFinishing);
        AppDriver.returnResult(edit, crop);
        String out = shadowOf(crop).getResultIntent().getStringExtra(Intent.EXTRA_RETURN_RESULT);
        BitmapFactory.Options cropped = size(new File(out));
        assertEquals(cropped.outWidth, cropped.outHeight);
        assertTrue(cropped.outWidth > 0 && cropped.outWidth <= 500);
        AppDriver.await(() -> !TextUtils.isEmpty(AppMgr.getInstance().getUser().user.profileImgUrl));
        assertEquals(AppMgr.getInstance().getUser().user.profileImgUrl, server().profileImgUrl);
    }
}
