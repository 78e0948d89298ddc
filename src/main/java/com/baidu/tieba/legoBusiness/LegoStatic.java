package com.baidu.tieba.legoBusiness;

import com.baidu.tieba.lego.card.LegoCard;
import com.baidu.tieba.lego.card.LegoCardRegistry;
import com.baidu.tieba.legoBusiness.bless.BlessCardFactory;

import java.util.List;

/**
 * Hands the given card list and a new BlessCardFactory to LegoCardRegistry.
 */
public class LegoStatic {
    public static void applyBlessCards(List<LegoCard> list) {
        LegoCardRegistry.register(list, new BlessCardFactory());
    }
}
