/*
 * Reads the cities table of the copied city database in two forms: a three-level tree of City
 * objects (country, then province, then city), or flat name lists for one level at a time. A
 * single, lazily created instance holds one CityDBHelper and a cached connection, which
 * getDatabase reopens when it has been closed. checkDatabase should run before any query so that
 * the asset copy exists. Each query method opens its cursor, maps the rows, and closes the cursor
 * before returning.
 */
package com.altarel.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.altarel.base.app.AppMgr;
import com.altarel.base.pojo.City;

import java.util.ArrayList;
import java.util.List;

public class CityDBManager {

    private static final String TABLE_CITY = "cities";
    private CityDBHelper helper;
    private SQLiteDatabase db;

    private CityDBManager() {
        helper = new CityDBHelper(AppMgr.getInstance().getContext());
    }

    /**
     * The holder class is loaded on the first getInstance call, so the helper, and the AppMgr
     * context it needs, is created only then and exactly once.
     */
    private static final class Holder {
        public static final CityDBManager instance = new CityDBManager();
    }

    public static CityDBManager getInstance() {
        return Holder.instance;
    }


    public void checkDatabase() {
        helper.createDatabase();
    }

    public List<City> getCities() {
        List<City> cities = new ArrayList<>();
        // Grouping by country returns one row per country, sorted by name. The non-country fields
        // of the City built from that row come from whichever row SQLite picks for the group.
        String sql = "select * from " + TABLE_CITY + " group by country order by country asc";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        // An empty result skips the loop and yields an empty list, and the cursor is still closed
        // below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String nameAscii = cursor.getString(cursor.getColumnIndex("city_ascii"));
                String iso2 = cursor.getString(cursor.getColumnIndex("iso2"));
                String iso3 = cursor.getString(cursor.getColumnIndex("iso3"));
                String country = cursor.getString(cursor.getColumnIndex("country"));
                String provinceName = cursor.getString(cursor.getColumnIndex("admin_name"));
                String capitalName = cursor.getString(cursor.getColumnIndex("capital"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));

                City city = new City(name, nameAscii, country, iso2, iso3, provinceName, capitalName, id);
                // Each country triggers one province query, and each province triggers one city
                // query. A database with 2 countries of 3 provinces each therefore runs 1 + 2 + 6
                // = 9 queries for one getCities call.
                city.childs = getProvinces(country);
                cities.add(city);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return cities;
    }

    private List<City> getProvinces(String country) {
        List<City> provinces = new ArrayList<>();
        // Rows with a NULL admin_name are left out. Grouping collapses a province's many city rows
        // into one row, so each returned City stands for a province, and its city fields come from
        // one of its member rows.
        String sql = "SELECT * FROM " + TABLE_CITY + " WHERE country=? AND admin_name is not NULL GROUP by admin_name order by admin_name ASC";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{country});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String nameAscii = cursor.getString(cursor.getColumnIndex("city_ascii"));
                String iso2 = cursor.getString(cursor.getColumnIndex("iso2"));
                String iso3 = cursor.getString(cursor.getColumnIndex("iso3"));
                String country_ = cursor.getString(cursor.getColumnIndex("country"));
                String provinceName = cursor.getString(cursor.getColumnIndex("admin_name"));
                String capitalName = cursor.getString(cursor.getColumnIndex("capital"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));

                City city = new City(name, nameAscii, country_, iso2, iso3, provinceName, capitalName, id);
                // Uses the country read back from the row, which equals the bound argument because
                // the query filters on it.
                city.childs = getCityUnderProvince(country_, provinceName);
                provinces.add(city);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return provinces;
    }

    private List<City> getCityUnderProvince(String country, String adminName) {
        List<City> cities = new ArrayList<>();
        // Plain equality on admin_name never matches NULL, so cities without a province are not
        // returned here. getProvinces leaves them out as well, so they never appear in the tree.
        String sql = "SELECT * FROM " + TABLE_CITY + " WHERE country=? AND admin_name =?" + " order by city ASC";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{country, adminName});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String nameAscii = cursor.getString(cursor.getColumnIndex("city_ascii"));
                String iso2 = cursor.getString(cursor.getColumnIndex("iso2"));
                String iso3 = cursor.getString(cursor.getColumnIndex("iso3"));
                String country_ = cursor.getString(cursor.getColumnIndex("country"));
                String provinceName = cursor.getString(cursor.getColumnIndex("admin_name"));
                String capitalName = cursor.getString(cursor.getColumnIndex("capital"));
                long id = cursor.getLong(cursor.getColumnIndex("id"));

                City city = new City(name, nameAscii, country_, iso2, iso3, provinceName, capitalName, id);
                cities.add(city);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return cities;
    }

    public List<String> getCountryNames() {
        List<String> countries = new ArrayList<>();
        // Same grouped query as getCities, but only the country name of each group is kept, giving
        // a sorted list of distinct country names.
        String sql = "select * from " + TABLE_CITY + " group by country order by country asc";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String iso2 = cursor.getString(cursor.getColumnIndex("iso2"));
                String iso3 = cursor.getString(cursor.getColumnIndex("iso3"));
                String country = cursor.getString(cursor.getColumnIndex("country"));
                countries.add(country);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return countries;
    }

    public List<String> getProvinceNames(String country) {
        List<String> provinces = new ArrayList<>();
        // Same filter and grouping as getProvinces, giving the distinct non-NULL province names of
        // the country in ascending order.
        String sql = "SELECT * FROM " + TABLE_CITY + " WHERE country=? AND admin_name is not NULL GROUP by admin_name order by admin_name ASC";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{country});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String provinceName = cursor.getString(cursor.getColumnIndex("admin_name"));
                provinces.add(provinceName);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return provinces;
    }

    public List<String> getCityNames(String country, String province) {
        List<String> cities = new ArrayList<>();
        // Returns every city row of the province in name order. Duplicate names are kept, because
        // nothing groups this query.
        String sql = "SELECT * FROM " + TABLE_CITY + " WHERE country=? AND admin_name =?" + " order by city ASC";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{country, province});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String city = cursor.getString(cursor.getColumnIndex("city"));
                cities.add(city);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);

        return cities;
    }

    private SQLiteDatabase getDatabase() {
        // Reopens when the cached connection is missing or was closed elsewhere, for example by
        // CityDBHelper.close. getWritableDatabase hands back the helper's own connection.
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        return db;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
