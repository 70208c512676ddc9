/*
 * Notification overview split into sections, each with an integer section type, its first message
 * and an unread count.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.NotificationMessage;

import java.io.Serializable;
import java.util.List;

public class GetSectionsNotiResult implements Serializable {

    @SerializedName("sections")
    public List<SectionsDTO> sections;

    public static class SectionsDTO {
        @SerializedName("section_type")
        public int sectionType;
        /**
         * Null when the key is absent, so check it before reading the message.
         */
        @SerializedName("first_message")
        public NotificationMessage firstMessage;
        @SerializedName("unread_count")
        public int unreadCount;

    }


}
