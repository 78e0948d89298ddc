/*
 * Handles the result of binding a forum on the forum search screen. On success it builds or reuses
 * the forum record, returns it to the caller and finishes; on failure it only shows the error as a
 * toast.
 */
package com.baidu.tieba.ecomm.activity;

import android.app.Activity;
import android.content.Intent;
import com.baidu.tbadk.core.data.EcommIdentForum;
import com.baidu.tieba.ecomm.data.EcommHotForumInfoData;
import com.baidu.tieba.ecomm.model.HotForumModel;

/**
 * The shop bound to the forum chosen: the forum goes back to the caller ("forum", under review
 * unless it was bound before); a refusal shows the server's reason.
 */
class HotForumSelectCallback implements HotForumModel.Callback {
    private final EcommForumSearchActivity activity;

    HotForumSelectCallback(EcommForumSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int forumId, boolean success, String error) {
        if (!success) {
            this.activity.showToast(error);
            return;
        }
        // An already bound forum is returned as found, keeping its stored status.
        EcommIdentForum forum = this.activity.findBlindForum(forumId);
        if (forum == null) {
            forum = new EcommIdentForum();
            forum.setForum_id(forumId);
            // The name and avatar come from the current search results; with no match they stay
            // unset, and with duplicate ids the last match wins.
            for (EcommHotForumInfoData.Forum found : this.activity.ecommForumSearchView.getForums()) {
                if (found.getForum_id() == forumId) {
                    forum.setForum_name(found.getForum_name());
                    forum.setAvatar(found.getAvatar());
                }
            }
            forum.setStatus(EcommIdentForum.STATUS_CHECK);
            forum.initShowRes();
        }
        Intent result = new Intent();
        // Cast to Parcelable so that the Parcelable overload of putExtra is chosen.
        result.putExtra("forum", (android.os.Parcelable) forum);
        this.activity.setResult(Activity.RESULT_OK, result);
        this.activity.finish();
    }
}
