package com.baidu.tieba.pb.data;

import android.view.View;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.DealInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * What the thread page hands over (cmd 2016471) for the recommendation row of a selling thread:
 * the deal, the rows of its list, its row adapters and the listener of the row's button. The row
 * adapter made here stays on the holder.
 */
public class PbEcommRecommendHolder {
    public DealInfoData dealInfo;
    public ArrayList<Object> recommendList;
    public TypeAdapter<?, ?> recommendItem;
    public View.OnClickListener clickListener;
    public TbPageContext<?> pageContext;
    public List<TypeAdapter<?, ?>> items;
}
