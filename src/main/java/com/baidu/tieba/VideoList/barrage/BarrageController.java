package com.baidu.tieba.VideoList.barrage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.BaseActivity;

import tbclient.GetBarrageList.Barrage;
import tbclient.GetBarrageList.BarrageItem;
import tbclient.GetBarrageList.DataRes;

/**
 * Shows the barrage of the playing video over the player while the barrage is on: it asks for the
 * barrage items between the start and the end of the video, at most MAX_COUNT of them.
 */
public class BarrageController {
    public static final int MAX_COUNT = 50;
    private final BaseActivity<?> mActivity;
    private final LinearLayout mLayer;
    private boolean mOpen;
    private long mTid;
    private double mDuration;
    private final NetMessageListener mListener = new NetMessageListener(1003180, 309406) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            DataRes data = null;
            if (responsedMessage instanceof BarrageListHttpResponseMessage) {
                data = ((BarrageListHttpResponseMessage) responsedMessage).getData();
            } else if (responsedMessage instanceof BarrageListSocketResponseMessage) {
                data = ((BarrageListSocketResponseMessage) responsedMessage).getData();
            }
            if (data != null && responsedMessage.getOrginalMessage() instanceof BarrageListRequestMessage
                    && ((BarrageListRequestMessage) responsedMessage.getOrginalMessage()).tid == mTid) {
                show(data);
            }
        }
    };

    public BarrageController(BaseActivity<?> activity, LinearLayout layer) {
        this.mActivity = activity;
        this.mLayer = layer;
        activity.registerListener(this.mListener);
    }

    /** Follows the video now playing; its barrage loads when the barrage is on. */
    public void setVideo(long tid, double duration) {
        this.mTid = tid;
        this.mDuration = duration;
        load();
    }

    public void setOpen(boolean open) {
        this.mOpen = open;
        this.mLayer.setVisibility(open ? View.VISIBLE : View.GONE);
        load();
    }

    /** Asks again for the barrage of the playing video, as after the user sent one. */
    public void load() {
        this.mLayer.removeAllViews();
        if (this.mOpen && this.mTid > 0) {
            BarrageListRequestMessage request = new BarrageListRequestMessage();
            request.setBarrageReqParams(this.mTid, MAX_COUNT, 0, this.mDuration);
            this.mActivity.sendMessage(request);
        }
    }

    private void show(DataRes data) {
        this.mLayer.removeAllViews();
        for (BarrageItem item : data.barrages) {
            for (Barrage barrage : item.list) {
                TextView text = new TextView(this.mActivity);
                text.setText(barrage.content);
                text.setTextColor(parseColor(barrage.color));
                this.mLayer.addView(text);
            }
        }
    }

    private static int parseColor(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (RuntimeException e) {
            return android.graphics.Color.WHITE;
        }
    }
}
