package com.altarel.base.pages.stickers.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.adapters.StickerInfoGridAdapter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.sheet.SRewardSheet;
import com.altarel.base.pages.stickers.utils.SLoadUIUtils;
import com.altarel.base.pages.stickers.utils.SLoader;
import com.altarel.base.pojo.eventbus.StickersLoadEvent;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerDetailActivity extends AppCompatActivity
        implements View.OnClickListener, StickerInfoGridAdapter.OnPreviewListener, View.OnScrollChangeListener {

    /**
     * Puts the collection in as a Serializable extra under "collection" and the flag under
     * "fromArtist"; onCreate reads both back by those keys.
     */
    public static void start(Context context, StickerCollection collection, boolean fromArtist) {
        Intent intent = new Intent(context, StickerDetailActivity.class);
        intent.putExtra("collection", collection);
        intent.putExtra("fromArtist", fromArtist);
        context.startActivity(intent);
    }

    private StickerCollection collection;
    private StickerArtist artist;
    private ScrollView scrollView;
    private int maxScrollOffset = 100;
    private GridView gridView;
    private StickerInfoGridAdapter adapter;
    private List<String> data;
    private ImageView previewImage;
    private boolean fromArtistPage = false;


    private ImageView banner, authorAvatar;
    private TextView collectionName, collectionDesc, add, authorName, authorCopyright;
    private ProgressBar loadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_info);

        fromArtistPage = getIntent().getBooleanExtra("fromArtist", false);
        collection = (StickerCollection) getIntent().getSerializableExtra("collection");
        // The artist is looked up by the collection's artistId, and initialize() reads its icon
        // and name directly.
        artist = SDBManager.getInstance().getArtistById(collection.artistId);
        // This call runs before initialize(), so the added and download state that initialize()
        // reads reflects whatever this call sets on the collection.
        SDBManager.getInstance().fullFillCollectionsStatus(collection);
        initialize();
        EventBus.getDefault().register(this);
    }


    private void initialize() {
        scrollView = findViewById(R.id.scroll_view);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.author_reward).setOnClickListener(this);

        previewImage = findViewById(R.id.preview_image);
        banner = findViewById(R.id.banner_image);
        collectionName = findViewById(R.id.collection_name);
        collectionDesc = findViewById(R.id.collection_desc);
        add = findViewById(R.id.collection_add);
        loadProgress = findViewById(R.id.load_progress);


        authorAvatar = findViewById(R.id.author_avatar);
        authorName = findViewById(R.id.author_name);
        authorCopyright = findViewById(R.id.author_copyright);
        authorAvatar.setOnClickListener(this);
        add.setOnClickListener(this);
        findViewById(R.id.author_name_container).setOnClickListener(this);

        gridView = findViewById(R.id.sticker_grid);
        scrollView.setOnScrollChangeListener(this);


        data = new ArrayList<>();
        // The grid shows the entries of collection.android, copied into data. onPreview indexes
        // data by the same grid position.
        data.addAll(collection.android);
        adapter = new StickerInfoGridAdapter(this, data);
        adapter.setListener(this);
        gridView.setAdapter(adapter);

        ImgLoader.getInstance().loadImageView(this, collection.banner, banner);
        collectionName.setText(collection.collectionName);
        collectionDesc.setText(collection.description);
        // The button follows isAdded(): an added collection shows a disabled "Added", and any
        // other shows an enabled "Add".
        if (collection.isAdded()) {
            add.setText("Added");
            add.setEnabled(false);
        } else {
            add.setText("Add");
            add.setEnabled(true);
        }
        SLoadUIUtils.fixDownloadUIDisplay(collection, add, loadProgress);

        ImgLoader.getInstance().loadImageView(this, artist.artistIcon, authorAvatar);
        authorName.setText(artist.artistName);
        authorCopyright.setText("Copyright " + artist.artistName);

        findViewById(R.id.author_container).setVisibility(fromArtistPage ? View.GONE : View.VISIBLE);
        authorCopyright.setVisibility(fromArtistPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.author_reward) {
            SRewardSheet sheet = new SRewardSheet();
            sheet.show(this, artist);
        } else if (id == R.id.collection_add) {
            // This only queues the download. The button changes later, when onDownloadEventChanged
            // receives events for this collection.
            SLoader.addTask(collection);
        } else if (id == R.id.author_avatar || id == R.id.author_name_container) {
            // Opening the artist page requires a non-null artist.
            if (artist != null) {
                StickerFatherActivity.start(this, artist);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEventChanged(StickersLoadEvent downloadEvent) {
        // Events for any other collection are ignored.
        if (downloadEvent.collectionId.equals(collection.collectionId)) {
            collection.downloadEvent = downloadEvent;
            // STATUS_DOWNLOADING_SUCCESS: download finished
            if (downloadEvent.status == StickersLoadEvent.STATUS_DOWNLOADING_SUCCESS) {
                // Copies a finished download into the local collection's inUse and downloadStatus
                // fields before the button state below is recomputed from isAdded().
                collection.inUse = 1;
                collection.downloadStatus = 1;
            }
            if (collection.isAdded()) {
                add.setText("Added");
                add.setEnabled(false);
            } else {
                add.setText("Add");
                add.setEnabled(true);
            }
            SLoadUIUtils.fixDownloadUIDisplay(collection, add, loadProgress);
        }
    }


    @Override
    public void onPreview(boolean isShow, int position, View view) {
        // Hiding needs no position or layout work; the preview is simply hidden.
        if (!isShow) {
            previewImage.setVisibility(View.GONE);
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        // Placement comes from position % 3, used as the cell's column: 0 anchors left with a 10dp
        // margin, 1 centers, and any other value anchors right with a 10dp margin. For example,
        // position 7 gives 1, so the preview is centered.
        int mode = position % 3;
        // A cell whose window y is under 170dp counts as near the top. The preview then goes below
        // it, at y plus half the screen width; otherwise it goes 170dp above y.
        boolean inTop = y < SysUtils.dip2px(170);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        int bg = 0;
        if (mode == 0) {
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = SysUtils.dip2px(10);
            params.topMargin = inTop ? (y + SysUtils.getScreenWidth() / 2) : (y - SysUtils.dip2px(170));
            // The background drawable matches the placement: a down variant when the preview sits
            // below the cell and an up variant when it sits above, chosen per column.
            bg = inTop ? R.drawable.img_sticker_preview_center_down_left_bg : R.drawable.img_sticker_preview_center_up_left_bg;
        } else if (mode == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.leftMargin = 0;
            params.topMargin = inTop ? (y + SysUtils.getScreenWidth() / 2) : (y - SysUtils.dip2px(170));
            bg = inTop ? R.drawable.img_sticker_preview_center_down_bg : R.drawable.img_sticker_preview_center_up_bg;
        } else {
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.rightMargin = SysUtils.dip2px(10);
            params.topMargin = inTop ? (y + SysUtils.getScreenWidth() / 2) : (y - SysUtils.dip2px(170));
            bg = inTop ? R.drawable.img_sticker_preview_center_down_right_bg : R.drawable.img_sticker_preview_center_up_right_bg;
        }
        previewImage.setBackgroundResource(bg);
        previewImage.setLayoutParams(params);
        // The image comes from data at the same position the adapter reported.
        ImgLoader.getInstance().loadImageView(this, data.get(position), previewImage);
        previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
