package com.baidu.tbadk.widget.richText;

import java.util.ArrayList;

/**
 * A post's content as pieces to show, in order.
 */
public class TbRichText {
    private final ArrayList<TbRichTextData> dataList = new ArrayList<>();

    public ArrayList<TbRichTextData> getDataList() {
        return this.dataList;
    }
}
