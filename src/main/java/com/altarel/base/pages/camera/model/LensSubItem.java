/*
 * Serializable list entry for one lens. It holds the lens cover, its file path and the LensInfo
 * and NftMaterial it was built from. get3DConfigJson finds a 3D lens's JSON config by scanning the
 * directory that contains path. It returns null for 2D lenses, for a missing directory, and when
 * no JSON file is present.
 */
package com.altarel.base.pages.camera.model;

import com.altarel.base.pojo.LensInfo;
import com.altarel.base.pojo.nft.NftMaterial;

import java.io.File;
import java.io.Serializable;

public class LensSubItem implements Serializable {
    public boolean is2DLens;
    public String cover;
    public String path;
    public LensInfo lensInfo;
    public NftMaterial nftMaterial;

    public LensSubItem() {
        is2DLens = false;
    }

    public LensSubItem(boolean is2DLens, String cover, String path, LensInfo lensInfo, NftMaterial nftMaterial) {
        this.is2DLens = is2DLens;
        this.cover = cover;
        this.path = path;
        this.lensInfo = lensInfo;
        this.nftMaterial = nftMaterial;
    }

    public File get3DConfigJson() {
        if (is2DLens) {
            return null;
        }
        // path must be non-null and have a parent component, or a NullPointerException follows.
        // The JSON is searched beside the lens file, not inside it.
        File dirDownload = new File(this.path).getParentFile();
        if (!(dirDownload.exists() && dirDownload.isDirectory())) {
            return null;
        }

        // The first name ending in .json is returned. File.listFiles gives no fixed order, so when
        // there are several JSON files the one returned can vary.
        for (File file : dirDownload.listFiles()) {
            if (file.getName().endsWith(".json")) {
                return file;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "LensSubItem{" +
                "is2DLens=" + is2DLens +
                ", cover='" + cover + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
