/*
 * Runs one interest-tag box: it picks the dialog class by the tag's btype, 1, 2 or 3, binds the
 * tag and routes the box's clicks. Clicking a card's like area calls the unlike model when the
 * card's is_like is 1 and the like model otherwise. Each model's callback updates the dialog row
 * and the Card in the tag through updateCardLike, so the next click picks the opposite action.
 * When the dialog is dismissed, the fragment's DismissCallback is called so it can hide its cover.
 */
package com.baidu.tieba.tblauncherInterestGuide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.safe.ShowUtil;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.LikeModel;
import com.baidu.tieba.tbadkCore.ForumLikeData;
import com.baidu.tieba.tbadkCore.UnlikeModel;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

public class InterestTagController implements View.OnClickListener {
    private NewUserGuideActivity guideActivity;
    private InterestFrsData.Tag tag;
    private LikeModel likeModel;
    private UnlikeModel unlikeModel;

    /**
     * Holds one of the three box implementations; the constructor also casts it to Dialog, so
     * every implementation used here must be a Dialog.
     */
    private InterestBoxView dialog;

    public InterestTagController(NewUserGuideActivity activity, InterestFrsData.Tag tag, final NewUserInterestFragment.DismissCallback dismissCallback) {
        guideActivity = activity;
        this.tag = tag;
        int type = tag.getBtype();
        if (type == 1) {
            dialog = new InterestBoxDialog(guideActivity.getPageContext().getPageActivity(), R.style.NewUserBoxDialog);
        } else if (type == 2) {
            dialog = new InterestTextBoxDialog(guideActivity.getPageContext().getPageActivity(), R.style.NewUserBoxDialog);
        } else if (type == 3) {
            dialog = new InterestPicBoxDialog(guideActivity.getPageContext().getPageActivity(), R.style.NewUserBoxDialog);
        }
        likeModel = new LikeModel(activity.getPageContext());
        likeModel.setLoadDataCallBack(new LoadDataCallback() {
            @Override
            public void onLoaded(Object data) {
                // A null result means the like request failed and only a toast is shown.
                if (data == null) {
                    guideActivity.showToast(R.string.new_user_like_fail);
                } else if (data instanceof ForumLikeData) {
                    final ForumLikeData likeData = (ForumLikeData) data;
                    // The fid comes back as text and falls back to 0 when it does not parse.
                    final int fid = ParseUtils.toInt(likeData.getFid(), 0);
                    dialog.setLiked(fid);
                    updateCardLike(fid, true);
                    // Flags on the activity record that a like happened; the fragment's confirm
                    // button reads the change flag.
                    guideActivity.setLikeChanged(true);
                    guideActivity.setForumLiked(true);
                    TiebaStatic.eventStat(guideActivity.getPageContext().getPageActivity(), "notlogin_12", "click", 1);
                }
            }
        });
        unlikeModel = new UnlikeModel();
        unlikeModel.setCallback(new UnlikeModel.Callback() {
            @Override
            public void onSuccess(String data, long fid) {
                // The long fid is turned into text and parsed back to int with 0 as the default,
                // matching the int tags on rows and cards.
                final int id = ParseUtils.toInt(String.valueOf(fid), 0);
                dialog.setUnliked(id);
                updateCardLike(id, false);
            }

            @Override
            public void onFailure(String errorString, long errorNo) {
                guideActivity.showToast(R.string.new_user_unlike_fail);
            }
        });
        // Must come before bindTag, because card rows take the listener when they are created.
        dialog.setOnClickListener(this);
        dialog.bindTag(this.tag);
        ((Dialog) dialog).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissCallback.onBoxDismissed();
            }
        });
    }

    public void updateCardLike(int fid, boolean isLike) {
        // Linear scan that stops at the first card with that fid; when no card matches, the list
        // is left unchanged.
        for (int i = 0; i != tag.getCard_list().size(); ++i) {
            if (tag.getCard_list().get(i).getFid() == fid) {
                tag.getCard_list().get(i).setIs_like(isLike ? 1 : 0);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close area hides the box; the like areas, ll_like or pic_layout, act only when their
        // tag is a Card.
        if (v.getId() == R.id.box_close_layout) {
            dialog.hide();
        } else if (v.getId() == R.id.ll_like || v.getId() == R.id.pic_layout) {
            if (v.getTag() != null && v.getTag() instanceof InterestFrsData.Card) {
                InterestFrsData.Card card = (InterestFrsData.Card) v.getTag();
                if (card.getIs_like() == 1) {
                    unlikeModel.unlike(card.getFname(), card.getFid());
                } else {
                    // The fid is sent as text with the source label newuser.
                    likeModel.like(card.getFname(), String.valueOf(card.getFid()), "newuser");
                }
            }
        }
    }

    public void show() {
        // With no activity the box shows anyway; otherwise the page activity must be valid.
        if (guideActivity == null || ShowUtil.isActivityValid(guideActivity.getPageContext().getPageActivity())) {
            // Scales from 0 to full size on both axes about the parent's centre over 350 ms, set
            // on the root view before the dialog shows.
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            animation.setDuration(350);
            dialog.getRootView().setAnimation(animation);
            dialog.show();

        }
    }

}
