package com.baidu.tieba.lego.card.model;

/**
 * An icon with a count on a card's bottom row: an image (day and night) or, without one, the icon
 * of its type.
 */
public class CardIcon {
    public int type;
    public String url;
    public String urlNight;
    public String content;
}
