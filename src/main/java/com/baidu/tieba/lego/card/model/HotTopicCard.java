/*
 * Parses a hot-topic card from JSON into a column count and a list of titled topics. Each topic
 * may carry an icon with text, day and night text and background colors, day and night image URLs
 * and an icon type. initFromJsonObject fills these fields and then returns whatever the
 * superclass's initFromJsonObject returns. It returns null itself when the object is null or has
 * no non-empty topics array. The getters and setters expose the parsed state as stored.
 */
package com.baidu.tieba.lego.card.model;

import android.text.TextUtils;

import com.baidu.tieba.lego.card.util.CardColorUtil;
import com.baidu.tieba.lego.card.exception.CardParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotTopicCard extends PageCardInfo {
    /**
     * Number of columns, read from "cols"; it is 2 when the key is absent.
     */
    private int cols;
    /**
     * Null until the first topic with a non-empty title is parsed.
     */
    private List<TopicItem> topics;

    public int getCols() {
        return this.cols;
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    public List<TopicItem> getTopics() {
        return this.topics;
    }

    public void setTopics(List<TopicItem> topics) {
        this.topics = topics;
    }

    public HotTopicCard(String originJson) throws CardParseException {
        super(originJson);
    }

    public HotTopicCard() {
    }

    public HotTopicCard(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public PageCardInfo initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // cols is assigned before the topics check, so it stays set even when the method returns
        // null just below.
        this.cols = jsonObject.optInt("cols", 2);
        JSONArray topics = jsonObject.optJSONArray("topics");
        // A missing or empty topics array ends parsing with null, and the superclass's parsing is
        // not reached.
        if (topics == null || topics.length() <= 0) {
            return null;
        }
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topicObject = topics.optJSONObject(i);
            String title = topicObject.optString("title");
            // Entries with an empty title are skipped. The list is created on the first kept
            // entry, so when every title is empty, topics stays null while parsing still goes on
            // to the superclass.
            if (!TextUtils.isEmpty(title)) {
                if (this.topics == null) {
                    this.topics = new ArrayList<>();
                }
                TopicItem item = new TopicItem();
                item.title = title;
                item.scheme = topicObject.optString("scheme");
                JSONObject iconObject = topicObject.optJSONObject("icon");
                if (iconObject != null) {
                    TopicIcon icon = new TopicIcon();
                    icon.text = iconObject.optString("text");
                    // An absent color key is passed to CardColorUtil.parseColor as an empty
                    // string; the same holds for the three colors below.
                    icon.textColor = CardColorUtil.parseColor(iconObject.optString("t_color", ""));
                    icon.textColorNight = CardColorUtil.parseColor(iconObject.optString("t_color_night", ""));
                    icon.bgColor = CardColorUtil.parseColor(iconObject.optString("t_bgcolor", ""));
                    icon.bgColorNight = CardColorUtil.parseColor(iconObject.optString("t_bgcolor_night", ""));
                    icon.iconUrl = iconObject.optString("icon_url");
                    icon.iconUrlNight = iconObject.optString("icon_url_night");
                    icon.iconType = iconObject.optInt("icon_type");
                    item.icon = icon;
                }
                this.topics.add(item);
            }
        }
        return super.initFromJsonObject(jsonObject);
    }

    public static class TopicItem {
        public TopicIcon icon;
        public String scheme;
        public String title;
    }

    public static class TopicIcon {
        public int bgColor;
        public int bgColorNight;
        public int iconType;
        public String iconUrl;
        public String iconUrlNight;
        public String text;
        public int textColor;
        public int textColorNight;
    }
}
