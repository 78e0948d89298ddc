/*
 * Maps each card type both to a card model parsed from JSON and to a card view. Both switches send
 * every type other than 1, 2 and 3 to the post card, so an unknown type is read and shown as a
 * post.
 */
package com.baidu.tieba.lego.card;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.lego.card.model.HotTopicCard;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.lego.card.model.PageCardInfo;
import com.baidu.tieba.lego.card.model.PkCard;
import com.baidu.tieba.lego.card.model.PostCard;
import com.baidu.tieba.lego.card.model.SquareCard;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.lego.card.view.HotTopicLegoCardView;
import com.baidu.tieba.lego.card.view.PkCardView;
import com.baidu.tieba.lego.card.view.PostCardView;
import com.baidu.tieba.lego.card.view.SquareCardView;

import org.json.JSONObject;

/**
 * The lego module's own cards: card_type 1 square, 2 hot topic, 3 PK, 4 post.
 */
public class LegoCardFactoryImpl extends LegoCardFactory {
    public static final int SQUARE = 1;
    public static final int HOT_TOPIC = 2;
    public static final int PK = 3;
    public static final int POST = 4;

    @Override
    public int[] getCardTypes() {
        // Each call builds a new array, so callers each get their own copy.
        return new int[]{SQUARE, HOT_TOPIC, PK, POST};
    }

    @Override
    public ICardInfo createCardInfo(int cardType, JSONObject json) {
        PageCardInfo card;
        switch (cardType) {
            case SQUARE:
                card = new SquareCard();
                break;
            case HOT_TOPIC:
                card = new HotTopicCard();
                break;
            case PK:
                card = new PkCard();
                break;
            default:
                card = new PostCard();
                break;
        }
        // The result of initFromJsonObject is returned as it stands, so whatever it gives for
        // unsuitable JSON reaches the caller.
        return card.initFromJsonObject(json);
    }

    @Override
    public BaseLegoCardView<?> createCardView(TbPageContext<?> pageContext, int cardType) {
        switch (cardType) {
            case SQUARE:
                return new SquareCardView(pageContext);
            case HOT_TOPIC:
                return new HotTopicLegoCardView(pageContext);
            case PK:
                return new PkCardView(pageContext);
            // This default matches the one in createCardInfo, so a card read as a post also gets
            // the post view.
            default:
                return new PostCardView(pageContext);
        }
    }
}
