package com.baidu.tieba.tbadkCore;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tieba.lego.card.LegoCardRegistry;
import com.baidu.tieba.lego.card.exception.CardParseException;
import com.baidu.tieba.lego.card.model.ICardInfo;

/**
 * A lego card row of the forum list, parsed from the card JSON that the forum page carries.
 */
public class LegoItemData implements ListItemData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private final ICardInfo card;

    public LegoItemData(String cardJson) throws CardParseException {
        this.card = LegoCardRegistry.parse(cardJson);
    }

    public ICardInfo getCard() {
        return this.card;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
