package com.baidu.tieba.lego.card.model;

import com.baidu.adp.widget.ListView.ListItemData;

/**
 * A parsed lego card; its card type picks the card view that shows it.
 */
public interface ICardInfo extends ListItemData {
    int getCardType();
}
