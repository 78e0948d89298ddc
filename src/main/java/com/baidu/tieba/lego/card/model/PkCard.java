/*
 * Holds a pk card: its id, post URL, title, a list of options with descriptions and counts, and
 * the user's chosen index. Options are matched by their own index field, not by list position.
 * getDesc, getNum, increase and getTotalNum all read or change the same pks list that
 * initFromJsonObject builds.
 */
package com.baidu.tieba.lego.card.model;

import com.baidu.tieba.lego.card.exception.CardParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PkCard extends PageCardInfo {
    private long pkId;
    /**
     * Created on the first parsed option; null when the card came with no options.
     */
    private List<PkOption> pks;
    private String postUrl;
    private String title;
    private int userPkIndex;

    public PkCard() {
    }

    public PkCard(JSONObject jsonObject) {
        super(jsonObject);
    }

    public PkCard(String originJson) throws CardParseException {
        super(originJson);
    }

    public long getPkId() {
        return this.pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public String getPostUrl() {
        return this.postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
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

    public void setPks(List<PkOption> pks) {
        this.pks = pks;
    }

    public int getUserPkIndex() {
        return this.userPkIndex;
    }

    public void setUserPkIndex(int userPkIndex) {
        this.userPkIndex = userPkIndex;
    }

    /**
     * Returns the desc of the first option whose index field equals index. It returns "" when the
     * list is null or empty or nothing matches. For example, with options indexed 1 and 2,
     * getDesc(2) returns the second option's desc.
     */
    public String getDesc(int index) {
        if (this.pks == null || this.pks.size() <= 0) {
            return "";
        }
        for (PkOption option : this.pks) {
            if (option.index == index) {
                return option.desc;
            }
        }
        return "";
    }

    /**
     * Adds one to the num of the first matching option only, so a num of 4 becomes 5. When no
     * option matches, nothing changes.
     */
    public void increase(int index) {
        if (this.pks != null && this.pks.size() > 0) {
            for (PkOption option : this.pks) {
                if (option.index == index) {
                    option.num++;
                    return;
                }
            }
        }
    }

    public long getNum(int index) {
        if (this.pks == null || this.pks.size() <= 0) {
            return 0;
        }
        for (PkOption option : this.pks) {
            if (option.index == index) {
                return option.num;
            }
        }
        return 0;
    }

    /**
     * Sums num over all options, casting the running total back to int at each step. Options with
     * num 3 and 5 give 8.
     */
    public int getTotalNum() {
        int num = 0;
        if (this.pks == null || this.pks.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < this.pks.size(); i++) {
            num = (int) (num + this.pks.get(i).num);
        }
        return num;
    }

    @Override
    public PageCardInfo initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        this.pkId = jsonObject.optLong("pk_id");
        this.postUrl = jsonObject.optString("p_url");
        this.title = jsonObject.optString("title");
        JSONArray pks = jsonObject.optJSONArray("pks");
        // A missing or empty pks array leaves pks as it was, and parsing goes on.
        if (pks != null && pks.length() > 0) {
            for (int i = 0; i < pks.length(); i++) {
                JSONObject pkObj = pks.optJSONObject(i);
                if (this.pks == null) {
                    this.pks = new ArrayList<>();
                }
                PkOption option = new PkOption();
                option.desc = pkObj.optString("desc");
                option.num = pkObj.optLong("num");
                option.index = pkObj.optInt("index");
                this.pks.add(option);
            }
        }
        // user_pk_index reads as 0 when the key is absent.
        this.userPkIndex = jsonObject.optInt("user_pk_index");
        return super.initFromJsonObject(jsonObject);
    }

    public static class PkOption {
        public String desc;
        public int index;
        public long num;
    }
}
