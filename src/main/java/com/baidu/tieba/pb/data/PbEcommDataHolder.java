package com.baidu.tieba.pb.data;

import android.view.View;
import android.widget.ListView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.DealInfoData;

/**
 * What the thread page hands over (cmd 2016472) for the product of a selling thread: its list, the
 * view that stands between the product header and card, its page and skin, and the deal. The
 * header and card views are made here and stay on the holder.
 */
public class PbEcommDataHolder {
    public View headerView;
    public View cardView;
    public View middleView;
    public ListView listView;
    public TbPageContext<?> pageContext;
    public int skinType;
    public DealInfoData dealInfo;
}
