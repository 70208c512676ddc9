/*
 * Orders sessions newest first: a larger timeStamp sorts earlier, so 200 comes before 100, and
 * equal stamps compare as 0.
 */
package com.altarel.base.im.utils;

import com.altarel.base.im.model.IMSession;

import java.util.Comparator;

public class IMSessionsCompartor implements Comparator<IMSession> {
    @Override
    public int compare(IMSession one, IMSession two) {
        long gap = one.timeStamp - two.timeStamp;
        if (gap > 0) {
            return -1;
        } else if (gap == 0) {
            return 0;
        }
        return 1;
    }
}
