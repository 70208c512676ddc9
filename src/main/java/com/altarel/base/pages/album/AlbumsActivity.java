/*
 * Shows the device's media in a three-column grid, one folder at a time, and either opens an
 * editor or returns a path when an item is tapped. onCreate reads the launch extras, then either
 * asks for storage permission or starts a MediaReadTask. The task reports back through
 * onScanCallback, which picks a folder and copies its files into the list bound to the adapter;
 * the folder dialog opened from the title swaps that same list. onResume and the permission result
 * both start the scan once permission exists. A broadcast receiver, registered in onCreate and
 * removed in onDestroy, closes the screen when the camera exits.
 */
package com.altarel.base.pages.album;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.edit.GifEditActivity;
import com.altarel.base.pages.edit.PhotoEditActivity;
import com.altarel.base.pages.edit.VideoEditActivity;
import com.altarel.base.pages.edit.video.VideoClipActivity;
import com.altarel.base.pages.edit.video.VideoUtil;
import com.altarel.base.utils.SysUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.app.album.AlbumAdapter;
import com.yanzhenjie.album.app.album.FolderDialog2;
import com.yanzhenjie.album.app.album.data.MediaReadTask;
import com.yanzhenjie.album.app.album.data.MediaReader;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumsActivity extends BaseActivity implements View.OnClickListener, MediaReadTask.Callback, OnItemClickListener {

    /**
     * Set anew by each initializeAlbums call: a filter matching video and GIF MIME types when only
     * pictures may be picked, otherwise null.
     */
    private Filter<String> mimeFilter = null;

    private LinearLayout initPermissionContainer;

    private TextView title;
    private ImageView titleArrow;
    private RecyclerView albumRecycleView;

    /**
     * Folder list from the latest scan; it stays null until the first onScanCallback, and
     * showSwitchFolderDialog does nothing while it is null.
     */
    private List<AlbumFolder> albumFolders;
    /**
     * Folder whose files fill the grid; after a rescan it is matched to the new list by name, so a
     * folder with the same name stays selected.
     */
    private AlbumFolder currentDisplayFolder;
    /**
     * The one list handed to the adapter in initialize; each folder change clears and refills it
     * in place and then calls notifyDataSetChanged, so the adapter keeps reading the same list.
     */
    private List<AlbumFile> files;
    private AlbumAdapter mAdapter;
    private MediaReadTask mediaReadTask;
    /**
     * When true, a tap returns the file's path to the caller instead of opening an editor.
     */
    private boolean requestResult = false;
    private boolean onlyPickPicture = false;

    private GridLayoutManager mLayoutManager;
    /**
     * Built on the first title tap and dropped on every scan result, so a newly built dialog lists
     * the current folders.
     */
    private FolderDialog2 mFolderDialog;

    /**
     * Starts the picker without requestResult, so taps go to the editors.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        startForResult(activity, false);
    }

    /**
     * Both extras are read back in onCreate; the caller receives the result under request code
     * 4105.
     */
    public static void startForResult(Activity activity, boolean onlyPickPicture) {
        activity.startActivityForResult(new Intent(activity, AlbumsActivity.class).putExtra("requestResult", true).putExtra("onlyPickPicture", onlyPickPicture), 4105);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initializeAlbums makes the grid visible, so a visible grid means a scan was already
        // started; this catches permission granted elsewhere, such as in system settings, without
        // rescanning on every resume.
        if (isPermissionsReady(this) && albumRecycleView.getVisibility() != View.VISIBLE) {
            initializeAlbums();
        }
    }

    @Override
    public boolean isLimitShowLoveRing() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        requestResult = getIntent().getBooleanExtra("requestResult", false);
        onlyPickPicture = getIntent().getBooleanExtra("onlyPickPicture", false);

        // initializeAlbums, called from initialize, reads onlyPickPicture, so the extras must be
        // read first.
        initialize();
        registCameraReceiver();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
        title = findViewById(R.id.title);
        titleArrow = findViewById(R.id.title_arrow);
        albumRecycleView = findViewById(R.id.album_recycle);

        title.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.permis_allow).setOnClickListener(this);

        // Without permission nothing is scanned here; the scan then starts from
        // onRequestPermissionsResult or from onResume.
        if (!isPermissionsReady(this)) {
            requestPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        } else {
            initializeAlbums();
        }

        files = new ArrayList<>();
        // Three columns with vertical scrolling; the divider below leaves 4dp transparent gaps
        // between cells.
        mLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        albumRecycleView.setLayoutManager(mLayoutManager);

        //设置 item 间距
        int spacing = SysUtils.dip2px(4f);
        albumRecycleView.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, spacing, spacing));

        mAdapter = new AlbumAdapter(this, false, 2,
                AlbumUtils.getColorStateList(getColor(com.yanzhenjie.album.R.color.albumSelectorNormal),
                        getColor(com.yanzhenjie.album.R.color.albumColorPrimary)));
        mAdapter.setAlbumFiles(files);
        mAdapter.setItemClickListener(this);
        albumRecycleView.setAdapter(mAdapter);

    }

    private void initializeAlbums() {
        albumRecycleView.setVisibility(View.VISIBLE);
        // The filter matches any MIME type containing "video" or "gif", such as "video/mp4" or
        // "image/gif", and is passed to the MediaReader as its MIME filter.
        if (onlyPickPicture) {
            mimeFilter = new Filter<String>() {
                @Override
                public boolean filter(String s) {
                    return s.contains("video") || s.contains("gif");
                }
            };
        } else {
            mimeFilter = null;
        }
        ArrayList<AlbumFile> images = new ArrayList<>();
        MediaReader mediaReader = new MediaReader(this, null, mimeFilter, null, false);
        mediaReadTask = new MediaReadTask(2, images, mediaReader, this);
        mediaReadTask.execute();
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.title_back) {
            finish();
        } else if (viewId == R.id.title) {
            showSwitchFolderDialog();
        } else if (viewId == R.id.permis_allow) {
            requestPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RLog.d(TAG, "onRequestPermissionsResult " + permissions.length + " ");

        // Only request code 4097 is handled here; on denial a dialog offers Grant, which opens the
        // system permission settings, or Cancel, which closes the picker.
        if (requestCode == 4097) {
            if (isPermissionsReady(this)) {
                initializeAlbums();
            } else {

                // show Dialog
                CancelConfirmDialog confirmDialog = new CancelConfirmDialog();
                confirmDialog.showDialog(
                        AlbumsActivity.this,
                        "Please grant us photo permission",
                        getString(R.string.app_name) + " need photo permission to access albums",
                        "Grant", "Cancel", new CancelConfirmDialog.YesNoCallback() {
                            @Override
                            public void onYes() {
                                switchToSysPermissionSettings();
                            }

                            @Override
                            public void onNo() {
                                finish();
                            }
                        });
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate before the base class tears down.
        unRegistCameraReceiver();
        super.onDestroy();
    }

    /**
     * Checks write-external-storage alone and logs the SDK level and the check result on every
     * call.
     */
    public boolean isPermissionsReady(Activity activity) {
        RLog.d(TAG, "Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);

        int photoPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RLog.d(TAG, "photoPermission " + photoPermission);

        return (photoPermission == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onScanCallback(ArrayList<AlbumFolder> albumFolders, ArrayList<AlbumFile> images) {
        // The finished task is released, and the folder dialog is dismissed and dropped because it
        // holds the previous folder list.
        this.mediaReadTask = null;
        this.albumFolders = albumFolders;
        if (mFolderDialog != null && mFolderDialog.isShowing()) mFolderDialog.dismiss();
        mFolderDialog = null;

        // A null or empty result leaves the grid and title as they were.
        if (albumFolders == null || albumFolders.isEmpty()) return;

        // A folder is already shown, so it is refreshed from the new folder with the same name; if
        // no name matches, the grid keeps the old files. The title stays as it is because the name
        // has not changed.
        if (currentDisplayFolder != null) {
            for (AlbumFolder folder : this.albumFolders) {
                if (folder.getName().equals(this.currentDisplayFolder.getName())) {
                    files.clear();
                    files.addAll(folder.getAlbumFiles());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // First scan: show the first folder in the list and put its name in the title.
            currentDisplayFolder = this.albumFolders.get(0);
            files.clear();
            files.addAll(currentDisplayFolder.getAlbumFiles());
            mAdapter.notifyDataSetChanged();
            title.setText(currentDisplayFolder.getName());
        }
    }

    public void showSwitchFolderDialog() {
        // The dialog is created once per scan result and reused. Picking an entry replaces the
        // grid contents with that folder and updates the title.
        if (this.albumFolders == null) return;
        final List<AlbumFolder> folders = this.albumFolders;
        if (mFolderDialog == null)
            mFolderDialog = new FolderDialog2(this, folders, (dialog, position) -> {
                currentDisplayFolder = folders.get(position);
                files.clear();
                files.addAll(currentDisplayFolder.getAlbumFiles());
                mAdapter.notifyDataSetChanged();
                title.setText(currentDisplayFolder.getName());
            });
        if (!mFolderDialog.isShowing()) mFolderDialog.show();
    }

    @Override
    public void onItemClick(View widget, int position) {
        // position indexes files, the contents of the folder now shown.
        AlbumFile albumFile = files.get(position);
        // In result mode the path goes back under EXTRA_RETURN_RESULT and the screen closes,
        // whatever the MIME type.
        if (requestResult) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, albumFile.getPath());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // MIME substrings choose the target: "video/mp4" goes to video handling, "image/gif" to
        // the GIF editor, and anything else, such as "image/jpeg", to the photo editor.
        if (albumFile.getMimeType().contains("video")) {
            toVideoCrop(albumFile.getPath());
        } else if (albumFile.getMimeType().contains("gif")) {
            GifEditActivity.start(this, albumFile.getPath(),null);
        } else {
            toPhotoEdit(albumFile.getPath());
        }
    }

    private void toVideoCrop(String path) {
        long duration = VideoUtil.getVideoDuration(path);
        // A duration of zero or less opens nothing. Otherwise a clip of 2500 ms goes straight to
        // the editor, while one of 3000 ms or more opens the clip screen first.
        if (duration <= 0) {
            return;
        }
        //如果视频时长少于3秒，则直接进入编辑页面
        if (duration < 3000) {
            VideoEditActivity.start(this, path,null);
        } else {
            VideoClipActivity.startActivity(this, path);
        }
    }


    private void toPhotoEdit(String path) {
        PhotoEditActivity.start(this, path,null);
    }

    private BroadcastReceiver mCameraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Of the two actions registered below, only the camera-exit one closes this screen.
            if (intent.getAction().equals("xyz.nbrlabs.riel.ACTION_CAMERA_EXIT_NOTIFIER")) {
                finish();
            }
        }
    };


    private void registCameraReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("xyz.nbrlabs.riel.ACTION_CAMERA_EXIT_NOTIFIER");
        intentFilter.addAction("xyz.nbrlabs.riel.ACTION_NFT_MATERIALS_CHANGED");
        registerReceiver(mCameraReceiver, intentFilter);
    }

    private void unRegistCameraReceiver() {
        unregisterReceiver(mCameraReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 4147 that carries a "video_path" extra opens the video editor on that
        // path.
        if (requestCode == 4147 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("video_path");
            VideoEditActivity.start(this, path,null);
        }
    }

}
