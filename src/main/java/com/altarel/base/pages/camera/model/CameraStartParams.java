/*
 * Serializable description of how the camera page is entered: a source code plus, for some
 * sources, a lens or a mask path. Each factory sets exactly one source. Only createForSpecificLens
 * also fills sourceLens. No factory sets sourceMaskPath, so callers assign that field directly.
 */
package com.altarel.base.pages.camera.model;

import com.altarel.base.pojo.LensInfo;

import java.io.Serializable;

public class CameraStartParams implements Serializable {
    public static final int SOURCE_MAIN_CAM = 0; // 进入主相机页
    public static final int SOURCE_MAIN_MASK = 1;
    public static final int SOURCE_MAIN_LENS = 2;
    public static final int SOURCE_MAIN_SPECIFIC_LENS = 3;

    /**
     * Defaults to SOURCE_MAIN_CAM, so a plain new instance is the same as one from
     * createForMainCam.
     */
    public int source = SOURCE_MAIN_CAM;
    public LensInfo sourceLens;
    public String sourceMaskPath;

    public static CameraStartParams createForMainCam() {
        CameraStartParams params = new CameraStartParams();
        params.source = SOURCE_MAIN_CAM;
        return params;
    }

    public static CameraStartParams createForMainMasks() {
        CameraStartParams params = new CameraStartParams();
        params.source = SOURCE_MAIN_MASK;
        return params;
    }

    public static CameraStartParams createForMainLens() {
        CameraStartParams params = new CameraStartParams();
        params.source = SOURCE_MAIN_LENS;
        return params;
    }


    public static CameraStartParams createForSpecificLens(LensInfo lens) {
        CameraStartParams params = new CameraStartParams();
        params.source = SOURCE_MAIN_SPECIFIC_LENS;
        // The lens is stored as passed, and a null lens is accepted.
        params.sourceLens = lens;
        return params;

    }

    @Override
    public String toString() {
        // sourceLens is printed through LensInfo's own toString, and a null mask path prints as
        // null.
        return "StartParams{" +
                "source=" + source +
                ", sourceLens=" + sourceLens +
                ", sourceMaskPath='" + sourceMaskPath + '\'' +
                '}';
    }
}
