/*
 * Shows an artist passed in through the Intent. A header holds the banner, avatar, name,
 * description, a reward button and tag chips, and sits above a ListView of that artist's
 * collections from SDBManager. The header is inflated separately and added to the ListView, so it
 * scrolls with the list. While alive, the screen listens for StickersLoadEvent on the default
 * EventBus, updates the matching collection's fields in place and refreshes the list.
 */
package com.altarel.base.pages.stickers.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.adapters.StickerArtistListAdapter;
import com.altarel.base.pages.stickers.adapters.StickerArtistTagsAdapter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.sheet.SRewardSheet;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;
import com.altarel.base.utils.ImgLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerFatherActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Context context, StickerArtist artist) {
        Intent intent = new Intent(context, StickerFatherActivity.class);
        // Sent as a Serializable extra under "artist"; onCreate reads it back by that key.
        intent.putExtra("artist", artist);
        context.startActivity(intent);
    }

    private StickerArtist artist;
    private ImageView banner, avatar;
    private TextView name, desc, reward;
    private ListView listView;
    private TagFlowLayout tagFlowLayout;
    private List<StickerArtist.StickerArtistLink> tags;
    private StickerArtistTagsAdapter tagsAdapter;

    private List<StickerCollection> data;
    private StickerArtistListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_author_info);
        artist = (StickerArtist) getIntent().getSerializableExtra("artist");
        initialize();
        EventBus.getDefault().register(this);
    }

    private void initialize() {
        findViewById(R.id.back).setOnClickListener(this);
        // This must run first, because getHeaderView() assigns banner, avatar, name, desc, reward
        // and tagFlowLayout, which the following lines use.
        View headerView = getHeaderView();
        listView = findViewById(R.id.list_view);
        reward.setOnClickListener(this);
        ImgLoader.getInstance().loadImageView(this, artist.artistIcon, avatar);
        ImgLoader.getInstance().loadImageView(this, artist.banner, banner);
        name.setText(artist.artistName);
        desc.setText(artist.artistDescription);


        data = new ArrayList<>();
        data.addAll(SDBManager.getInstance().getCollectionsByArtist(artist.artistId));
        adapter = new StickerArtistListAdapter(this, data);
        // The header is added before setAdapter(), an order that older Android ListView versions
        // require. The header takes list position 0, ahead of the adapter's items.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        tags = new ArrayList<>();
        // A null or empty attribute list hides the tag layout and leaves tagsAdapter unset. The
        // tags list is created either way, so it is never null.
        if (artist.attributes == null || artist.attributes.isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            tags.addAll(artist.attributes);
            tagsAdapter = new StickerArtistTagsAdapter(this, tags);
            tagFlowLayout.setAdapter(tagsAdapter);
        }
    }

    private View getHeaderView() {
        // Inflated with no parent, so layout_ attributes on the header's root are not applied; the
        // ListView gives it its own layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.header_sticker_author_info, null);
        banner = view.findViewById(R.id.banner);
        avatar = view.findViewById(R.id.avatar);
        name = view.findViewById(R.id.name);
        desc = view.findViewById(R.id.desc);
        reward = view.findViewById(R.id.reward);
        tagFlowLayout = view.findViewById(R.id.tag_layout);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.reward) {
            SRewardSheet sheet = new SRewardSheet();
            sheet.show(this, artist);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEventChanged(StickersLoadEvent downloadEvent) {
        // With no collections nothing can match, so the list is not refreshed.
        if(data.isEmpty()) return;

        for (StickerCollection collection : data) {
            // The loop stops at the first collection whose id equals the event's, so any later
            // entry with the same id keeps its old state.
            if (collection.collectionId.equals(downloadEvent.collectionId)) {
                collection.downloadEvent = downloadEvent;
                // STATUS_DOWNLOADING_SUCCESS: download finished
                if(downloadEvent.status == StickersLoadEvent.STATUS_DOWNLOADING_SUCCESS) {
                    // On success the collection is also marked as in use and downloaded, the same
                    // handling the detail screen applies.
                    collection.inUse = 1;
                    collection.downloadStatus = 1;
                }
                break;
            }
        }
        // This runs whether or not a collection matched. Any change was made in place on objects
        // in data, the list the adapter was built on.
        adapter.notifyDataSetChanged();
    }
}
