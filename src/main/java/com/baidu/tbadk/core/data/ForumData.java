package com.baidu.tbadk.core.data;

import org.json.JSONObject;

/**
 * A forum as the server's lists give it: its id and name.
 */
public class ForumData {
    private String id;
    private String name;

    public void parserJson(JSONObject json) {
        if (json != null) {
            this.id = json.optString("id");
            this.name = json.optString("name");
        }
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
