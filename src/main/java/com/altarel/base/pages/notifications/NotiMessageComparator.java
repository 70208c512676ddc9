/*
 * Orders notification messages newest first by createTs. For times 200 and 100 it returns -1, so
 * 200 sorts first; equal times return 0.
 */
package com.altarel.base.pages.notifications;

import com.altarel.base.pojo.NotificationMessage;

import java.util.Comparator;

public class NotiMessageComparator implements Comparator<NotificationMessage> {

    @Override
    public int compare(NotificationMessage o1, NotificationMessage o2) {

        if(o1.createTs > o2.createTs){
            return -1;
        }else if(o1.createTs == o2.createTs){
            return 0;
        }else {
            return 1;
        }


    }
}
