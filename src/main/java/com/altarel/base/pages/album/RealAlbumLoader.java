/*
 * Connects the album library's image-loading interface to the app's ImgLoader, which loads each
 * file by its path using the view's context.
 */
package com.altarel.base.pages.album;

import android.widget.ImageView;

import com.altarel.base.utils.ImgLoader;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class RealAlbumLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        ImgLoader.getInstance().loadIAlbumImageView(imageView.getContext(), url, imageView);
    }
}
