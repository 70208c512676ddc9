package com.altarel.base.pojo;

/**
 * One row of the notifications page: a section's name, latest text and unread count.
 */
public class NotificationBrief {
    public String name;
    public String desc;
    public int iconResId;
    public int unReadCount = 0;

    public NotificationBrief(String name, String desc, int iconResId) {
        this.name = name;
        this.desc = desc;
        this.iconResId = iconResId;
    }
}
