/*
 * Builds the keep-alive payload that Gson serializes. It holds a device header, the session, the
 * user id and an interval that defaults to 30. createMessage fills everything except interval, and
 * Header.createHeader derives the country from the default locale and the time zone from SysUtils.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.utils.SysUtils;

import java.io.Serializable;
import java.util.Locale;

public class HeartBeatMessage implements Serializable {

    @SerializedName("header")
    public Header header;

    @SerializedName("session")
    public String session;

    @SerializedName("user_id")
    public String user_id;

    public HeartBeatMessage() {
    }

    /**
     * interval : 30
     */

    @SerializedName("interval")
    public int interval = 30;

    public static HeartBeatMessage createMessage(String userId, String session) {
        HeartBeatMessage msg = new HeartBeatMessage();
        msg.header = Header.createHeader();
        msg.session = session;
        msg.user_id = userId;
        return msg;
    }

    public static class Header {
        public Header() {
        }

        /**
         * device-type : android
         * app-version : 3.1.0
         */

        @SerializedName("device-type")
        public String deviceType;

        @SerializedName("app-version")
        public String appVersion;

        @SerializedName("timezone")
        public String timezone;

        @SerializedName("country")
        public String country;


        public static Header createHeader() {
            Header header = new Header();
            // The country code is lower-cased, so a default locale with country US gives "us"; a
            // locale with no country gives an empty string.
            header.country = Locale.getDefault().getCountry().toLowerCase();
            header.deviceType = "android";
            header.appVersion = "3.1.0";
            header.timezone = SysUtils.getFormattedTimeZone();
            return header;
        }
    }
}
