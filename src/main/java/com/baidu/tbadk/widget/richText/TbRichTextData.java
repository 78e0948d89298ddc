/*
 * Holds one piece built by TbRichTextView.parseRichText, which fills the image info or voice model
 * through the package-private setters; TbRichTextView.setRichText reads the type to pick the view
 * it makes for the piece.
 */
package com.baidu.tbadk.widget.richText;

import android.text.SpannableStringBuilder;

import com.baidu.tbadk.core.data.VoiceData;

/**
 * One piece of a rich text: type 1 text (with its link and user spans), 8 an image, 512 a voice
 * clip.
 */
public class TbRichTextData {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_VOICE = 512;
    private final int type;
    /**
     * Present for every piece, but filled only for text pieces: parseRichText appends each text
     * content here, and image and voice pieces leave it empty.
     */
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private TbRichTextImageInfo imageInfo;
    private VoiceData.VoiceModel voiceModel;

    TbRichTextData(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public SpannableStringBuilder getSpannableText() {
        return this.text;
    }

    public TbRichTextImageInfo getImageInfo() {
        return this.imageInfo;
    }

    void setImageInfo(TbRichTextImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public VoiceData.VoiceModel getVoiceModel() {
        return this.voiceModel;
    }

    void setVoiceModel(VoiceData.VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
    }
}
