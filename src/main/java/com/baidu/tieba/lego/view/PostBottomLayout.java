/*
 * Fills a post card's footer from a PostCard: an optional tag label, an optional last-reply time,
 * and up to two icon-plus-text records taken from the first two entries of the card's icon list.
 * init inflates the layout into this view and caches its children. setData then sets visibility,
 * text and images for each part, so it can be called again with another card to rebind the same
 * views. Each record shows either a remote image chosen by skin type or, when no URL is given, a
 * built-in drawable picked by setIconByType.
 */
package com.baidu.tieba.lego.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.PostCard;

public class PostBottomLayout extends LinearLayout {
    private TextView godTagText;//神评tag;
    private TextView lastTimeText;//最近回复时间
    /**
     * leftLayout holds the first icon record, recordLayout the second.
     */
    private LinearLayout leftLayout, recordLayout;
    private TbImageView leftIcon, rightIcon;
    private TextView leftText, rightText;

    public PostBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public PostBottomLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this view as the attached parent, so the children found below live inside
        // this layout.
        View mView = LayoutInflater.from(context).inflate(R.layout.card_post_bottom, this, true);
        godTagText = (TextView) mView.findViewById(R.id.user_god_single_item_tag);
        lastTimeText = (TextView) mView.findViewById(R.id.user_god_star_item);
        leftLayout = (LinearLayout) mView.findViewById(R.id.ll_left);
        leftIcon = (TbImageView) mView.findViewById(R.id.iconLeft);
        leftText = (TextView) mView.findViewById(R.id.textLeft);
        recordLayout = (LinearLayout) mView.findViewById(R.id.record_list);
        rightIcon = (TbImageView) mView.findViewById(R.id.iconRight);
        rightText = (TextView) mView.findViewById(R.id.textRight);
    }

    public void setData(PostCard card) {
        // A null card changes nothing, leaving whatever the previous call showed.
        if (card != null) {
            //神评标签
            if (!StringUtils.isNull(card.getTag())) {
                godTagText.setVisibility(View.VISIBLE);
                SkinManager.setViewTextColor(godTagText, R.color.home_page_bar_name);
                SkinManager.setBackgroundResource(godTagText, R.drawable.icon_sign_bg);
                // The tag is shortened by UtilHelper.getFixedBarText with a limit of 5 before
                // being put into the string resource.
                String shortTag = UtilHelper.getFixedBarText(card.getTag(), 5, true);
                String text = getContext().getString(R.string.chosen_pb_original_bar, shortTag);
                godTagText.setText(text);
            } else {
                godTagText.setVisibility(View.GONE);
            }
            //最后回复时间
            if (card.getLastTime() == 0) {
                lastTimeText.setVisibility(View.GONE);
            } else {
                // The stored time is multiplied by 1000 before formatting.
                String lastTimeStr = StringHelper.formatTime(card.getLastTime() * 1000);
                lastTimeText.setVisibility(View.VISIBLE);
                SkinManager.setViewTextColor(lastTimeText, R.color.cp_cont_e);
                lastTimeText.setText(lastTimeStr);
            }
            // A null list and an empty list both hide both records; a single entry shows only the
            // left record.
            if (card.getIcons() != null) {
                if (card.getIcons().size() > 0) {
                    leftLayout.setVisibility(View.VISIBLE);
                    // Skin type 1 uses urlNight. With a URL, the type drawable is cleared so that
                    // only the loaded image shows. Without one, the image is hidden and the type
                    // decides the drawable.
                    if (TbadkCoreApplication.getInst().getSkinType() == 1) { //夜间
                        if(!TextUtils.isEmpty(card.getIcons().get(0).urlNight)) { //url
                            leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            leftIcon.setVisibility(View.VISIBLE);
                            leftIcon.startLoad(card.getIcons().get(0).urlNight, 21, false);
                        } else { //type
                            leftIcon.setVisibility(View.GONE);
                            setIconByType(leftText, card.getIcons().get(0).type);
                        }
                    } else {
                        if(!TextUtils.isEmpty(card.getIcons().get(0).url)) { //url
                            leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            leftIcon.setVisibility(View.VISIBLE);
                            leftIcon.startLoad(card.getIcons().get(0).url, 21, false);
                        } else { //type
                            leftIcon.setVisibility(View.GONE);
                            setIconByType(leftText, card.getIcons().get(0).type);
                        }
                    }
                    // Numeric content is shown through StringHelper.formatNumber; anything
                    // Long.parseLong rejects, including null, decimals such as 1.5, or values
                    // beyond the long range, is shown as the raw text.
                    try {
                        long num = Long.parseLong(card.getIcons().get(0).content);
                        leftText.setText(StringHelper.formatNumber(num));
                    } catch (NumberFormatException e) {
                        leftText.setText(card.getIcons().get(0).content);
                    }
                } else {
                    // The second record is hidden as well, so an empty list shows no record at
                    // all.
                    leftLayout.setVisibility(GONE);
                    recordLayout.setVisibility(GONE);
                }

                // The second entry mirrors the first but drives the right-hand views inside
                // recordLayout; entries past the second are never shown.
                if (card.getIcons().size() > 1) {
                    recordLayout.setVisibility(View.VISIBLE);
                    if (TbadkCoreApplication.getInst().getSkinType() == 1) { //夜间
                        if(!TextUtils.isEmpty(card.getIcons().get(1).urlNight)) {
                            rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            rightIcon.setVisibility(View.VISIBLE);
                            rightIcon.startLoad(card.getIcons().get(1).urlNight, 21, false);
                        } else {
                            rightIcon.setVisibility(View.GONE);
                            setIconByType(rightText, card.getIcons().get(1).type);
                        }
                    } else {
                        if(!TextUtils.isEmpty(card.getIcons().get(1).url)) {
                            rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            rightIcon.setVisibility(View.VISIBLE);
                            rightIcon.startLoad(card.getIcons().get(1).url, 21, false);
                        } else {
                            rightIcon.setVisibility(View.GONE);
                            setIconByType(rightText, card.getIcons().get(1).type);
                        }
                    }
                    try {
                        long num = Long.parseLong(card.getIcons().get(1).content);
                        rightText.setText(StringHelper.formatNumber(num));
                    } catch (NumberFormatException e) {
                        rightText.setText(card.getIcons().get(1).content);
                    }
                } else {
                    recordLayout.setVisibility(GONE);
                }
            } else {
                leftLayout.setVisibility(GONE);
                recordLayout.setVisibility(GONE);
            }
        }
    }

    /* 根据类型对应不同icon*/
    private void setIconByType(TextView iconText, int type) {
        switch (type) {
            case 1: //定位icon
                iconText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_discover_list_position), null, null, null);
                break;
            case 2: //笔icon
                iconText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.graffiti_9), null, null, null);
                break;
            case 4: //观看icon
                iconText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_see_n), null, null, null);
                break;
            default: //无icon
                iconText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }
}
