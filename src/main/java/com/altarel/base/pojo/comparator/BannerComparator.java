/*
 * Sorts app banners in ascending order of their int order field, so a banner with order 1 comes
 * before one with order 3.
 */
package com.altarel.base.pojo.comparator;

import com.altarel.base.pojo.resp.InitResult;

import java.util.Comparator;

public class BannerComparator implements Comparator<InitResult.AppBanner> {
    @Override
    public int compare(InitResult.AppBanner o1, InitResult.AppBanner o2) {
        if (o1.order > o2.order) {
            return 1;
        }
        // Equal orders return 0, so those banners tie.
        if (o1.order == o2.order) {
            return 0;
        }
        return -1;
    }
}
