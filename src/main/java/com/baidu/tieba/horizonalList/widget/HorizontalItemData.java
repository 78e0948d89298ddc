package com.baidu.tieba.horizonalList.widget;

/**
 * An item of a horizontal list of a card.
 */
public interface HorizontalItemData {
}
