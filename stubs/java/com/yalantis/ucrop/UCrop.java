// Stand-in for uCrop 2.2.0's UCrop (served, but without getFragment and Options.setRootViewBackgroundColor): collects a
// crop request for UCropFragment; replaces the library's class (tools/Prep.java skips a library class a source root holds).
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    static final String INPUT = "input", OUTPUT = "output", RATIO = "ratio", MAX_X = "maxX", MAX_Y = "maxY";
    private final Bundle args = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.args.putParcelable(INPUT, source);
        crop.args.putParcelable(OUTPUT, destination);
        return crop;
    }

    public UCrop withAspectRatio(float x, float y) {
        args.putFloat(RATIO, x / y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        args.putInt(MAX_X, width);
        args.putInt(MAX_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        args.putAll(options.args);
        return this;
    }

    public UCropFragment getFragment() {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class Options {
        static final String FREE_STYLE = "freeStyle", BACKGROUND = "background";
        private final Bundle args = new Bundle();

        public void setFreeStyleCropEnabled(boolean enabled) {
            args.putBoolean(FREE_STYLE, enabled);
        }

        public void setRootViewBackgroundColor(int color) {
            args.putInt(BACKGROUND, color);
        }

        // The fragment has neither toolbar nor bottom controls (its host brings its own), so these change nothing.
        public void setHideBottomControls(boolean hide) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
