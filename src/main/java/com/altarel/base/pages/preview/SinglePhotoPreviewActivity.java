/*
 * Previews a single image by reusing the gallery layout with a one-page ViewPager2. start() passes
 * one URL and onCreate reads it back. initialize() wires the close button to finish() and wraps a
 * single PhotoPreviewFragment in the adapter.
 */
package com.altarel.base.pages.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.base.adapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class SinglePhotoPreviewActivity extends BaseActivity {
    private ViewPager2 viewPager2;
    private List<Fragment> fragments;
    private String url;
    /**
     * This field is never assigned in this class, so it keeps its default of 0, which is the index
     * of the only page.
     */
    private int position;
    private ViewPager2Adapter adapter;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SinglePhotoPreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // Initialize params
        this.url = getIntent().getStringExtra("url");
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
        // The close view is looked up in the shared activity_photo_preview layout, so that layout
        // must contain an element with this id.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager2 = findViewById(R.id.view_pager);
        fragments = new ArrayList<>();

        fragments.add(PhotoPreviewFragment.newInstance(url));

        adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(position);
    }

}
