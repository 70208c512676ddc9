/*
 * Places movable image and text overlays on a PhotoEditorView and saves the composed result. Each
 * overlay is inflated from a layout, centered in the parent, and given its own MultiTouchListener
 * that reports back to this editor, so a removal reported by the listener detaches that view. Text
 * overlays carry a label tag and a style tag. Tapping a text that is already on top hands its
 * TextEditStatus to the OnPhotoEditorV2 listener, and the caller can then pass an edited status to
 * updateText, which finds the view again by its label. Saving first waits on the parent's
 * saveFilter, then captures the parent's drawing cache in an AsyncTask and either writes it to a
 * file or returns it as a bitmap.
 */
package com.altarel.base.widgets.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.altarel.base.R;
import com.altarel.base.pojo.ImageStatus;
import com.altarel.base.pojo.TextEditStatus;
import com.altarel.base.widgets.BorderTextView;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoEditorV2 implements MultiTouchListener.OnMultiTouchListener {
    private static final String TAG = "PhotoEditor";
    private PhotoEditorView parentView;
    /**
     * Source image view taken from the parent by the Builder; setImage loads into it and every
     * MultiTouchListener receives it.
     */
    private ImageView mimageView;

    /**
     * Handed to every MultiTouchListener; stays null unless Builder.setDeleteView was called.
     */
    private View deleteView;
    private final LayoutInflater mLayoutInflater;
    private OnPhotoEditorListener mOnPhotoEditorListener;
    /**
     * Set when an image added by addNftImage is tapped, and holds the root of the last tapped one.
     */
    private View currentImageRootView;
    private StrokeTextView currenttextInputTv;
    private View currenttextRootView;
    /**
     * Whenever layout_textedit is attached to the parent, it is detached on an image tap and
     * before a save.
     */
    private RelativeLayout ral_con, layout_textedit;
    private AppCompatImageView img_txteditts;
    private onMoveListener moveListener;
    private boolean isTextPinchZoomable = true;
    private Context context;
    /**
     * Incremented once per addText call, so labels never repeat within one editor instance.
     */
    private int textLabelCounter;

    private PhotoEditorV2(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.mimageView = builder.imageView;
        this.deleteView = builder.deleteView;

        // Obtained once here; getLayout inflates every overlay with it.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Notified when a text overlay that is already on top is tapped; while it is null, taps on
     * text only change stacking order.
     */
    private OnPhotoEditorV2 v2Listener;
    public void setV2Listener(OnPhotoEditorV2 listener){
        v2Listener = listener;
    }

        /**
         * This add the desired bitmap on the PhotoEditorSDK
         *
         * @param desiredImage bitmap that you want to add on the PhotoEditorSDK
         */
    public void addImage(Bitmap desiredImage) {
        final View imageRootView = getLayout(ViewType.IMAGE);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);

        imageView.setImageBitmap(desiredImage);

        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                Log.e("desiredImage", "desiredImage width:" + imageRootView.getHeight()+" imagewidth:" + desiredImage.getHeight() );
            }

            @Override
            public void onLongClick() {
            }
        });
        // Registering this editor lets the listener call onRemoveViewListener, which detaches the
        // overlay from parentView.
        multiTouchListener.setOnMultiTouchListener(this);
        imageRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(imageRootView, ViewType.IMAGE);
    }

    /**
     * Works like addImage, but keeps the bitmap's path and records a snapshot of the overlay's
     * state on each tap.
     */
    public void addNftImage(Bitmap bitmap, String bitMapPath) {
        final View imageRootView = getLayout(ViewType.IMAGE);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);

        imageView.setImageBitmap(bitmap);
        // The path sits on the inner image view's tag because the root view's tag is overwritten
        // on tap.
        imageView.setTag(bitMapPath);

        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // On each tap the snapshot collects the path, the parent's background bitmap, the
                // overlay bitmap, and the root's matrix, rotation, X scale, translation and size.
                // The X scale stands for the scale.
                PhotoEditorV2.this.currentImageRootView = imageRootView;
                String nftFileName = (String) imageView.getTag();
                ImageStatus status = new ImageStatus();
                status.setBitpath(nftFileName);
                status.setBack(parentView.getbitmap());
                // setImageBitmap wrapped the bitmap in a BitmapDrawable, so this cast matches what
                // was set above.
                status.setBit(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                status.setMatrix(currentImageRootView.getMatrix());
                status.setRotate(currentImageRootView.getRotation());
                status.setScale(currentImageRootView.getScaleX());
                status.setTranx(currentImageRootView.getTranslationX());
                status.setTrany(currentImageRootView.getTranslationY());
                status.setWidth(imageRootView.getWidth());
                status.setHeight(imageRootView.getHeight());
                // Replaces the ViewType tag that getLayout put on this root view.
                currentImageRootView.setTag(status);
                if (parentView.indexOfChild(layout_textedit) != -1) {
                    parentView.removeView(layout_textedit);
                }
            }

            @Override
            public void onLongClick() {
            }
        });
        multiTouchListener.setOnMultiTouchListener(this);
        imageRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(imageRootView, ViewType.IMAGE);
    }

    public void addText(TextEditStatus status) {
        final View textRootView = getLayout(ViewType.TEXT);

        // updateText later finds this view by this label and takes the first child whose label
        // matches. Each text added by this editor gets the next number, for example "text_3".
        status.holderViewTag = "text_" + textLabelCounter++;
        textRootView.setTag(R.id.text_tag_label, status.holderViewTag);
        // The status goes under a separate key so that the label, the status and the plain
        // ViewType tag can all exist together.
        textRootView.setTag(R.id.text_tag_style, status);

        BorderTextView borderTextView = textRootView.findViewById(R.id.border_text);
        AppCompatTextView frontTextView = textRootView.findViewById(R.id.front_text);

        borderTextView.setText(status.text);
        frontTextView.setText(status.text);
        // Any alignment other than center or left is shown as RIGHT.
        int gravity = Gravity.CENTER;
        switch (status.alignment) {
            case TextEditStatus.ALIGNMENT_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TextEditStatus.ALIGNMENT_LEFT:
                gravity = Gravity.LEFT;
                break;
            default:
                gravity = Gravity.RIGHT;
                break;
        }
        borderTextView.setGravity(gravity);
        frontTextView.setGravity(gravity);

        // Placing default before STYLE_STROKEN does not change matching: STYLE_STROKEN still
        // reaches its own case, so default only takes style values that no case names.
        switch (status.style) {
            case TextEditStatus.STYLE_NORMAL:
                borderTextView.setVisibility(View.GONE);
                frontTextView.setTextColor(status.textColor);
                break;
            default:
                // background style: text color contrasts with the filled background
                borderTextView.setVisibility(View.GONE);
                frontTextView.setBackgroundColor(status.textColor);
                if (status.textColor == Color.WHITE) {
                    frontTextView.setTextColor(Color.BLACK);
                } else {
                    frontTextView.setTextColor(Color.WHITE);
                }
                break;

            case TextEditStatus.STYLE_STROKEN:
                // In stroke style the border copy is shown too, and it carries the same text,
                // gravity and typeface as the front view.
                borderTextView.setVisibility(View.VISIBLE);
                frontTextView.setTextColor(status.textColor);
                break;
        }

        // Both copies get the same typeface so they draw the same glyph shapes.
        Typeface tf = ResourcesCompat.getFont(context, status.fontResId);
        borderTextView.setTypeface(tf);
        frontTextView.setTypeface(tf);

        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // A text that is not the last child is brought to front first. For example, with 3
                // children and the text at index 1, 1 < 2 so it moves to index 2. On the next tap
                // 2 == 2, so its stored status goes to v2Listener.
                if (parentView.indexOfChild(textRootView) < parentView.getChildCount() - 1) {
                    parentView.bringChildToFront(textRootView);
                } else {
                    TextEditStatus textEditStatus = (TextEditStatus) textRootView.getTag(R.id.text_tag_style);

                    if (v2Listener != null) {
                        v2Listener.onEditText(textEditStatus);
                    }
                }
            }

            @Override
            public void onLongClick() {

            }
        });
        multiTouchListener.setOnMultiTouchListener(this);
        textRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(textRootView, ViewType.TEXT);
    }

    /**
     * Scans the children linearly and takes the first one whose label equals status.holderViewTag.
     * If none matches, it returns without changing anything.
     */
    public void updateText(TextEditStatus status) {
        int childCount = parentView.getChildCount();
        View currentEditTextView = null;
        for (int i = 0; i < childCount; i++) {
            View view = parentView.getChildAt(i);
            Object obj = view.getTag(R.id.text_tag_label);
            // Children without a label, such as image overlays, return null here and are skipped.
            if (obj != null && obj instanceof String) {
                if (obj.toString().equals(status.holderViewTag)) {
                    currentEditTextView = view;
                    break;
                }
            }
        }

        if (currentEditTextView == null) {
            return;
        }

        // Storing the new status means the next tap on this text reports the edited values.
        currentEditTextView.setTag(R.id.text_tag_style, status);

        // From here the restyling repeats addText's rules for text, gravity, style and font.
        BorderTextView borderTextView = currentEditTextView.findViewById(R.id.border_text);
        AppCompatTextView frontTextView = currentEditTextView.findViewById(R.id.front_text);

        borderTextView.setText(status.text);
        frontTextView.setText(status.text);
        int gravity = Gravity.CENTER;
        switch (status.alignment) {
            case TextEditStatus.ALIGNMENT_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TextEditStatus.ALIGNMENT_LEFT:
                gravity = Gravity.LEFT;
                break;
            default:
                gravity = Gravity.RIGHT;
                break;
        }
        borderTextView.setGravity(gravity);
        frontTextView.setGravity(gravity);

        switch (status.style) {
            case TextEditStatus.STYLE_NORMAL:
                borderTextView.setVisibility(View.GONE);
                frontTextView.setTextColor(status.textColor);
                break;
            default:
                // background style: text color contrasts with the filled background
                borderTextView.setVisibility(View.GONE);
                frontTextView.setBackgroundColor(status.textColor);
                if (status.textColor == Color.WHITE) {
                    frontTextView.setTextColor(Color.BLACK);
                } else {
                    frontTextView.setTextColor(Color.WHITE);
                }
                break;

            case TextEditStatus.STYLE_STROKEN:
                borderTextView.setVisibility(View.VISIBLE);
                frontTextView.setTextColor(status.textColor);
                break;
        }

        Typeface tf = ResourcesCompat.getFont(context, status.fontResId);
        borderTextView.setTypeface(tf);
        frontTextView.setTypeface(tf);
    }

    public void setImage(String url) {
        // Glide loads the URL into the source image view asynchronously.
        Glide.with(context).load(url).into(mimageView);

    }

    private void addViewToParent(View rootView, ViewType viewType) {
        // Overlays are sized to their content; the viewType argument does not affect the
        // parameters.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so the overlay is centered in the parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        parentView.addView(rootView, params);
    }


    private MultiTouchListener getMultiTouchListener() {
        // Each overlay gets its own listener so it can have its own gesture callback. The editor
        // listener and move listener are read at this moment, so setting them later does not reach
        // overlays that already exist.
        return new MultiTouchListener(deleteView, parentView, mimageView, isTextPinchZoomable, mOnPhotoEditorListener, moveListener);
    }

    @SuppressLint("InflateParams")
    private View getLayout(ViewType viewType) {
        View rootView = null;
        switch (viewType) {
            case TEXT:
                // The view is inflated with no parent; addViewToParent supplies its layout
                // parameters.
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_text_v2, null);
                break;
            case IMAGE:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image, null);
                break;
        }

        // rootView stays null for any other ViewType, and then null is returned without a tag.
        if (rootView != null) {
            rootView.setTag(viewType);
        }

        return rootView;
    }

    public void clearHelperBox() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childAt = parentView.getChildAt(i);
        }
    }

    public void clearAllViews() {
    }


    @Override
    public void onEditTextClickListener(String text, int colorCode) {
    }

    @Override
    public void onRemoveViewListener(View removedView) {
        // Called through the MultiTouchListener that this editor registered on each overlay.
        parentView.removeView(removedView);
    }

    public void saveAsFile(@NonNull final String imagePath, @NonNull final OnSaveListener onSaveListener) {
        // Uses a SaveSettings built with the Builder's defaults.
        saveAsFile(imagePath, new SaveSettings.Builder().build(), onSaveListener);
    }


    @SuppressLint("StaticFieldLeak")
    public void saveAsFile(@NonNull final String imagePath, @NonNull final SaveSettings saveSettings, @NonNull final OnSaveListener onSaveListener) {
        // The text-edit layout is detached before capture.
        if (parentView.indexOfChild(layout_textedit) != -1) {
            parentView.removeView(layout_textedit);
        }
        // The capture waits until saveFilter reports back; the bitmap it passes is not read, and
        // the output comes from the parent's drawing cache.
        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                new AsyncTask<String, String, Exception>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        // The cache is disabled here so that enabling it in the background step
                        // builds a fresh one.
                        parentView.setDrawingCacheEnabled(false);
                    }

                    @Override
                    protected Exception doInBackground(String... strings) {
                        File file = new File(imagePath);
                        FileOutputStream out = null;
                        try {
                            // false truncates any existing file at imagePath instead of appending
                            // to it.
                            out = new FileOutputStream(file, false);

                            if (parentView != null) {
                                parentView.setDrawingCacheEnabled(true);

                                Bitmap drawingCache = parentView.getDrawingCache();
                                // A mutable copy is taken before the cache is disabled and
                                // destroyed, so the bitmap being compressed stays valid.
                                Bitmap bitmap = drawingCache.copy(drawingCache.getConfig(), true);

                                parentView.setDrawingCacheEnabled(false);
                                parentView.destroyDrawingCache();

                                bitmap.compress(saveSettings.getCompressFormat(), saveSettings.getCompressQuality(), out);
                            }

                            out.flush();
                            out.close();
                            Log.d(TAG, "Filed Saved Successfully");
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception ignored) {
                                }
                            }
                            Log.d(TAG, "Failed to onEraseSave File");
                            return e;
                        }
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        // onPostExecute runs on the UI thread; a null exception means the write
                        // finished, and the listener receives the path.
                        if (e == null) {
                            if (saveSettings.isClearViewsEnabled()) {
                                clearAllViews();
                            }
                            onSaveListener.onSuccess(imagePath);
                        } else {
                            onSaveListener.onFailure(e);
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveListener.onFailure(e);
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    public void saveAsBitmap(@NonNull OnSaveBitmap onSaveBitmap) {

        // Only this one-argument overload detaches the text-edit layout; it then delegates with
        // clearing of views disabled.
        if (parentView.indexOfChild(layout_textedit) != -1) {
            parentView.removeView(layout_textedit);
        }

        saveAsBitmap(new SaveSettings.Builder()
                .setClearViewsEnabled(false)
                .build(), onSaveBitmap);
    }

    @SuppressLint("StaticFieldLeak")
    public void saveAsBitmap(@NonNull final SaveSettings saveSettings, @NonNull final OnSaveBitmap onSaveBitmap) {
        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                new AsyncTask<String, String, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);
                    }

                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        if (parentView != null) {
                            parentView.setDrawingCacheEnabled(true);

                            // The cache bitmap is returned directly, or after
                            // BitmapUtil.removeTransparency when transparency is enabled. Unlike
                            // saveAsFile, it is not copied.
                            return saveSettings.isTransparencyEnabled() ? BitmapUtil.removeTransparency(parentView.getDrawingCache()) : parentView.getDrawingCache();
                        } else {
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Bitmap result) {
                        super.onPostExecute(result);
                        // A null result becomes a failure with a generic exception message.
                        if (result != null) {
                            if (saveSettings.isClearViewsEnabled()) {
                                clearAllViews();
                            }
                            onSaveBitmap.onBitmapReady(result);
                        } else {
                            onSaveBitmap.onFailure(new Exception("Failed to load the bitmap"));
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveBitmap.onFailure(e);
            }
        });
    }

    private static String convertEmoji(String emoji) {
        String returnedEmoji = "";
        try {
            // The first two characters are skipped and the rest is parsed as a hexadecimal code
            // point; for example "0x41" gives 0x41 and returns "A". Text that is not hexadecimal
            // gives an empty string.
            int convertEmojiToInt = Integer.parseInt(emoji.substring(2), 16);
            returnedEmoji = new String(Character.toChars(convertEmojiToInt));
        } catch (NumberFormatException e) {
            returnedEmoji = "";
        }
        return returnedEmoji;
    }

    public void setOnPhotoEditorListener(@NonNull OnPhotoEditorListener onPhotoEditorListener) {
        // Only overlays created after this call receive the listener, because
        // getMultiTouchListener reads it at creation time.
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }

    public void removeview(View view) {
        // Views that are not children of the parent are ignored.
        if (parentView.indexOfChild(view) != -1) {
            parentView.removeView(view);
        }
    }

    public static class Builder {

        private Context context;
        private PhotoEditorView parentView;
        private ImageView imageView;

        private View deleteView;

        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
            // The source image view comes from the parent, so the editor always draws over that
            // view.
            imageView = parentView.getSource();
        }

        /**
         * Optional; it is passed on to every overlay's MultiTouchListener.
         */
        public Builder setDeleteView(View removeView) {
            this.deleteView = removeView;
            return this;
        }

        public PhotoEditorV2 build() {
            return new PhotoEditorV2(this);
        }
    }

    /**
     * Receives the outcome of saveAsFile on the UI thread: either the written path or the
     * exception.
     */
    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }

    /**
     * Implemented by the caller to open an editor for a tapped text overlay's current status.
     */
    public interface OnPhotoEditorV2 {
        void onEditText(TextEditStatus status);
    }
}
