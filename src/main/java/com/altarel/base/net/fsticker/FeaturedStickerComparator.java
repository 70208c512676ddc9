/*
 * Sorts FeaturedSticker by ascending order; ties compare equal, so the stable Collections.sort
 * keeps their input order.
 */
package com.altarel.base.net.fsticker;

import com.altarel.base.pages.stickers.pojo.FeaturedSticker;

import java.util.Comparator;

public class FeaturedStickerComparator implements Comparator<FeaturedSticker> {

    @Override
    public int compare(FeaturedSticker s1, FeaturedSticker s2) {
        if (s1.order > s2.order) {
            return 1;
        } else if (s1.order == s2.order) {
            return 0;
        } else {
            return -1;
        }
    }
}
