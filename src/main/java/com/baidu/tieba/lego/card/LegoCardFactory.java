package com.baidu.tieba.lego.card;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;

import org.json.JSONObject;

/**
 * Makes the cards of the card types it names: their data from JSON and their views.
 */
public abstract class LegoCardFactory {
    public abstract int[] getCardTypes();

    /** The card of this type read from its JSON, or null when the JSON is no such card. */
    public abstract ICardInfo createCardInfo(int cardType, JSONObject json);

    public abstract BaseLegoCardView<?> createCardView(TbPageContext<?> pageContext, int cardType);
}
