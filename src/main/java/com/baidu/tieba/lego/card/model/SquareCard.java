/*
 * Parses a square card from JSON into a title, two description lines, a picture string and a
 * status text with day and night colors. initFromJsonObject assigns each field in turn, then
 * returns the superclass's initFromJsonObject result. It returns null for a null object.
 */
package com.baidu.tieba.lego.card.model;

import com.baidu.tieba.lego.card.util.CardColorUtil;
import com.baidu.tieba.lego.card.exception.CardParseException;

import org.json.JSONObject;

public class SquareCard extends PageCardInfo {
    private String desc1;
    private String desc2;
    private String pic;
    /**
     * Day-mode color of the status text, from s_color via CardColorUtil.parseColor.
     */
    private int statusColor;
    /**
     * Night-mode counterpart of statusColor, read from s_color_night.
     */
    private int statusColorNight;
    private String statusStr;
    private String title;

    public SquareCard() {
    }

    public SquareCard(JSONObject jsonObject) {
        super(jsonObject);
    }

    public SquareCard(String originJson) throws CardParseException {
        super(originJson);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Overrides the superclass setter but stores the value only in this class's own title field.
     */
    @Override // com.baidu.tieba.lego.card.model.PageCardInfo
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc1() {
        return this.desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return this.desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatusColor() {
        return this.statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public int getStatusColorNight() {
        return this.statusColorNight;
    }

    public void setStatusColorNight(int statusColorNight) {
        this.statusColorNight = statusColorNight;
    }

    @Override
    public PageCardInfo initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Missing string keys become "" through optString, so these getters return "" rather than
        // null after parsing.
        this.title = jsonObject.optString("title");
        this.desc1 = jsonObject.optString("desc1");
        this.desc2 = jsonObject.optString("desc2");
        this.pic = jsonObject.optString("pic");
        // The status text comes from the "status" key, not from a key named after the field.
        this.statusStr = jsonObject.optString("status");
        // An absent color key is passed to parseColor as an empty string; the night color is read
        // the same way.
        this.statusColor = CardColorUtil.parseColor(jsonObject.optString("s_color", ""));
        this.statusColorNight = CardColorUtil.parseColor(jsonObject.optString("s_color_night", ""));
        return super.initFromJsonObject(jsonObject);
    }
}
