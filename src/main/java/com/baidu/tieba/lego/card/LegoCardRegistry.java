package com.baidu.tieba.lego.card;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.lego.card.exception.CardParseException;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.legoBusiness.LegoStatic;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of lego card the app knows: the lego module's own and those the lego business module
 * adds (bless cards). A card's JSON is parsed and shown by the factory of its card_type.
 */
public class LegoCardRegistry {
    private static final List<LegoCard> CARDS = new ArrayList<>();

    static {
        register(CARDS, new LegoCardFactoryImpl());
        LegoStatic.applyBlessCards(CARDS);
    }

    /** Adds the factory's card types to the list. */
    public static void register(List<LegoCard> list, LegoCardFactory factory) {
        for (int cardType : factory.getCardTypes()) {
            list.add(new LegoCard(cardType, factory));
        }
    }

    private static LegoCard find(int cardType) {
        for (LegoCard card : CARDS) {
            if (card.cardType == cardType) {
                return card;
            }
        }
        return null;
    }

    /** The card of this JSON; a card type nobody knows or JSON that is no card throws. */
    public static ICardInfo parse(String json) throws CardParseException {
        try {
            JSONObject object = new JSONObject(json);
            LegoCard card = find(object.optInt("card_type"));
            ICardInfo info = card == null ? null : card.factory.createCardInfo(card.cardType, object);
            if (info == null) {
                throw new CardParseException("no card of type " + object.optInt("card_type") + ": " + json);
            }
            return info;
        } catch (JSONException | NullPointerException e) {
            throw new CardParseException("card is no JSON object", e);
        }
    }

    /** The view that shows cards of this type, or null for a type nobody knows. */
    public static BaseLegoCardView<?> createView(TbPageContext<?> pageContext, int cardType) {
        LegoCard card = find(cardType);
        return card == null ? null : card.factory.createCardView(pageContext, cardType);
    }
}
