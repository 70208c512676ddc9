/*
 * Lets the user check several media files across folders and returns their paths, ordered by
 * checkIndex, to the caller under request code 4137. Scanning and folder switching follow the same
 * path as the single picker: a MediaReadTask fills one shared file list through onScanCallback,
 * and the folder dialog opened from the title refills it. The adapter reports changes in the check
 * count, which enable the send button, and item clicks. When isNeedSend is false, the send button
 * is hidden and an item click that finds at least one checked file returns at once.
 * setResultAndReturn builds the result from the adapter's checked files and finishes.
 */
package com.altarel.base.pages.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.SysUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.app.album.FolderDialog2;
import com.yanzhenjie.album.app.album.data.MediaReadTask;
import com.yanzhenjie.album.app.album.data.MediaReader;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MultiPickAlbumActivity extends BaseActivity implements View.OnClickListener, MediaReadTask.Callback, MultiPickAlbumAdapter.OnCheckCountChangedCallback, MultiPickAlbumAdapter.OnItemClickCallback {

    private Filter<String> mimeFilter = null;

    private TextView title;
    private ImageView titleArrow;
    private RecyclerView albumRecycleView;

    private List<AlbumFolder> albumFolders;
    private AlbumFolder currentDisplayFolder;
    /**
     * The one list bound to the adapter; folder changes clear and refill it in place.
     */
    private List<AlbumFile> files;
    private MultiPickAlbumAdapter mAdapter;
    private MediaReadTask mediaReadTask;
    private boolean onlyPickPicture = false;
    /**
     * Defaults to true when the extra is absent, as it is with the two-argument startForResult.
     */
    private boolean isNeedSend = true;

    private GridLayoutManager mLayoutManager;
    private FolderDialog2 mFolderDialog;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public static void startForResult(Activity activity, boolean onlyPickPicture) {
        activity.startActivityForResult(new Intent(activity, MultiPickAlbumActivity.class).putExtra("onlyPickPicture", onlyPickPicture), 4137);
    }

    public static void startForResult(Activity activity, boolean onlyPickPicture, boolean isNeedSend) {
        // isNeedSend false turns the screen into a pick-and-return picker with no send button.
        activity.startActivityForResult(new Intent(activity, MultiPickAlbumActivity.class).putExtra("onlyPickPicture", onlyPickPicture).putExtra("isNeedSend", isNeedSend), 4137);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible grid means initializeAlbums already ran; this starts the scan when permission
        // was granted outside this screen.
        if (isPermissionsReady(this) && albumRecycleView.getVisibility() != View.VISIBLE) {
            initializeAlbums();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_multi);

        onlyPickPicture = getIntent().getBooleanExtra("onlyPickPicture", false);
        isNeedSend = getIntent().getBooleanExtra("isNeedSend", true);
        initialize();
    }

    private void initialize() {
        title = findViewById(R.id.title);
        titleArrow = findViewById(R.id.title_arrow);
        albumRecycleView = findViewById(R.id.album_recycle);

        title.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.permis_allow).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);

        if (!isPermissionsReady(this)) {
            requestPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        } else {
            // The content container is made visible only on this path, when permission already
            // exists at creation.
            findViewById(R.id.content_container).setVisibility(View.VISIBLE);
            initializeAlbums();
        }

        files = new ArrayList<>();
        mLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        albumRecycleView.setLayoutManager(mLayoutManager);

        //设置 item 间距
        int spacing = SysUtils.dip2px(4f);
        albumRecycleView.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, spacing, spacing));

        mAdapter = new MultiPickAlbumAdapter(this);
        // Without sending, the send button is hidden and the adapter is told not to number the
        // checked items.
        if (!isNeedSend){
            findViewById(R.id.send).setVisibility(View.GONE);
            mAdapter.setIsNeedNum(false);
        }
        mAdapter.setAlbumFiles(files);
        mAdapter.setOnCheckCountChangedCallback(this);
        mAdapter.setOnItemClickCallback(this);
        albumRecycleView.setAdapter(mAdapter);
    }

    private void initializeAlbums() {
        albumRecycleView.setVisibility(View.VISIBLE);
        // With onlyPickPicture, video types always match, and GIF types match only when isNeedSend
        // is false: "image/gif" matches with isNeedSend false but not with it true, and
        // "image/jpeg" never matches.
        if (onlyPickPicture) {
            mimeFilter = new Filter<String>() {
                @Override
                public boolean filter(String s) {
                    if (s.contains("video")) {
                        return true;
                    } else {
                        if (isNeedSend) {
                            return false;
                        } else {
                            return s.contains("gif");
                        }
                    }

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
        } else if (viewId == R.id.send) {
            setResultAndReturn();
        } else if (viewId == R.id.permis_allow) {
            requestPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        }
    }

    private void setResultAndReturn() {
        Intent intent = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        List<AlbumFile> checkedAlbums = mAdapter.getCheckedAlbum();
        // Sorts the checked files by ascending checkIndex before their paths are collected, so the
        // returned list follows that order; with nothing checked the list is empty.
        checkedAlbums.sort(new AlbumComparator());
        for (AlbumFile file : checkedAlbums) {
            paths.add(file.getPath());
        }
        intent.putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 4097 is handled; on denial a dialog offers the system settings or
        // closes the screen.
        if (requestCode == 4097) {
            if (isPermissionsReady(this)) {
                initializeAlbums();
            } else {

                // show Dialog
                CancelConfirmDialog confirmDialog = new CancelConfirmDialog();
                confirmDialog.showDialog(
                        MultiPickAlbumActivity.this,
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

    /**
     * Checks write-external-storage alone.
     */
    public boolean isPermissionsReady(Activity activity) {
        int photoPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (photoPermission == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onScanCallback(ArrayList<AlbumFolder> albumFolders, ArrayList<AlbumFile> images) {
        this.mediaReadTask = null;
        this.albumFolders = albumFolders;
        // Drops the dialog reference so the next title tap builds a dialog over the new folder
        // list.
        this.mFolderDialog = null;

        // A null or empty result leaves the grid and title unchanged.
        if (albumFolders == null || albumFolders.isEmpty()) return;

        // Keeps the shown folder by finding its name in the new list; with no match the old files
        // stay. On the first scan the first folder is shown and its name becomes the title.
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
            currentDisplayFolder = this.albumFolders.get(0);
            files.clear();
            files.addAll(currentDisplayFolder.getAlbumFiles());
            mAdapter.notifyDataSetChanged();
            title.setText(currentDisplayFolder.getName());
        }
    }

    public void showSwitchFolderDialog() {
        // Built once per scan and reused. Choosing a folder swaps the grid contents and the title.
        if (albumFolders == null || albumFolders.isEmpty()) return;
        if (mFolderDialog == null)
            mFolderDialog = new FolderDialog2(this, this.albumFolders, (dialog, position) -> {
                // Reads the albumFolders field when an entry is clicked; each rescan drops the
                // dialog, so a newly built dialog lists the same list this field holds.
                currentDisplayFolder = albumFolders.get(position);
                files.clear();
                files.addAll(currentDisplayFolder.getAlbumFiles());
                mAdapter.notifyDataSetChanged();
                title.setText(currentDisplayFolder.getName());
            });
        if (!mFolderDialog.isShowing()) mFolderDialog.show();
    }

    @Override
    public void onCheckCountChanged(int count) {
        // Send is enabled only while at least one file is checked: a count of 0 disables it and 1
        // enables it.
        findViewById(R.id.send).setEnabled(count > 0);
    }

    @Override
    public void onItemClick() {
        // Returns at once only when sending is turned off and at least one file is checked;
        // otherwise the click does nothing here.
        if (mAdapter != null && mAdapter.getCheckedAlbum() != null && mAdapter.getCheckedAlbum().size() > 0 && !isNeedSend) {
            setResultAndReturn();
        }
    }

    /**
     * Compares by the sign of the checkIndex difference: indexes 3 and 1 give 2, which returns 1,
     * so the file with index 1 sorts first; equal indexes return 0.
     */
    public class AlbumComparator implements Comparator<AlbumFile> {

        @Override
        public int compare(AlbumFile m1, AlbumFile m2) {
            int dif = m1.checkIndex-m2.checkIndex;
            if (dif > 0){
                return 1;
            }else if(dif == 0){
                return 0;
            }else {
                return -1;
            }
        }
    }
}
