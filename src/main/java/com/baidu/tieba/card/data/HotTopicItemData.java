package com.baidu.tieba.card.data;

/**
 * One topic of the hot-topic card; tag 1, 2 or 3 marks it with one of three icons.
 */
public class HotTopicItemData {
    public long topicId;
    public String topicName;
    public int tag;
}
