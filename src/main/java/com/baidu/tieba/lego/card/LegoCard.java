package com.baidu.tieba.lego.card;

/**
 * One kind of lego card: the card_type number its JSON carries and the factory that parses and
 * shows it.
 */
public class LegoCard {
    public final int cardType;
    public final LegoCardFactory factory;

    public LegoCard(int cardType, LegoCardFactory factory) {
        this.cardType = cardType;
        this.factory = factory;
    }
}
