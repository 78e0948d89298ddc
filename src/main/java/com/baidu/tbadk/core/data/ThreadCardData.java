package com.baidu.tbadk.core.data;

/**
 * A thread drawn as a card of a forum list, made from the thread the server sent.
 */
public class ThreadCardData extends ThreadData {
    /** Takes the thread's fields; position is the card's place in the list (-1: not known), which a card of a forum list does not use. */
    public void fillFrom(ThreadInfoData info, int position) {
        parserProtobuf(info.getThreadInfo());
    }
}
