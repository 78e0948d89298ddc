package com.baidu.tbadk.coreExtra.message;

/**
 * The payload of a custom message that several kinds of events share: the tag tells which event,
 * data carries its object.
 */
public class TaggedMessageData {
    public int tag;
    public Object data;

    public TaggedMessageData() {
    }

    public TaggedMessageData(int tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
