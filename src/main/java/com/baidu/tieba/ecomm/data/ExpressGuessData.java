package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The express companies a waybill number may belong to ("list": name, code). */
public class ExpressGuessData {
    private final List<ExpressItem> list = new ArrayList<>();

    public static ExpressGuessData parse(JSONObject json) {
        ExpressGuessData data = new ExpressGuessData();
        ExpressListData.readItems(json.optJSONArray("list"), data.list);
        return data;
    }

    public List<ExpressItem> getList() {
        return this.list;
    }
}
