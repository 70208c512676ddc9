// Stand-in for FolderDialog2 of the app's album build (album 2.1.3, served, has only FolderDialog): the library's
// folder sheet in the default widget style; picking a folder goes to the listener.
package com.yanzhenjie.album.app.album;

import android.content.Context;

import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

public class FolderDialog2 extends FolderDialog {

    public FolderDialog2(Context context, List<AlbumFolder> albumFolders, OnItemClickListener itemClickListener) {
        super(context, Widget.getDefaultWidget(context), albumFolders, itemClickListener);
    }
}
