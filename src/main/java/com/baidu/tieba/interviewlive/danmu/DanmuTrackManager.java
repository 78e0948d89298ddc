/*
 * Builds stacked row layouts inside a container and decides which rows can take a new item. A row
 * is free when it is empty or its newest item has fully entered the screen. refreshFreeRows
 * records the free rows, addToRandomFreeRow puts a view into one of them at random, and
 * removeFromRow and removeAllViews take views out again.
 */
package com.baidu.tieba.interviewlive.danmu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.tieba.pluginInjectCore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能：弹幕页面轨道管理类
 * 增加一个新的弹幕显示前，需要控制器先调用刷新自由行的方法
 */
public class DanmuTrackManager {
    private List<RelativeLayout> rowLayouts = new ArrayList<RelativeLayout>();
    private List<Integer> freeRowIndexes;   //当前可自由显示的行，用来随机增加一个弹幕条目
    private int rowCount;
    private int mScreenWidth;

    public DanmuTrackManager(Context context, int rowCount, RelativeLayout container, int screenWidth) {
        this.rowCount = rowCount;
        this.mScreenWidth = screenWidth;
        // Each row is as tall as the minimum item height and sits danmu_margin_top plus i times
        // danmu_row_gap below the container top.
        for (int i = 0; i < rowCount; i ++) {
            RelativeLayout newLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.danmu_item_min_height));
            rowParams.setMargins(0, (int) (context.getResources().getDimension(R.dimen.danmu_margin_top) + i * context.getResources().getDimension(R.dimen.danmu_row_gap)), 0, 0);
            newLayout.setLayoutParams(rowParams);
            container.addView(newLayout);
            rowLayouts.add(newLayout);
        }
    }


    /**
     * 重新获取自由行
     */
    public boolean refreshFreeRows() {
        if (rowLayouts != null && rowLayouts.size() > 0) {
            if (freeRowIndexes != null) {
                freeRowIndexes.clear();
            }
            freeRowIndexes = new ArrayList<Integer>();
            int rowLayoutCount = rowLayouts.size();
            for (int i = 0; i < rowLayoutCount; i ++) {
                RelativeLayout row = rowLayouts.get(i);    //获取一行
                int childCount = row.getChildCount();
                if (childCount > 0) {
                    // Views are appended, so the last child is the newest item, the one nearest
                    // the right edge.
                    View childAtLayout = row.getChildAt(childCount - 1);
                    float previousLeft = childAtLayout.getX();
                    float previousWidth = childAtLayout.getWidth();
                    //最后一个已经完全进入屏幕，当前是有效行
                    if (!(previousLeft >= mScreenWidth - previousWidth)) {
                        freeRowIndexes.add(i);
                    }
                }
                else {
                    freeRowIndexes.add(i);
                }
            }
            return freeRowIndexes.size() > 0;
        }
        else {
            return false;
        }
    }

    /**
     * 随机获取一个自由行，并把视图放进去
     */
    public int addToRandomFreeRow(View childView) {
        // Reads the list from the last refresh and does not update it, so two adds without a
        // refresh may use the same row. Returns -1 when no row is free.
        if (rowLayouts != null && rowLayouts.size() > 0 && freeRowIndexes != null && freeRowIndexes.size() > 0) {
            Random random = new Random();
            int freeRowsCount = freeRowIndexes.size();
            int freeRowArrayIndex = random.nextInt(freeRowsCount);
            int targetRowIndex = freeRowIndexes.get(freeRowArrayIndex);
            RelativeLayout realRowToAdd = rowLayouts.get(targetRowIndex);
            if (realRowToAdd != null) {
                realRowToAdd.addView(childView);
            }
            return targetRowIndex;
        }
        return -1;
    }

    public void removeFromRow(View childView, int rowIndex) {
        // Negative or out-of-range indexes such as -1 are ignored.
        if (rowIndex >= 0 && rowLayouts != null && rowLayouts.size() > rowIndex) {
            rowLayouts.get(rowIndex).removeView(childView);
        }
    }

    /**
     * Empties every row but keeps the rows themselves in the container.
     */
    public void removeAllViews() {
        if (rowLayouts != null && rowLayouts.size() > 0) {
            int rowsLen= rowLayouts.size();
            for (int i = 0; i < rowsLen; i ++) {
                rowLayouts.get(i).removeAllViews();
            }
        }

    }
}
