package com.baidu.tieba.VideoList;

import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.tieba.VideoList.barrage.BarrageController;
import com.baidu.tieba.play.PlayController;

/**
 * What the video list page shows to the parts it is made of.
 */
public interface VideoListPage {
    PlayController getPlayController();

    PageStatistic getPageStatistic();

    BaseAdapter getAdapter();

    View getMainView();

    boolean isPageResumed();

    VideoListViewController getViewController();

    BarrageController getBarrageController();
}
