package com.altarel.base.widgets.photoeditor;

import android.graphics.Bitmap;

/**
 * How PhotoEditorV2 saves: file format (PNG unless set), whether transparent edges are trimmed
 * from a saved bitmap, and whether the added views are cleared afterwards (both on by default).
 */
public class SaveSettings {
    private final boolean transparencyEnabled;
    private final boolean clearViewsEnabled;
    private final Bitmap.CompressFormat compressFormat;

    private SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
        clearViewsEnabled = builder.clearViewsEnabled;
        compressFormat = builder.compressFormat;
    }

    public boolean isTransparencyEnabled() {
        return transparencyEnabled;
    }

    public boolean isClearViewsEnabled() {
        return clearViewsEnabled;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getCompressQuality() {
        return 100;
    }

    public static class Builder {
        private boolean transparencyEnabled = true;
        private boolean clearViewsEnabled = true;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

        public Builder setTransparencyEnabled(boolean enabled) {
            transparencyEnabled = enabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean enabled) {
            clearViewsEnabled = enabled;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
