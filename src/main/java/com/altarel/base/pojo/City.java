/*
 * Holds a city read by Gson from keys such as city_ascii, iso2, iso3 and admin_name, with string
 * constants named for capital types. Cities can nest through childs, which forms a tree of City
 * objects.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    public static final String CAPTIAL_TYPE_PRMARY = "primary";
    public static final String CAPTIAL_TYPE_ADMIN = "admin";
    public static final String CAPITAL_TYPE_MINOR = "minor";

    @SerializedName("city")
    public String city;

    @SerializedName("city_ascii")
    public String cityAscii;

    @SerializedName("country")
    public String country;

    @SerializedName("iso2")
    public String iso2;

    @SerializedName("iso3")
    public String ios3;

    @SerializedName("admin_name")
    public String adminName;

    @SerializedName("capital")
    public String capital;

    @SerializedName("id")
    public long id;

    /**
     * With no SerializedName, Gson maps this list to a JSON key literally named childs. Neither
     * constructor fills it, so it stays null until it is set.
     */
    public List<City> childs;

    /**
     * Sets every mapped field except childs. The ios3 argument fills the field that Gson reads
     * from the iso3 key.
     */
    public City(String city, String cityAscii, String country, String iso2, String ios3,
                 String adminName, String capital, long id) {
        this.city = city;
        this.cityAscii = cityAscii;
        this.country = country;
        this.iso2 = iso2;
        this.ios3 = ios3;
        this.adminName = adminName;
        this.capital = capital;
        this.id = id;
    }

    /**
     * Leaves all fields null or 0. Gson uses a no-arg constructor when one exists, and callers can
     * fill the fields one by one.
     */
    public City () {

    }

    @Override
    public String toString() {
        // Prints only city, country, adminName and capital, so two cities that differ only in id
        // or codes print the same text.
        return "City{" +
                "city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", adminName='" + adminName + '\'' +
                ", capital='" + capital + '\'' +
                '}';
    }
}
