package com.altarel.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns an NFT's inline image (a data: URI) into origin_<tokenId>.png in its token folder.
 */
public class Base64ImageConvert {

    private static final Pattern EMBEDDED = Pattern.compile("data:image/(?:png|jpe?g|gif|webp);base64,([A-Za-z0-9+/=\\s]+)");

    /**
     * Returns the PNG path, or "err". Raster data is decoded directly; an SVG is read through the
     * raster image it embeds, since no SVG renderer is available to draw vector content.
     */
    public static String saveNftSvgImage(String dataUri, String contractAddress, String tokenId) {
        try {
            int comma = dataUri.indexOf(',');
            String header = dataUri.substring(0, comma);
            String payload = dataUri.substring(comma + 1);
            byte[] bytes = header.endsWith(";base64") ? Base64.decode(payload, Base64.DEFAULT)
                    : URLDecoder.decode(payload, "UTF-8").getBytes(StandardCharsets.UTF_8);
            if (header.startsWith("data:image/svg")) {
                Matcher m = EMBEDDED.matcher(new String(bytes, StandardCharsets.UTF_8));
                if (!m.find()) return "err";
                bytes = Base64.decode(m.group(1), Base64.DEFAULT);
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) return "err";
            File folder = StickerFsConfig.getNftTokenFolder(AppMgr.getInstance().getContext(), contractAddress, tokenId);
            File file = new File(folder, "origin_" + tokenId + ".png");
            BitmapUtils.bitmap2File(bitmap, file.getAbsolutePath());
            return file.length() > 0 ? file.getAbsolutePath() : "err";
        } catch (Exception e) {
            return "err";
        }
    }
}
