/*
 * Shows the collections that SDBManager reports as in use in a ListView, and swaps in an empty
 * layout when there are none. The sort button opens MyStickersMgrActivity. While this screen is
 * alive it stays registered on the default EventBus. Each OnStickerOrderChangedEvent rebuilds the
 * list, so a new order shows up without restarting the screen. Registration happens in onCreate
 * and is undone in onDestroy.
 */
package com.altarel.base.pages.stickers.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.adapters.OwnedStickerAdapter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pojo.eventbus.OnStickerOrderChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MStickersActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MStickersActivity.class));
    }

    private ListView listView;
    /**
     * This activity owns the list and shares it by reference with the adapter, so it is refilled
     * in place rather than replaced.
     */
    private List<StickerCollection> data;
    private OwnedStickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stickers);
        initialize();
        // Registration comes only after initialize(), so any delivered event finds data, adapter
        // and listView already set.
        EventBus.getDefault().register(this);
    }

    private void initialize() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sort).setOnClickListener(this);

        listView = findViewById(R.id.stickers_list);

        data = new ArrayList<>();
        data.addAll(SDBManager.getInstance().getInUseCollections());
        adapter = new OwnedStickerAdapter(this, data);
        listView.setAdapter(adapter);

        analysisEmptyDisplay();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.sort) {
            MyStickersMgrActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerSortChangedEvent(OnStickerOrderChangedEvent event) {
        // Clears and refills the same list the adapter holds, then notifies the adapter. Assigning
        // a new list to data would leave the adapter showing the old one.
        data.clear();
        data.addAll(SDBManager.getInstance().getInUseCollections());
        adapter.notifyDataSetChanged();
        analysisEmptyDisplay();
    }

    /**
     * Runs after every load so the empty layout and the list swap visibility to match. A null or
     * empty list shows only the empty layout.
     */
    private void analysisEmptyDisplay() {
        if (data == null || data.isEmpty()) {
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_layout).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
