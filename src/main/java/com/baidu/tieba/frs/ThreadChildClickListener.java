package com.baidu.tieba.frs;

import android.view.View;

import com.baidu.tbadk.core.data.ThreadData;

/**
 * Hears a tap on a part of a thread row: the action id (link, thread, consume), the post, the
 * tapped view, the row and the thread.
 */
public interface ThreadChildClickListener {
    void onChildClick(int actionId, int postId, View view, View row, ThreadData thread);
}
