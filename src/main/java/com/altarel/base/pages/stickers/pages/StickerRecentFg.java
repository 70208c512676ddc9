/*
 * Shows the sticker files returned by getGiphyRecentFiles in a three-column grid titled "Recent",
 * with the author row hidden. initStickers reads the file list, and reloadData reads it again when
 * an OnRecentStickerShouldReloadEvent arrives and after a sticker is tapped. Tapping renames the
 * file with a fresh timestamp prefix, posts an ApplyStickerEvent for the new path and reloads the
 * list. The fragment registers with the default EventBus in onViewCreated and unregisters in
 * onDestroy.
 */
package com.altarel.base.pages.stickers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.adapters.StickerLocalAdapter;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.eventbus.ApplyStickerEvent;
import com.altarel.base.pojo.eventbus.OnRecentStickerShouldReloadEvent;
import com.altarel.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerRecentFg extends Fragment {

    private TextView collectionName;
    private LinearLayout authorContainer;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    List<File> files;
    private StickerLocalAdapter adapter;

    public static StickerRecentFg newInstance() {
        return new StickerRecentFg();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sticker_viewpager, null);
        collectionName = root.findViewById(R.id.sticker_collection);
        authorContainer = root.findViewById(R.id.author_container);
        recyclerView = root.findViewById(R.id.sticker_recycle);
        emptyLayout = root.findViewById(R.id.empty_layout);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        authorContainer.setVisibility(View.GONE);
        collectionName.setText("Recent");
        initStickers();
        // The check avoids a second registration, which EventBus rejects, when the view is
        // recreated while the fragment instance, not yet destroyed, stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initStickers() {
        files = new ArrayList<>();
        files.addAll(StickerFsConfig.getGiphyRecentFiles());
        adapter = new StickerLocalAdapter(files);
        adapter.setCallback(path -> {
            File srcFile = new File(path);
            String name = StickerFsConfig.getFileNameFromUrl(path);
            // 用当前时间戳替换文件名中最后一个 "_" 之前的部分
            name = name.replaceAll(name.substring(0, name.lastIndexOf("_")), "" + System.currentTimeMillis());
            File destFile = new File(srcFile.getParent(), name);
            // Copying and then deleting moves the file to its new name in the same directory.
            FileUtils.copyFile(srcFile, destFile);
            srcFile.delete();

            // true marks the sticker as coming from the recent list; the path sent is the renamed
            // file, since the original has been deleted.
            EventBus.getDefault().post(new ApplyStickerEvent(destFile.getAbsolutePath(), true));
            // Reloads so the grid lists the renamed file rather than the deleted one.
            reloadData();
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        analysisEmptyDisplay();
    }

    private void analysisEmptyDisplay() {
        // Re-evaluated after every reload, so the empty layout appears once the last recent file
        // is gone.
        if (files.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentFilesChangedEvent(OnRecentStickerShouldReloadEvent event) {
        reloadData();
    }

    private void reloadData() {
        // Cleared and refilled in place because the adapter holds this same list object; assigning
        // a new list would leave the adapter showing the old one.
        files.clear();
        files.addAll(StickerFsConfig.getGiphyRecentFiles());
        adapter.notifyDataSetChanged();
        analysisEmptyDisplay();
    }
}
