package com.baidu.tieba.card.data;

import com.baidu.adp.widget.ListView.ListItemData;

/**
 * Data of a card row of a list: its type picks the card, and the card may draw a divider on top
 * and a group title.
 */
public abstract class BaseCardData implements ListItemData {
    public boolean showTopDivider;
    public String mGroupTitle;
}
