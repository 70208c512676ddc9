/*
 * Shows album images and videos in a RecyclerView grid and tracks which of them the user has
 * checked. The caller supplies the files through setAlbumFiles, which also empties the selection.
 * It must be called before the RecyclerView asks for a count, since getItemCount reads the list
 * directly. Each holder binds one AlbumFile, draws its thumbnail with the album library's
 * configured loader, and shows a numbered badge when the file is checked. A click flips the file's
 * checked flag, then calls onAlbumFileCheckChanged, which keeps checkedAlbum and each file's
 * checkIndex in step and reports the new count.
 */
package com.altarel.base.pages.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiPickAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With a limit of 1, checking a second file is refused until the current one is unchecked, so
     * badges only ever show 1.
     */
    private static final int MAX_CHECKED_COUNT = 1;
    //画像の最大値を20MBにする
    private static final long MAX_PICTURE_SIZE = 20*1024*1024;
    private static final String TAG = "MultiPickAlbumAdapter";

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private final LayoutInflater mInflater;
    private List<AlbumFile> mAlbumFiles;
    /**
     * Checked files in the order they were checked, so a file's position here plus one matches its
     * checkIndex.
     */
    private List<AlbumFile> checkedAlbum = new ArrayList<>();

    /**
     * Only ImageHolder reads this flag; video badges are always shown.
     */
    private Boolean isNeedNum = true;
    private OnCheckCountChangedCallback checkCountChangedCallback;//选择文件的callback
    private OnItemClickCallback onItemClickCallback;

    public MultiPickAlbumAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setAlbumFiles(List<AlbumFile> albumFiles) {
        this.mAlbumFiles = albumFiles;
        // A new file list starts with an empty selection list.
        checkedAlbum.clear();
    }

    public void setIsNeedNum(Boolean isNeedNum) {
        this.isNeedNum = isNeedNum;
    }

    public void setOnCheckCountChangedCallback(OnCheckCountChangedCallback callback) {
        this.checkCountChangedCallback = callback;
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.onItemClickCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any media type other than video is treated as an image, so only two holder types exist.
        return mAlbumFiles.get(position).getMediaType() != TYPE_VIDEO ? TYPE_IMAGE : TYPE_VIDEO;
    }

    /**
     * Returns the adapter's own list, which later clicks keep changing.
     */
    public List<AlbumFile> getCheckedAlbum() {
        return checkedAlbum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_IMAGE: {
                return new ImageHolder(mInflater.inflate(R.layout.item_album_content_image, parent, false));
            }
            case TYPE_VIDEO: {
                return new VideoHolder(mInflater.inflate(R.layout.item_album_content_video, parent, false));
            }
            default: {
                // Only the two types from getItemViewType reach here.
                throw new AssertionError("This should not be the case.");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_IMAGE:
            case TYPE_VIDEO: {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // The holder's current adapter position is used to pick the file, not the position
                // argument.
                int adapterPosition = holder.getAdapterPosition();
                // Both holder types share setData through the abstract base, so one cast covers
                // both cases.
                mediaViewHolder.setData(mAlbumFiles.get(adapterPosition));
                break;
            }
            default: {
                throw new AssertionError("This should not be the case.");
            }
        }
    }

	//选择文件后的回调函数
	/**
	*@param file 选择的文件
   *@param position 文件的位置
	*
	*
*/
    private void onAlbumFileCheckChanged(AlbumFile file, int position) {
        // The caller has already flipped the flag, so isChecked() gives the new state.
        RLog.d(TAG, "onAlbumFileCheckChanged "+position+" "+file.isChecked());
        if (file.isChecked()) {
            checkedAlbum.add(file);
            // The number is 1-based and taken after the add: with two files already checked, the
            // new one gets 3.
            file.checkIndex = checkedAlbum.size();
            // Only this item's badge changes when a file is added.
            notifyItemChanged(position);
        } else {
            // Removal is by identity or equals on the same AlbumFile instance that was added.
            checkedAlbum.remove(file);
            // Closes the gap left by the removed number: if files show 1, 2 and 3 and number 2 is
            // unchecked, the file showing 3 drops to 2.
            for (int i = 0; i < mAlbumFiles.size(); i++) {
                if (mAlbumFiles.get(i).isChecked() && mAlbumFiles.get(i).checkIndex > file.checkIndex) {
                    mAlbumFiles.get(i).checkIndex--;
                }
            }
            // A full refresh is used because several badges may have changed.
            notifyDataSetChanged();
        }
        // The listener gets the size after the change, for example 0 after unchecking the only
        // file.
        if (checkCountChangedCallback != null) checkCountChangedCallback.onCheckCountChanged(checkedAlbum.size());
    }

    /**
     * Lets onBindViewHolder bind either holder type through one cast.
     */
    private static abstract class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(AlbumFile albumFile);
    }

	//当ViewType为TYPE_IMAGE时，处理ViewHolder
    private class ImageHolder extends MediaViewHolder implements View.OnClickListener {
        private AlbumFile albumFile;//文件
        private ImageView mIvImage;
        private TextView mStatus;
        private FrameLayout mLayoutLayer;

        ImageHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            mStatus = itemView.findViewById(R.id.status);
            mLayoutLayer = itemView.findViewById(R.id.layout_layer);
            // The whole item, the badge and the overlay all lead to the same onClick, so a tap
            // anywhere toggles the file.
            itemView.setOnClickListener(this);
            mStatus.setOnClickListener(this);
            mLayoutLayer.setOnClickListener(this);
        }

        @Override
        public void setData(AlbumFile albumFile) {
            this.albumFile = albumFile;
            if (isNeedNum)
                mStatus.setVisibility(View.VISIBLE);
            else
                mStatus.setVisibility(View.GONE);
            mStatus.setBackgroundResource(albumFile.isChecked() ? R.drawable.shape_album_selected : R.drawable.shape_album_normal);
            // Unchecked files show an empty badge, and checked ones show their checkIndex.
            mStatus.setText(albumFile.isChecked() ? albumFile.checkIndex + "" : "");
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
            // The overlay is visible only for files flagged as disabled.
            mLayoutLayer.setVisibility(albumFile.isDisable() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Unchecking is always allowed, whatever the limits.
            if (this.albumFile.isChecked()) {
                this.albumFile.setChecked(!this.albumFile.isChecked());
                onAlbumFileCheckChanged(this.albumFile, getAdapterPosition());
            } else {
                // The count limit is checked before the size limit, so at the limit an oversized
                // image still reports the selection message.
                if (checkedAlbum.size() >= MAX_CHECKED_COUNT) {
                    ((BaseActivity)view.getContext()).showGreySnack("Reached max selection");
                } else {
                    if(this.albumFile.getSize() > MAX_PICTURE_SIZE) {
                        ((BaseActivity)view.getContext()).showGreySnack("The picture is too large.");
                    } else {
                        this.albumFile.setChecked(!this.albumFile.isChecked());
                        onAlbumFileCheckChanged(this.albumFile, getAdapterPosition());
                        // This listener fires only after an image is newly checked, not on uncheck
                        // and never from a video.
                        if (onItemClickCallback != null) onItemClickCallback.onItemClick();
                    }
                }
            }
        }
    }

	//当ViewType为TYPE_VIDEO时，处理ViewHolder
    private class VideoHolder extends MediaViewHolder implements View.OnClickListener {
        private AlbumFile albumFile;
        private ImageView mIvImage;
        private TextView mStatus;
        private TextView mTvDuration;
        private FrameLayout mLayoutLayer;

        public VideoHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            mStatus = itemView.findViewById(R.id.status);
            mTvDuration = itemView.findViewById(R.id.tv_duration);
            mLayoutLayer = itemView.findViewById(R.id.layout_layer);
            itemView.setOnClickListener(this);
            mStatus.setOnClickListener(this);
            mLayoutLayer.setOnClickListener(this);
        }

        @Override
        public void setData(AlbumFile albumFile) {
            this.albumFile = albumFile;
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
            mStatus.setBackgroundResource(albumFile.isChecked() ? R.drawable.shape_album_selected : R.drawable.shape_album_normal);
            mStatus.setText(albumFile.isChecked() ? albumFile.checkIndex + "" : "");
            mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
            mLayoutLayer.setVisibility(albumFile.isDisable() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Videos are refused only at the count limit, because no size check is made here.
            if (!this.albumFile.isChecked()) {
                if (checkedAlbum.size() >= MAX_CHECKED_COUNT) {
                    ((BaseActivity)view.getContext()).showGreySnack("Reached max selection");
                    return;
                }
            }
            // The flag flips before the handler runs, since the handler reads it to choose between
            // adding and removing.
            this.albumFile.setChecked(!this.albumFile.isChecked());
            onAlbumFileCheckChanged(this.albumFile, getAdapterPosition());
        }
    }

    public interface OnCheckCountChangedCallback {
        void onCheckCountChanged(int count);
    }

    public interface OnItemClickCallback {
        void onItemClick();
    }
}
