/*
 * parseRichText turns a post's PbContent list into a TbRichText, and setRichText turns that into
 * child views after clear hands pooled views back. Text color, text size, image display and the
 * LayoutStrategy are read only while setRichText builds views, so they must be set before it;
 * setTextColor also recolors text views already shown. Each image's size goes through the shared
 * fit and zoom helpers and is then capped by the strategy.
 */
package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.ImageResizer;
import com.baidu.tbadk.core.util.LocalViewSize;
import com.baidu.tbadk.core.util.image.ZoomSize;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.tbadkCore.voice.PlayVoiceBntNew;

import java.util.List;

import tbclient.PbContent;

/**
 * Shows a rich text: a text view for each text piece, an image view for each image and a voice
 * button for each clip, one under the other. Text and voice views come from the page's pools when
 * it is a RichTextViewHost, and go back there when the view shows another text.
 */
public class TbRichTextView extends LinearLayout {
    /**
     * -1 stands for unset: setRichText then leaves each text view's own color.
     */
    private int mTextColor = -1;
    /**
     * 0 means no layout, so voiceView borrows from the host's pool or makes a plain button.
     */
    private int mVoiceViewRes;
    private final LayoutStrategy mLayoutStrategy = new LayoutStrategy();
    /**
     * Only a positive value is applied; 0 leaves each text view's own size.
     */
    private float mTextSize;
    private boolean mDisplayImage = true;

    /** How images are laid out: shown or not, scaled up to the width cap, and the caps (0: none). */
    public static class LayoutStrategy {
        private boolean mImageEnabled = true;
        private boolean mAutoScale;
        private int mMaxImageWidth;
        private int mMaxImageHeight;

        /**
         * Back to the defaults: images on, no scale-up and no caps.
         */
        public void reset() {
            this.mImageEnabled = true;
            this.mAutoScale = false;
            this.mMaxImageWidth = 0;
            this.mMaxImageHeight = 0;
        }

        public void setImageEnabled(boolean enabled) {
            this.mImageEnabled = enabled;
        }

        public void setAutoScale(boolean autoScale) {
            this.mAutoScale = autoScale;
        }

        public void setMaxImageWidth(int width) {
            this.mMaxImageWidth = width;
        }

        public void setMaxImageHeight(int height) {
            this.mMaxImageHeight = height;
        }
    }

    public TbRichTextView(Context context) {
        this(context, null);
    }

    public TbRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The pieces of PbContents: text, links and mentions (tappable) join into one text piece. */
    public static TbRichText parseRichText(final Context context, List<PbContent> contents, boolean isFromCdn) {
        TbRichText richText = new TbRichText();
        TbRichTextData text = null;
        // A null list gives an empty rich text.
        if (contents == null) {
            return richText;
        }
        // Consecutive contents that are neither images nor voice share one text piece; an image or
        // voice piece closes it, so text, image, text gives three pieces.
        for (final PbContent content : contents) {
            // A missing type counts as 0 and so falls to the text branch.
            int type = content.type == null ? 0 : content.type;
            if (type == 3) {
                TbRichTextData image = new TbRichTextData(TbRichTextData.TYPE_IMAGE);
                image.setImageInfo(new TbRichTextImageInfo(content));
                richText.getDataList().add(image);
                text = null;
            } else if (type == 10) {
                TbRichTextData voice = new TbRichTextData(TbRichTextData.TYPE_VOICE);
                VoiceData.VoiceModel model = new VoiceData.VoiceModel();
                model.voiceId = content.voice_md5;
                // during_time is divided by 1000 with integer division, so 4500 gives 4; a missing
                // value gives 0.
                model.duration = (content.during_time == null ? 0 : content.during_time) / 1000;
                voice.setVoiceModel(model);
                richText.getDataList().add(voice);
                text = null;
            } else {
                if (text == null) {
                    text = new TbRichTextData(TbRichTextData.TYPE_TEXT);
                    richText.getDataList().add(text);
                }
                // start marks where this content begins inside the shared builder, so the span
                // covers only this content: after "ab", the text "cd" gets a span from 2 to 4.
                int start = text.getSpannableText().length();
                text.getSpannableText().append(content.text == null ? "" : content.text);
                // Types 1 and 4 become tappable only when the context is a RichTextViewHost,
                // because the tap is handed to that host.
                if ((type == 1 || type == 4) && context instanceof RichTextViewHost) {
                    text.getSpannableText().setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The type is read again at tap time: 1 opens content.link, and any
                            // other type (here 4) reports content.uid as a user id.
                            if (content.type == 1) {
                                ((RichTextViewHost) context).onLinkClicked(context, content.link);
                            } else {
                                ((RichTextViewHost) context).onUserClicked(context, String.valueOf(content.uid));
                            }
                        }
                    }, start, text.getSpannableText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return richText;
    }

    /**
     * Makes a pool that a host can hand out from getTextViewPool; passivating clears the text and
     * click listener, so a view taken back out shows nothing from its last use.
     */
    public static ObjectPool<TextView> createTextViewPool(final Context context, int max) {
        return new ObjectPool<>(new ObjectFactory<TextView>() {
            @Override
            public TextView createObject() {
                return new TextView(context);
            }

            @Override
            public void destroyObject(TextView textView) {
            }

            @Override
            public TextView activateObject(TextView textView) {
                return textView;
            }

            @Override
            public TextView passivateObject(TextView textView) {
                textView.setText(null);
                textView.setOnClickListener(null);
                return textView;
            }
        }, max, 0);
    }

    public LayoutStrategy getLayoutStrategy() {
        return this.mLayoutStrategy;
    }

    /** The size of the text pieces, in pixels. */
    public void setTextSize(float size) {
        this.mTextSize = size;
    }

    /** Whether images show. Where they load from (fromCdn) each image's own info says here. */
    public void setDisplayImage(boolean displayImage, boolean fromCdn) {
        this.mDisplayImage = displayImage;
    }

    /** The layout a voice clip is shown in (its root a PlayVoiceBntNew). */
    public void setVoiceViewRes(int layoutId) {
        this.mVoiceViewRes = layoutId;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        // Voice buttons are left out, so only the text pieces change color.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView && !(getChildAt(i) instanceof PlayVoiceBntNew)) {
                ((TextView) getChildAt(i)).setTextColor(color);
            }
        }
    }

    public void setText(TbRichText richText) {
        setRichText(richText, false);
    }

    public void setRichText(TbRichText richText, boolean isFromCdn) {
        // The views of the previous text go back first, so repeated calls do not pile up children.
        clear();
        if (richText == null) {
            return;
        }
        for (TbRichTextData data : richText.getDataList()) {
            if (data.getType() == TbRichTextData.TYPE_IMAGE) {
                // Both this view's flag and the strategy's flag must be on; otherwise the image
                // piece gets no view at all.
                if (this.mDisplayImage && this.mLayoutStrategy.mImageEnabled) {
                    addView(imageView(data.getImageInfo()));
                }
            } else if (data.getType() == TbRichTextData.TYPE_VOICE) {
                View voice = voiceView();
                // A view that is not a PlayVoiceBntNew, such as a custom layout with another root,
                // is added without the clip's model.
                if (voice instanceof PlayVoiceBntNew) {
                    ((PlayVoiceBntNew) voice).setVoiceModel(data.getVoiceModel());
                }
                addView(voice);
            } else {
                // A view borrowed from the host's pool can be handed back by clear later; with no
                // host or no pool, a new view is made.
                TextView text = host() != null && host().getTextViewPool() != null ? host().getTextViewPool().borrowObject() : new TextView(getContext());
                text.setText(data.getSpannableText());
                // LinkMovementMethod is what lets the ClickableSpans set in parseRichText receive
                // taps.
                text.setMovementMethod(LinkMovementMethod.getInstance());
                if (this.mTextColor != -1) {
                    text.setTextColor(this.mTextColor);
                }
                if (this.mTextSize > 0) {
                    // Applied as raw pixels, so the value is not scaled as sp.
                    text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
                }
                addView(text);
            }
        }
    }

    private RichTextViewHost host() {
        // The host must be the view's context itself; with any other context there is no host and
        // no pools are used.
        return getContext() instanceof RichTextViewHost ? (RichTextViewHost) getContext() : null;
    }

    private View imageView(TbRichTextImageInfo info) {
        TbImageView image = new TbImageView(getContext());
        image.setScaleType(TbImageView.ScaleType.FIT_CENTER);
        // The stored width and height pass through the shared fit and zoom helpers before the
        // strategy's caps apply.
        LocalViewSize.ImageSize size = LocalViewSize.getInstance().fitImageSize(LocalViewSize.getInstance().getMaxImageSize(), info.getHeight(), info.getWidth());
        ZoomSize zoom = ImageResizer.getInstance().getZoomedSize(size.width, size.height, false);
        int width = zoom.width;
        int height = zoom.height;
        LayoutStrategy strategy = this.mLayoutStrategy;
        // The width cap shrinks a wider image, or with auto scale also widens a narrower one,
        // keeping the aspect: 800 by 600 under a cap of 400 becomes 400 by 300.
        if (width > 0 && strategy.mMaxImageWidth > 0 && (width > strategy.mMaxImageWidth || strategy.mAutoScale)) {
            height = height * strategy.mMaxImageWidth / width;
            width = strategy.mMaxImageWidth;
        }
        // The height cap then applies to that result: 400 by 300 under a cap of 150 becomes 200 by
        // 150. A width or height of 0 skips the matching step.
        if (height > 0 && strategy.mMaxImageHeight > 0 && height > strategy.mMaxImageHeight) {
            width = width * strategy.mMaxImageHeight / height;
            height = strategy.mMaxImageHeight;
        }
        image.setLayoutParams(new LayoutParams(width, height));
        image.startLoad(info.getDisplayUrl(), 17, info.isFromCdn());
        return image;
    }

    private View voiceView() {
        // A custom layout takes priority over the pool; clear hands voice views back to the pool
        // only while mVoiceViewRes is 0, which matches this choice.
        if (this.mVoiceViewRes != 0) {
            return LayoutInflater.from(getContext()).inflate(this.mVoiceViewRes, this, false);
        }
        if (host() != null && host().getVoiceViewPool() != null) {
            return host().getVoiceViewPool().borrowObject();
        }
        return new PlayVoiceBntNew(getContext(), PlayVoiceBntNew.PLAY_TYPE.NORMAL);
    }

    /** Gives the pooled views back and empties the view. */
    private void clear() {
        RichTextViewHost host = host();
        // Without a host the loop does not run, and removeAllViews drops every child.
        for (int i = 0; host != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PlayVoiceBntNew && this.mVoiceViewRes == 0 && host.getVoiceViewPool() != null) {
                // Stepping i back makes up for the removed child, so the child that slid into
                // index i is checked next.
                removeViewAt(i--);
                host.getVoiceViewPool().returnObject(child);
            } else if (child instanceof TextView && !(child instanceof PlayVoiceBntNew) && host.getTextViewPool() != null) {
                removeViewAt(i--);
                host.getTextViewPool().returnObject((TextView) child);
            }
        }
        // Removes whatever was not handed back: images, inflated voice layouts and views for which
        // there is no pool.
        removeAllViews();
    }
}
