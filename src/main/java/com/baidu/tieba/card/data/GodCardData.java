package com.baidu.tieba.card.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.data.MetaData;

/**
 * A god (a featured user) of the god square: type 0 a hot god with its rank, type 1 a
 * recommended god.
 */
public class GodCardData extends BaseCardData {
    public static final BdUniqueId TYPE_HOT = BdUniqueId.gen();
    public static final BdUniqueId TYPE_RECOMMEND = BdUniqueId.gen();
    public MetaData metaData;
    public int type;
    public int rank;

    @Override
    public BdUniqueId getType() {
        return this.type == 1 ? TYPE_RECOMMEND : TYPE_HOT;
    }
}
