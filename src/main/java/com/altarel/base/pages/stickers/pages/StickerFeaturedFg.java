/*
 * A fragment that shows a three-column grid of featured stickers, filtered by an optional integer
 * list passed in as "lens". The adapter's callback does not act on a sticker itself; it posts an
 * ApplyStickerEvent on the default EventBus for whichever subscriber handles it. When the filtered
 * list is empty, an empty layout replaces the grid.
 */
package com.altarel.base.pages.stickers.pages;

import android.os.Bundle;
import android.util.Log;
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
import com.altarel.base.net.fsticker.FeaturedStickerMgr;
import com.altarel.base.pages.stickers.adapters.FeaturedStickerAdapter;
import com.altarel.base.pages.stickers.pojo.FeaturedSticker;
import com.altarel.base.pojo.eventbus.ApplyStickerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐的
 */
public class StickerFeaturedFg extends Fragment {

    private static final String TAG = "StickerFeaturedFg";
    public static StickerFeaturedFg newInstance(List<Integer> lens) {
        StickerFeaturedFg fg = new StickerFeaturedFg();
        // Arguments are set only for a non-null, non-empty list. Otherwise the fragment has no
        // arguments and lens stays null in onViewCreated.
        if(lens != null && !lens.isEmpty()) {
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because Bundle.putIntegerArrayList accepts only that type.
            bundle.putIntegerArrayList("lens", new ArrayList<>(lens));
            fg.setArguments(bundle);
        }
        return fg;
    }

    private TextView collectionName;
    /**
     * A raw-typed field holding the arguments' list, or null when none were given. It is passed
     * as-is to getFilteredStickers.
     */
    private ArrayList lens;
    private LinearLayout authorContainer;
    private ImageView authorAvatar;
    private TextView authorName;
    private RecyclerView recyclerView;
    List<FeaturedSticker> stickers;
    private FeaturedStickerAdapter adapter;
    private LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the fragment's container.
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

        if(getArguments() != null && getArguments().containsKey("lens")) {
            lens = getArguments().getIntegerArrayList("lens");
        }
        // Logs "lens null" when no list was given and the size otherwise; for example, three
        // entries log "lens  size 3".
        Log.d(TAG, "lens " + (lens == null ? null : " size " + lens.size()));
        // The author row is always hidden here, and the title is fixed to "Featured".
        authorContainer.setVisibility(View.GONE);
        collectionName.setText("Featured");
        initStickers();
    }

    private void initStickers() {
        stickers = new ArrayList<>();
        // lens is read in onViewCreated before this runs, so the filter sees the arguments.
        stickers.addAll(FeaturedStickerMgr.getFilteredStickers(getActivity(), lens));
        adapter = new FeaturedStickerAdapter(stickers);
        // For each selected sticker, the callback posts an ApplyStickerEvent with false as its
        // second argument.
        adapter.setCallback(sticker -> EventBus.getDefault().post(new ApplyStickerEvent(sticker, false)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // This must follow the assignment of stickers above, because analysisEmptyDisplay calls
        // isEmpty() on it without a null check.
        analysisEmptyDisplay();
    }

    private void analysisEmptyDisplay() {
        if(stickers.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


}
