package com.baidu.tieba.card.divider;

import com.baidu.adp.BdUniqueId;
import com.baidu.tieba.card.data.BaseCardData;

/**
 * A divider row that titles the section below it, with a margin above when a section precedes it.
 */
public class DividerCardData extends BaseCardData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    public String title;
    public boolean needTopMargin;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
