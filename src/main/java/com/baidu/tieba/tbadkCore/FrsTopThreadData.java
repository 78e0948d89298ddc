package com.baidu.tieba.tbadkCore;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.data.ThreadData;

/**
 * A thread pinned to the top of a forum.
 */
public class FrsTopThreadData extends ThreadData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
