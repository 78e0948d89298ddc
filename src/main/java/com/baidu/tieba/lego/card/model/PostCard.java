/*
 * Parses a post card from JSON. It reads a portrait, a name with day and night colors, small
 * linked icons, title, description, an optional voice clip, pictures, tag, last time, typed icons,
 * a done flag and two button texts. initFromJsonObject reads each key with org.json's opt methods,
 * so missing numbers become 0 and missing strings become "". Lists are built only when qualifying
 * items are present. The method then returns the superclass's initFromJsonObject result. The
 * getters and setters expose the fields as stored.
 */
package com.baidu.tieba.lego.card.model;

import android.text.TextUtils;

import com.baidu.tbadk.data.IconData;
import com.baidu.tieba.lego.card.util.CardColorUtil;
import com.baidu.tieba.lego.card.exception.CardParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostCard extends PageCardInfo {
    private String btnDone;
    private String btnText;
    private String desc;
    /**
     * Parsed from "icons"; an empty list when that array has entries but none of them are objects.
     */
    private List<CardIcon> icons;
    private boolean isDone;
    private long lastTime;
    private String name;
    private int nameColor;
    private int nameColorNight;
    private List<PostPic> pics;
    private String portrait;
    private String postUrl;
    private long resourceId;
    /**
     * Parsed from "s_icons"; each IconData holds the entry's url as its icon and the entry's
     * scheme as its url.
     */
    private List<IconData> sIcons;
    private String tag;
    private String title;
    /**
     * Null unless the voice object has both a positive duration and a non-empty md5.
     */
    private PostVoice voice;

    public long getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getNameColor() {
        return this.nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public int getNameColorNight() {
        return this.nameColorNight;
    }

    public void setNameColorNight(int nameColorNight) {
        this.nameColorNight = nameColorNight;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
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

    public PostVoice getVoice() {
        return this.voice;
    }

    public void setVoice(PostVoice voice) {
        this.voice = voice;
    }

    public List<PostPic> getPics() {
        return this.pics;
    }

    public void setPics(List<PostPic> pics) {
        this.pics = pics;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<CardIcon> getIcons() {
        return this.icons;
    }

    public void setIcons(List<CardIcon> icons) {
        this.icons = icons;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<IconData> getsIcons() {
        return this.sIcons;
    }

    public void setsIcons(List<IconData> sIcons) {
        this.sIcons = sIcons;
    }

    public String getPostUrl() {
        return this.postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public boolean isDone() {
        return this.isDone;
    }

    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }

    public String getBtnText() {
        return this.btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnDone() {
        return this.btnDone;
    }

    public void setBtnDone(String btnDone) {
        this.btnDone = btnDone;
    }

    public PostCard() {
    }

    public PostCard(JSONObject jsonObject) {
        super(jsonObject);
    }

    public PostCard(String originJson) throws CardParseException {
        super(originJson);
    }

    @Override
    public PageCardInfo initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        this.resourceId = jsonObject.optLong("resource_id");
        this.portrait = jsonObject.optString("portrait");
        JSONArray sIconArray = jsonObject.optJSONArray("s_icons");
        if (sIconArray != null && sIconArray.length() > 0) {
            for (int i = 0; i < sIconArray.length(); i++) {
                JSONObject iconObj = sIconArray.optJSONObject(i);
                String icon = iconObj.optString("url");
                // Entries without a url are dropped. The list is created lazily, so it stays null
                // when no entry qualifies.
                if (!TextUtils.isEmpty(icon)) {
                    IconData iconData = new IconData();
                    iconData.setIcon(icon);
                    iconData.setUrl(iconObj.optString("scheme"));
                    if (this.sIcons == null) {
                        this.sIcons = new ArrayList<>();
                    }
                    this.sIcons.add(iconData);
                }
            }
        }
        // An absent color key is passed to CardColorUtil.parseColor as an empty string, for both
        // the day and the night name color.
        this.nameColor = CardColorUtil.parseColor(jsonObject.optString("name_color", ""));
        this.nameColorNight = CardColorUtil.parseColor(jsonObject.optString("name_color_night", ""));
        this.name = jsonObject.optString("name");
        this.postUrl = jsonObject.optString("p_url");
        // Only the value 1 counts as done, so is_done of 0, 2 or a missing key all give false.
        this.isDone = jsonObject.optInt("is_done") == 1;
        this.btnText = jsonObject.optString("btn_text");
        this.btnDone = jsonObject.optString("btn_done");
        this.title = jsonObject.optString("title");
        this.desc = jsonObject.optString("desc");
        JSONObject voiceObj = jsonObject.optJSONObject("voice");
        if (voiceObj != null) {
            int duration = voiceObj.optInt("duration_time");
            String voiceMd5 = voiceObj.optString("voice_md5");
            // Both conditions are needed. Otherwise voice is not assigned and keeps its earlier
            // value, which is null on a new card.
            if (duration > 0 && !TextUtils.isEmpty(voiceMd5)) {
                this.voice = new PostVoice();
                this.voice.duration = duration;
                this.voice.voiceMd5 = voiceMd5;
            }
        }
        JSONArray pics = jsonObject.optJSONArray("pics");
        // Every element becomes a PostPic, even one with empty URLs; original_size defaults to 0.
        if (pics != null && pics.length() > 0) {
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                PostPic postPic = new PostPic();
                postPic.picUrl = pic.optString("pic_url");
                postPic.originalUrl = pic.optString("original_url");
                postPic.originalSize = pic.optLong("original_size");
                if (this.pics == null) {
                    this.pics = new ArrayList<>();
                }
                this.pics.add(postPic);
            }
        }
        this.tag = jsonObject.optString("tag");
        this.lastTime = jsonObject.optLong("last_time");
        JSONArray iconsObject = jsonObject.optJSONArray("icons");
        if (iconsObject != null && iconsObject.length() > 0) {
            // The list is created before any entry is checked. So an array made only of non-object
            // entries yields an empty list rather than null.
            if (this.icons == null) {
                this.icons = new ArrayList<>();
            }
            for (int i = 0; i < iconsObject.length(); i++) {
                JSONObject iconObject = iconsObject.optJSONObject(i);
                if (iconObject != null) {
                    CardIcon cardIcon = new CardIcon();
                    cardIcon.type = iconObject.optInt("type");
                    cardIcon.url = iconObject.optString("url");
                    // This key is camel case, unlike the snake-case keys elsewhere. content falls
                    // back to "" explicitly.
                    cardIcon.urlNight = iconObject.optString("urlNight");
                    cardIcon.content = iconObject.optString("content", "");
                    this.icons.add(cardIcon);
                }
            }
        }
        // All fields are set before handing off to the superclass's parsing, and its result is
        // returned unchanged.
        return super.initFromJsonObject(jsonObject);
    }

    /**
     * One picture, with picUrl, originalUrl and originalSize read from pic_url, original_url and
     * original_size.
     */
    public static class PostPic {
        public long originalSize;
        public String originalUrl;
        public String picUrl;
    }

    /**
     * A voice clip keyed by its md5, with its duration taken from duration_time.
     */
    public static class PostVoice {
        public int duration;
        public String voiceMd5;
    }
}
