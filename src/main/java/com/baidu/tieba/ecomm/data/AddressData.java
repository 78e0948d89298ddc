/*
 * Turns an address reply into Address objects and rebuilds its list on every parse.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's addresses from an address reply ("address_list"). */
public class AddressData {
    private final ArrayList<Address> addressList = new ArrayList<>();

    public void parserJson(JSONObject json) {
        // Cleared first so a second parse replaces the list instead of adding to it; a null json
        // or missing array leaves it empty.
        this.addressList.clear();
        JSONArray array = json == null ? null : json.optJSONArray("address_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Entries that are not JSON objects are skipped.
            if (array.optJSONObject(i) != null) {
                Address address = new Address();
                address.parserJson(array.optJSONObject(i));
                this.addressList.add(address);
            }
        }
    }

    public ArrayList<Address> getAddressList() {
        return this.addressList;
    }
}
