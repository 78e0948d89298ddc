/*
 * Horizontal-list item for one recommended user; its constructor guarantees a non-null
 * GodUserData, which later like and intro calls rely on.
 */
package com.baidu.tieba.frs;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.data.GodUserData;
import com.baidu.tieba.horizonalList.widget.HorizontalItemData;

public class RecommendUserItem implements HorizontalItemData {

	public MetaData metaData = new MetaData();

	public RecommendUserItem() {

		if (metaData.getGodUserData() == null) {
			metaData.setGodUserData(new GodUserData());
		}
	}

}
