package com.altarel.android.avatar.activitys;

import static com.altarel.AppDriver.*;
import static com.altarel.android.avatar.AvatarDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.altarel.android.avatar.R;
import com.altarel.base.app.AppMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.InputStream;
import java.time.Duration;

/** Invite from the Avatar tab: the posters drawn and saved, shared through the app's file provider, the link copied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarInviteActivityTest {
    private static String toast(Activity invite) {
        TextView t = invite.findViewById(R.id.view_toast);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    private static Bitmap shared(Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("xyz.nbrlabs.riel.fileProvider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void postersShareAndLink() throws Exception {
        Activity main = openTab("invite");
        click(tab(main).layoutShare);
        Activity invite = next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String link = "https://share.example/#/shareSBT/" + AppMgr.getInstance().getUser().user.userId + "?link=";

        click(invite, R.id.copy_link);
        String copied = ((ClipboardManager) invite.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith(link) && copied.endsWith("&source=2&platform=2"));
        assertEquals("Link Copied Share to your friends now", toast(invite));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(toast(invite));

        // Without Snapchat there is nowhere to share to: the screen says so.
        click(invite, R.id.snap_chat);
        assertEquals("Please install Snapchat app", toast(invite));
        assertNull(shadowOf(invite).getNextStartedActivity());
        // Snapchat takes the tall poster, Twitter the square one, each with the link.
        for (String app : new String[]{"com.snapchat.android", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(invite.getPackageManager()).installPackage(info);
        }
        click(invite, R.id.snap_chat);
        Intent snap = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.snapchat.android", snap.getPackage());
        assertTrue(snap.getStringExtra(Intent.EXTRA_TEXT).contains("[" + copied + "]"));
        Bitmap tall = shared(snap);
        assertEquals(tall.getWidth() * 16 / 9, tall.getHeight(), 1);
        click(invite, R.id.twitter);
        Bitmap square = shared(shadowOf(invite).getNextStartedActivity());
        assertEquals(square.getWidth(), square.getHeight());

        click(invite, R.id.more);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("[" + copied + "]"));

        // Download asks for storage, then saves the card to the album.
        click(invite, R.id.download);
        String[] storage = shadowOf(invite).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        invite.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Save to Album!", toast(invite));
        assertTrue(java.util.Arrays.asList(storage).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        ShadowContentResolver.InsertStatement saved = shadowOf(invite.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
