/*
 * Shows a single image picked by SysUtils.getRandomImage. onCreateView inflates the layout and
 * keeps a reference to the image view. initData then loads a random image into that view, so it
 * relies on onCreateView having run first.
 */
package com.altarel.base.pages.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseFragment;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

public class MainBannerFragment extends BaseFragment {
    private ImageView imageView;

    public static MainBannerFragment newInstance() {
        return new MainBannerFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this fragment hands its base class no presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // when the view is attached.
        View view = inflater.inflate(R.layout.fragment_home_banner, null);

        imageView = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        ImgLoader.getInstance().loadImageView(getActivity(), SysUtils.getRandomImage(), imageView);
    }


}
