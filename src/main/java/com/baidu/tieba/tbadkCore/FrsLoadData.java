package com.baidu.tieba.tbadkCore;

/**
 * A forum page read from what the phone keeps, handed to a FrsLoadListener before the network
 * answers.
 */
public class FrsLoadData {
    public FrsPageData pageData;
}
