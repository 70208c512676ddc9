/*
 * Request body of five integer show settings for profile fields, wrapped in a nested DataDTO under
 * "data".
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileSettingsModel implements Serializable {
    @SerializedName("data")
    public DataDTO data;

    /**
     * The parameter order (gender, location, birthday, age, constellation) differs from the
     * DataDTO field order, so callers must follow the parameters, not the field layout.
     */
    public UpdateProfileSettingsModel(int gender, int location, int birthday, int age, int constellation) {
        data = new DataDTO();
        data.showGender = gender;
        data.showAge = age;
        data.showLocation = location;
        data.showBirthDate = birthday;
        data.showConstellation = constellation;
    }

    public static class DataDTO {
        /**
         * Boxed Integers could be null and left out by Gson, but this constructor always sets all
         * five.
         */
        @SerializedName("show_age")
        public Integer showAge;
        @SerializedName("show_gender")
        public Integer showGender;
        @SerializedName("show_location")
        public Integer showLocation;
        @SerializedName("show_birth_date")
        public Integer showBirthDate;
        @SerializedName("show_constellation")
        public Integer showConstellation;
    }
}
