package com.baidu.tieba.card.data;

import com.baidu.adp.BdUniqueId;

import java.util.List;

/**
 * The hot-topic card row: a title and its topics; locate is the card's place in the list, for
 * statistics.
 */
public class HotTopicCardData extends BaseCardData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    public String title;
    public List<HotTopicItemData> topicList;
    public int locate;
    public boolean needTopSpace;
    public boolean needBottomLine;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
