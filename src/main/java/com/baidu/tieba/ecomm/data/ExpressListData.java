/*
 * Parses the express-company reply. readItems is shared with ExpressGuessData, so both replies
 * turn their "list" array into ExpressItem objects the same way.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The express companies to pick from ("list": name, code) and the list's version ("timestamp"). */
public class ExpressListData {
    private String timestamp;
    private final List<ExpressItem> list = new ArrayList<>();

    /**
     * json must not be null; an absent timestamp reads as empty text.
     */
    public static ExpressListData parse(JSONObject json) {
        ExpressListData data = new ExpressListData();
        data.timestamp = json.optString("timestamp");
        readItems(json.optJSONArray("list"), data.list);
        return data;
    }

    /**
     * Appends to into without clearing it first. A null array adds nothing, and entries that are
     * not objects are skipped.
     */
    static void readItems(JSONArray array, List<ExpressItem> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                ExpressItem item = new ExpressItem();
                // Missing name or code keys give empty strings, not null.
                item.setName(object.optString("name"));
                item.setCode(object.optString("code"));
                into.add(item);
            }
        }
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public List<ExpressItem> getList() {
        return this.list;
    }
}
