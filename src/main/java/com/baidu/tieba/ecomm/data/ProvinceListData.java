package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The region tree the address form picks from ("province_list"): provinces, their cities (each
 * with its city code) and the cities' counties.
 */
public class ProvinceListData {
    private final ArrayList<Region> provinces = new ArrayList<>();

    /** A province or a city: its name, its code and the regions in it. */
    public static class Region {
        private String name;
        private String code;
        private final ArrayList<Region> children = new ArrayList<>();

        public String getName() {
            return this.name;
        }

        public String getCode() {
            return this.code;
        }

        public ArrayList<Region> getChildren() {
            return this.children;
        }
    }

    public void parserJson(JSONObject json) {
        this.provinces.clear();
        read(json == null ? null : json.optJSONArray("province_list"), this.provinces);
    }

    private static void read(JSONArray array, ArrayList<Region> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                Region region = new Region();
                region.name = item.optString("name");
                region.code = item.optString("code");
                read(item.optJSONArray(item.has("city_list") ? "city_list" : "county_list"), region.children);
                into.add(region);
            }
        }
    }

    public ArrayList<Region> getProvinces() {
        return this.provinces;
    }
}
