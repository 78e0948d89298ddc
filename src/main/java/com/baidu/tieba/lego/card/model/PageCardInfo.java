package com.baidu.tieba.lego.card.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.tieba.lego.card.exception.CardParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the lego cards: a card is parsed from its JSON, whose card_type says which card it is.
 * Each card reads its own fields in initFromJsonObject and returns null to reject the JSON.
 */
public class PageCardInfo implements ICardInfo {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private int cardType;
    private String pageTitle;

    public PageCardInfo() {
    }

    public PageCardInfo(JSONObject jsonObject) {
        initFromJsonObject(jsonObject);
    }

    public PageCardInfo(String originJson) throws CardParseException {
        JSONObject json;
        try {
            json = new JSONObject(originJson);
        } catch (JSONException | NullPointerException e) {
            throw new CardParseException("card is no JSON object", e);
        }
        if (initFromJsonObject(json) == null) {
            throw new CardParseException("card lacks its fields: " + originJson);
        }
    }

    public PageCardInfo initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        this.cardType = jsonObject.optInt("card_type");
        return this;
    }

    @Override
    public int getCardType() {
        return this.cardType;
    }

    public void setTitle(String title) {
        this.pageTitle = title;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
