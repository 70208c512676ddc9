/*
 * Lets the user reorder the in-use sticker collections by dragging rows in a RecyclerView. It
 * loads SDBManager's in-use collections into its own list and attaches an ItemTouchHelper driven
 * by SDragCallback over the adapter. On OK it hands that list to reSortLocalCollections and then
 * closes. Back closes without saving.
 */
package com.altarel.base.pages.stickers.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.adapters.OwnedStickerSortAdapter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.utils.SDragCallback;

import java.util.ArrayList;
import java.util.List;

public class MyStickersMgrActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyStickersMgrActivity.class));
    }


    private RecyclerView recyclerView;
    /**
     * This is the single list given to the adapter and later passed to reSortLocalCollections, so
     * its order when OK is pressed is what gets saved.
     */
    private List<StickerCollection> data;
    private OwnedStickerSortAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stickers_sort);
        initialize();
    }

    private void initialize() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);

        recyclerView = findViewById(R.id.stickers_recycler);

        data = new ArrayList<>();
        data.addAll(SDBManager.getInstance().getInUseCollections());
        adapter = new OwnedStickerSortAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The callback wraps the adapter built on data. Without attaching the helper, the rows
        // cannot be dragged.
        ItemTouchHelper helper = new ItemTouchHelper(new SDragCallback(adapter));
        helper.attachToRecyclerView(recyclerView);

        // The empty state is checked only once, at setup. This screen never reloads, so an empty
        // list keeps the empty layout for the screen's whole life.
        analysisEmptyDisplay();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ok) {
            saveAndFinish();
        }
    }

    private void saveAndFinish() {
        // Saving happens before finish(). Back skips this call, so any reordering done on screen
        // is dropped.
        SDBManager.getInstance().reSortLocalCollections(data);
        finish();
    }

    private void analysisEmptyDisplay() {
        if (data == null || data.isEmpty()) {
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_layout).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
