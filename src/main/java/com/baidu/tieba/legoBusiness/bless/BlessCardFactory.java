/*
 * Serves card type 5: JSON of that type parses into a BlessCard and is shown in a BlessCardView.
 */
package com.baidu.tieba.legoBusiness.bless;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.lego.card.LegoCardFactory;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.legoBusiness.bless.model.BlessCard;

import org.json.JSONObject;

/**
 * The lego business module's card: card_type 5, the bless card.
 */
public class BlessCardFactory extends LegoCardFactory {
    public static final int BLESS = 5;

    @Override
    public int[] getCardTypes() {
        return new int[]{BLESS};
    }

    @Override
    public ICardInfo createCardInfo(int cardType, JSONObject json) {
        // The cardType argument is not needed, as this factory has one type; a null from
        // initFromJsonObject makes LegoCardRegistry.parse reject the JSON with a
        // CardParseException.
        return new BlessCard().initFromJsonObject(json);
    }

    @Override
    public BaseLegoCardView<?> createCardView(TbPageContext<?> pageContext, int cardType) {
        return new BlessCardView(pageContext);
    }
}
