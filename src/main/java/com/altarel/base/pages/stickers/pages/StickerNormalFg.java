/*
 * Shows the stickers of one collection in a three-column grid, with the collection's name and,
 * when the artist is found in the local database, the artist's avatar and name. newInstance stores
 * the collection in the arguments, onCreateView looks up the views, and onViewCreated reads the
 * collection back, fills the header and builds the grid from the collection's files. Tapping a
 * sticker posts an ApplyStickerEvent with its path on the default EventBus, and an empty file list
 * swaps the grid for the empty layout.
 */
package com.altarel.base.pages.stickers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.eventbus.ApplyStickerEvent;
import com.altarel.base.utils.ImgLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StickerNormalFg extends Fragment {

    private TextView collectionName;
    private LinearLayout authorContainer;
    private TextView authorName;
    private ImageView authorAvatar;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    List<File> files;
    private StickerLocalAdapter adapter;
    private StickerCollection collection;
    private StickerArtist artist;

    public static StickerNormalFg newInstance(StickerCollection collection) {
        StickerNormalFg fragment = new StickerNormalFg();
        Bundle bundle = new Bundle();
        // Stored under the key "collection", which onViewCreated reads back with the same key.
        bundle.putSerializable("collection", collection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // from a container.
        View root = inflater.inflate(R.layout.fragment_sticker_viewpager, null);
        collectionName = root.findViewById(R.id.sticker_collection);
        authorContainer = root.findViewById(R.id.author_container);
        authorName = root.findViewById(R.id.author_name);
        authorAvatar = root.findViewById(R.id.author_avatar);
        recyclerView = root.findViewById(R.id.sticker_recycle);
        emptyLayout = root.findViewById(R.id.empty_layout);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments() returns
        // null and this line throws.
        this.collection = (StickerCollection) getArguments().getSerializable("collection");
        this.artist = SDBManager.getInstance().getArtistById(collection.artistId);

        authorContainer.setVisibility(View.VISIBLE);
        collectionName.setText(collection.collectionName);

        // With no artist record the container stays visible, but it shows no avatar or name and
        // has no click handler.
        if (artist != null) {
            ImgLoader.getInstance().loadImageView(getActivity(), artist.artistIcon, authorAvatar);
            authorName.setText(artist.artistName);
            authorContainer.setOnClickListener(v -> StickerFatherActivity.start(getActivity(), artist));
        }
        initStickers();
    }

    private void initStickers() {
        files = new ArrayList<>();
        // The file list is read once here, so files added later appear only when the view is
        // created again.
        files.addAll(StickerFsConfig.getStickerCollectionFiles(collection));
        adapter = new StickerLocalAdapter(files);
        // false marks this as an ordinary collection sticker; the recent-stickers fragment posts
        // true.
        adapter.setCallback(path -> EventBus.getDefault().post(new ApplyStickerEvent(path, false)));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        analysisEmptyDisplay();
    }

    /**
     * Switches between the grid and the empty layout; here it runs only once, after the list is
     * filled.
     */
    private void analysisEmptyDisplay() {
        if (files.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
