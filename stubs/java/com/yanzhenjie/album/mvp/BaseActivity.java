// Stand-in for album 2.1.3's mvp.BaseActivity (served, but private there: the app's album build made getDeniedPermissions
// public); replaces the library's class (tools/Prep.java skips a library class a source root holds).
package com.yanzhenjie.album.mvp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    public static final String[] PERMISSION_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The permissions of the list the context does not hold. */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        return denied;
    }
}
