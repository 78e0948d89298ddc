/*
 * Parses a card's JSON into a list of BlessItem entries, each with an id, picture, name, count and
 * whether it can still be blessed. It then passes the same JSON to the PageCardInfo parser for the
 * fields every card shares.
 */
package com.baidu.tieba.legoBusiness.bless.model;

import com.baidu.tieba.lego.card.exception.CardParseException;
import com.baidu.tieba.lego.card.model.PageCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlessCard extends PageCardInfo {
    /**
     * Stays null until at least one item object has been parsed, so callers must handle null
     * rather than an empty list.
     */
    private List<BlessItem> items;

    /**
     * Plain holder filled in initFromJsonObject. A missing key gives 0 for the numbers and an
     * empty string for the texts.
     */
    public static class BlessItem {
        public long blessCount;
        public long blessId;
        public boolean canBless;
        public String name;
        public String pic;
    }

    public BlessCard() {
    }

    public BlessCard(JSONObject json) {
        super(json);
    }

    public BlessCard(String originJson) throws CardParseException {
        super(originJson);
    }

    public List<BlessItem> getItems() {
        return this.items;
    }

    public void setItems(List<BlessItem> items) {
        this.items = items;
    }

    @Override
    public PageCardInfo initFromJsonObject(JSONObject json) {
        // A null object returns null without reaching the parent parser.
        if (json != null) {
            JSONArray itemArray = json.optJSONArray("items");
            if (itemArray != null && itemArray.length() > 0) {
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject itemJson = itemArray.optJSONObject(i);
                    if (itemJson != null) {
                        // Created lazily, so an absent or empty array, or one holding no objects,
                        // leaves items null.
                        if (this.items == null) {
                            this.items = new ArrayList<>();
                        }
                        BlessItem blessItem = new BlessItem();
                        blessItem.blessId = itemJson.optLong("blessId");
                        blessItem.pic = itemJson.optString("pic");
                        blessItem.name = itemJson.optString("name");
                        // The count is read from the key blessNum.
                        blessItem.blessCount = itemJson.optLong("blessNum");
                        // A missing canBless defaults to 1, so items are blessable unless the
                        // server says otherwise. Any other value, such as 0 or 2, gives false.
                        blessItem.canBless = itemJson.optInt("canBless", 1) == 1;
                        this.items.add(blessItem);
                    }
                }
            }
            return super.initFromJsonObject(json);
        }
        return null;
    }
}
