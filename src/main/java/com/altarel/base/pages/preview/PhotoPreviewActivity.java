/*
 * Shows a swipeable full-screen gallery of images. start() packs a URL list and a starting index
 * into the Intent, and onCreate reads them back. initialize() then builds one PhotoPreviewFragment
 * per URL, hands the list to a ViewPager2Adapter and jumps to the requested page. A page-change
 * callback is registered during setup and removed again in onDestroy.
 */
package com.altarel.base.pages.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {
    private ViewPager2 viewPager2;
    private List<Fragment> fragments;
    private ArrayList<String> urls;
    private int position;
    private ViewPager2Adapter adapter;
    ViewPager2.OnPageChangeCallback callback;

    /**
     * The extra keys "urls" and "position" must match the ones read in onCreate. curPos is a
     * zero-based page index, so passing 2 opens the third URL in the list.
     */
    public static void start(Context context, ArrayList<String> urls, int curPos) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", curPos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // Initialize params
        this.urls = getIntent().getStringArrayListExtra("urls");
        this.position = getIntent().getIntExtra("position", 0);

        initialize();
    }

    @Override
    protected void onDestroy() {
        viewPager2.unregisterOnPageChangeCallback(callback);
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
        viewPager2 = findViewById(R.id.view_pager);
        fragments = new ArrayList<>();

        // Pages follow the order of the urls list. The "urls" extra must be present, because this
        // loop iterates it directly.
        for (String url : urls) {
            fragments.add(PhotoPreviewFragment.newInstance(url));
        }

        adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(position);
        callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };
        viewPager2.registerOnPageChangeCallback(callback);
    }

}
