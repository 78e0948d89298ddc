/*
 * Draws a two-sided vote bar: a red icon on the left, a blue icon on the right, a bar between them
 * split in proportion to the left side's share of the total, a VS icon on that split, and the two
 * counts beneath. bindCard must run before any touch or draw, since both read the card with no
 * null check. init loads the drawables and their sizes, and onMeasure sets the width and bar
 * geometry. onDraw then paints the progress, the icons, the VS icon and the text, in that order. A
 * first tap on either icon, while the card shows no vote, records it on the card, swaps the icons,
 * redraws and sends the choice through a data loader.
 */
package com.baidu.tieba.lego.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.PkCard;
import com.baidu.tieba.lego.model.LegoDataLoader;

import java.util.HashMap;

/**
 * PK控件
 */
public class PkView extends View {

	public PkView(Context context) {
        super(context);
        init(context);
    }

    public PkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Set by bindCard; every touch and draw path dereferences it.
     */
    PkCard pkCard;
    /**
     * Passed to the LegoDataLoader when a vote is sent.
     */
    TbPageContext pageContext;

    /**
     * Replaced in init, bindCard and onTouchEvent according to skin type and vote state, while the
     * sizes below are read once in init and kept after these swaps.
     */
    private Drawable redIcon;
    private Drawable blueIcon;
    private Drawable vsIcon;

    /**
     * Both side icons are laid out with the red icon's width and height, so the blue drawable is
     * drawn at those same dimensions.
     */
    private int redIconWidth;
    private int redIconHeight;
    private int vsIconWidth;
    private int vsIconHeight;

    private int barHeight;//进度条高度
    private int barWidth;//进度条宽度

    /**
     * Recomputed on each draw in drawProgress and then read by drawVsIcon, so drawProgress has to
     * run first in onDraw.
     */
    private int splitX;//PK条分界线X坐标位置

    /**
     * width is the measured width from onMeasure; ds30 is the extra height below the bar reserved
     * for the counts.
     */
    private int width, ds30;

    //中间VS图标相对两侧图标的上下偏移，使其垂直居中
    private int iconTopMargin;
    /**
     * Also compared against the total vote count in onTouchEvent to decide whether to animate.
     */
    private final int offset = 50;//右Icon与bar的偏移量

    //红蓝Icon对应的区域
    private RectF redIconRect, blueIconRect;

    private Paint paint;

    /**
     * Colour resource ids, not colour values: index 0 is the normal colour and index 1 the greyed
     * colour used when the user voted for the other side.
     */
    private int[] leftColors = new int[2];
    private int[] rightColors = new int[2];

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        ds30 = TbadkCoreApplication.getInst().getContext().getResources().getDimensionPixelSize(R.dimen.ds30);

        // Skin type 1 selects the variants suffixed _1 for icons and colours; any other value uses
        // the plain ones.
        if (TbadkCoreApplication.getInst().getSkinType() == 1) {
            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_n_1);
            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_n_1);
            vsIcon = SkinManager.getDrawable(R.drawable.lego_icon_pic_vs_1);

            leftColors = new int[]{R.color.cp_other_b_1, R.color.lego_pk_agree_disable_1};
            rightColors = new int[]{R.color.cp_link_tip_a_1, R.color.lego_pk_oppose_disable_1};
        } else {
            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_n);
            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_n);
            vsIcon = SkinManager.getDrawable(R.drawable.lego_icon_pic_vs);

            leftColors = new int[]{R.color.cp_other_b, R.color.lego_pk_agree_disable};
            rightColors = new int[]{R.color.cp_link_tip_a, R.color.lego_pk_oppose_disable};

        }

        // Sizes come from the unvoted drawables loaded just above.
        redIconWidth = redIcon.getIntrinsicWidth();
        redIconHeight = redIcon.getIntrinsicHeight();
        vsIconWidth = vsIcon.getIntrinsicWidth();
        vsIconHeight = vsIcon.getIntrinsicHeight();
        redIconRect = new RectF(0, 0, redIconWidth, redIconHeight);
        // Example: icon heights of 60 and 40 give 10, which centres the VS icon vertically and
        // also insets both bars top and bottom.
        iconTopMargin = (redIconHeight - vsIconHeight) / 2;

    }

    /**
     * The card's user index picks the icon pair: 1 shows red selected and blue dimmed, 2 the
     * reverse, and anything else both unselected; the redraw then also picks up the card's counts
     * and colours.
     */
    public void bindCard(PkCard card,TbPageContext pageContext) {
        pkCard = card;
        this.pageContext = pageContext;

        //判断用户是否已投票，并根据投票结果改变对应Icon的样式
        if(card.getUserPkIndex() == 1) {
            //已投票，且是红方
            if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_s_1);
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_d_1);
            } else {
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_s);
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_d);
            }
        } else if(card.getUserPkIndex() == 2) {
            //已投票，且是蓝方
            if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_s_1);
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_d_1);
            } else {
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_s);
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_d);
            }
        } else {
            //未投票
            if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_n_1);
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_n_1);
            } else {
                redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_n);
                blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_n);
            }
        }

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A vote is taken only while the card's index is 0; after that, touches are ignored but
        // still consumed, since the method always returns true.
        if(pkCard.getUserPkIndex() == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Red is tested first, and blueIconRect is set only by onMeasure. A press
                    // outside both rects leaves the index at 0 and does nothing.
                    if (redIconRect.contains(event.getX(), event.getY())) {
                        pkCard.increase(1);

                        //点中红方，投票
                        pkCard.setUserPkIndex(1);

                        if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_s_1);
                            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_d_1);
                        } else {
                            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_s);
                            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_d);
                        }
                    } else if (blueIconRect.contains(event.getX(), event.getY())) {
                        //点中蓝方，投票
                        pkCard.increase(2);
                        pkCard.setUserPkIndex(2);

                        if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_s_1);
                            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_d_1);
                        } else {
                            blueIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_blule_s);
                            redIcon = SkinManager.getDrawable(R.drawable.lego_icon_pk_red_d);
                        }
                    }

                    // Reached with a non-zero index only when one of the rects was hit, so each
                    // accepted touch-down sends one vote.
                    if(pkCard.getUserPkIndex() != 0) {
                        //PK状态分隔条抖动的动画
                        if (pkCard.getTotalNum() > offset) {
                            animating = true;
                            new Thread(new PkAnimTask(this)).start();
                        } else {
                            invalidate();
                        }

                        //发送PK结果
                        submitPkIndex(pkCard.getUserPkIndex());
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Sends the chosen side as the pk_index parameter to the card's post URL, with a
     * PkVoteCallback holding this view and the loader as the callback.
     */
    private void submitPkIndex(int pkIndex) {
        if(pkCard != null) {
            LegoDataLoader loader = new LegoDataLoader(pageContext);
            loader.setLoadDataCallBack(new PkVoteCallback(this,loader));

            HashMap<String, String> params = new HashMap<>();
            params.put("pk_index", String.valueOf(pkIndex));

            loader.loadData(pkCard.getPostUrl(), params);
        }

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int
            heightMeasureSpec) {
        // setMeasuredDimension right below replaces what the super call measured, so the parent's
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        barHeight = redIconHeight;
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, barHeight + ds30);

        // The bar excludes both icons and an offset margin on each side; e.g. width 720 and icon
        // width 60 give 720 - 120 - 100 = 500.
        barWidth = width - 2 * redIconWidth - 2 * offset;

        // Created on the first measure and moved to the current width on every later measure.
        if(blueIconRect == null) {
            blueIconRect = new RectF(width - redIconWidth, 0, width, barHeight);
        } else {
            blueIconRect.set(width - redIconWidth, 0, width, barHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgress(canvas);
        drawIcons(canvas);
        drawVsIcon(canvas);
        drawText(canvas);
    }

    /**
     * 绘制左右两侧进度条
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {

        //(0,0) 为起始坐标，前面为左边icon的bounds，所以需要加上图标本身的宽度
        //以及图标的外边距offset
        if(pkCard.getTotalNum() == 0) {
            //此时进度为1:1，所以普通的0.5的进度比
            splitX = (int) (redIconWidth + 0.5 * barWidth + offset);

        } else {
            // Float division gives the left share; e.g. icon width 60, bar width 500, offset 50,
            // and 30 of 120 votes gives 60 + 125 + 50 = 235. A zero total takes the branch above,
            // avoiding division by zero and placing the split at mid-bar.
            splitX = (int) (redIconWidth + barWidth * ((float) pkCard.getNum(1) / pkCard.getTotalNum()) + offset);

        }

        //左进度条
        if(pkCard.getUserPkIndex() == 2) {
            //用户已选择右侧，左侧置灰
            paint.setColor(getContext().getResources().getColor(leftColors[1]));
        } else {
            paint.setColor(getContext().getResources().getColor(leftColors[0]));
        }
        // The left bar starts under the centre of the red icon, so the icon drawn later covers its
        // end; vertically it is inset by iconTopMargin to match the VS icon.
        canvas.drawRect(redIconWidth/2, iconTopMargin, splitX, barHeight - iconTopMargin, paint);

        //右进度条
        if(pkCard.getUserPkIndex() == 1) {
            //用户已选左侧，右侧置灰
            paint.setColor(getContext().getResources().getColor(rightColors[1]));
        } else {
            paint.setColor(getContext().getResources().getColor(rightColors[0]));
        }
        // The right bar mirrors the left one, ending under the centre of the blue icon.
        canvas.drawRect(splitX, iconTopMargin, width - redIconWidth/2, barHeight-iconTopMargin, paint);
    }

    /**
     * 绘制左右两端Icon
     * @param canvas
     */
    private void drawIcons(Canvas canvas) {

        // Bounds are set on every draw because the drawables may have been replaced since the last
        // frame.
        redIcon.setBounds(0, 0, redIconWidth, redIconHeight);
        redIcon.draw(canvas);

        blueIcon.setBounds(width-redIconWidth, 0, width, redIconHeight);
        blueIcon.draw(canvas);

    }

    /**
     * Package-visible so it can be changed from outside; this class only ever sets it to true, in
     * onTouchEvent.
     */
    boolean animating = false;
    private boolean animToggle = false;

    /**
     * 中间夹击Pk状态左右条的Pk图标
     * @param canvas
     */
    private void drawVsIcon(Canvas canvas) {

        // While animating, each draw shifts the VS icon 3 pixels left or right of the split and
        // flips animToggle, so successive redraws alternate sides.
        if(animating) {
            if(animToggle) {
                vsIcon.setBounds(splitX - vsIconWidth / 2 - 3, iconTopMargin, splitX - vsIconWidth / 2 - 3 + vsIconWidth, iconTopMargin + vsIconHeight);
                vsIcon.draw(canvas);
            } else {
                vsIcon.setBounds(splitX - vsIconWidth / 2 + 3, iconTopMargin, splitX - vsIconWidth / 2 + 3 + vsIconWidth, iconTopMargin + vsIconHeight);
                vsIcon.draw(canvas);
            }
            animToggle = !animToggle;
        } else {
            // Centred on splitX: the left edge sits at splitX minus half the icon width.
            vsIcon.setBounds(splitX - vsIconWidth / 2, iconTopMargin, splitX - vsIconWidth / 2 + vsIconWidth, iconTopMargin + vsIconHeight);
            vsIcon.draw(canvas);
        }
    }

    /**
     * 绘制PK左右进度条下方的数字
     * @param canvas
     */
    private void drawText(Canvas canvas) {

        // Text size and colour are set on the shared paint on every draw, since drawProgress also
        // changes its colour.
        int margin = TbadkCoreApplication.getInst().getContext().getResources().getDimensionPixelSize(R.dimen.ds25);
        paint.setTextSize(TbadkCoreApplication.getInst().getContext().getResources().getDimensionPixelSize(R.dimen.fontsize28));

        //左侧数值
        if(pkCard.getUserPkIndex() == 2) {
            paint.setColor(getContext().getResources().getColor(leftColors[1]));
        } else {
            paint.setColor(getContext().getResources().getColor(leftColors[0]));
        }
        // The left count starts at the red icon's right edge; its baseline sits margin pixels
        // below the bar, inside the ds30 extra height.
        canvas.drawText(String.valueOf(pkCard.getNum(1)), redIconWidth , barHeight + margin, paint);

        //右侧数值
        if(pkCard.getUserPkIndex() == 1) {
            paint.setColor(getContext().getResources().getColor(rightColors[1]));
        } else {
            paint.setColor(getContext().getResources().getColor(rightColors[0]));
        }
        // Measuring the text right-aligns the right count so it ends at the blue icon's left edge;
        // e.g. width 720, icon 60 and text 40 wide give x = 620.
        int num2Width = (int) paint.measureText(String.valueOf(pkCard.getNum(2)));
        canvas.drawText(String.valueOf(pkCard.getNum(2)), width - redIconWidth - num2Width, barHeight + margin, paint);


    }
}
