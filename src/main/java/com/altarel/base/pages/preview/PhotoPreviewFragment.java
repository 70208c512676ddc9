/*
 * Displays one image in a zoomable PhotoView, loaded from the URL stored in the fragment's
 * arguments, while an animation view stays visible until loading ends. On success only the
 * animation is hidden. On failure the animation and the photo are hidden and the error layout is
 * shown. Tapping any of the three views closes the hosting activity.
 */
package com.altarel.base.pages.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.altarel.base.R;
import com.altarel.base.utils.ImgLoader;

public class PhotoPreviewFragment extends Fragment implements View.OnClickListener {
    private String url;
    private PhotoView photoView;
    private View errorLayout;
    private LottieAnimationView animView;

    /**
     * onViewCreated reads the "url" argument that is set here, so instances should be created
     * through this factory rather than the bare constructor.
     */
    public static PhotoPreviewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PhotoPreviewFragment instance = new PhotoPreviewFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout params from the container are not
        // applied to the root view.
        View root = inflater.inflate(R.layout.fragment_photo_preview, null);
        photoView = root.findViewById(R.id.photo_view);
        errorLayout = root.findViewById(R.id.error_layout);
        animView = root.findViewById(R.id.lottie_view);

        photoView.setOnClickListener(this);
        animView.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.url = getArguments().getString("url");

        // Both listener methods return false, so Glide still delivers the image or the failure to
        // the target as usual. The listener only toggles the visibility of the three views.
        ImgLoader.getInstance().loadImageView(getActivity(), url, photoView, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                animView.setVisibility(View.GONE);
                photoView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                animView.setVisibility(View.GONE);
                return false;
            }
        }, R.drawable.icon_chat_image_failed);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Checking the id limits the finish to the three views that were given this listener in
        // onCreateView.
        if (viewId == R.id.photo_view || viewId == R.id.error_layout || viewId == R.id.lottie_view) {
            getActivity().finish();
        }
    }
}
