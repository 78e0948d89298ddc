/*
 * Built from one image PbContent by parseRichText and read by TbRichTextView.imageView, which
 * sizes the view from width and height and loads getDisplayUrl. getDisplayUrl and getSourceUrl
 * return the same fields as getSrc and getBigSrc.
 */
package com.baidu.tbadk.widget.richText;

import tbclient.PbContent;

/**
 * An image of a rich text: the URL to show (the CDN one when there is one), the large and the
 * original ones, and its size ("w,h").
 */
public class TbRichTextImageInfo {
    private final String src;
    private final String bigSrc;
    private final String originalSrc;
    private final long originalSize;
    private final boolean fromCdn;
    private int width;
    private int height;

    TbRichTextImageInfo(PbContent content) {
        // An empty cdn_src counts as absent, so src falls back to content.src and fromCdn stays
        // false.
        this.fromCdn = content.cdn_src != null && content.cdn_src.length() > 0;
        this.src = this.fromCdn ? content.cdn_src : content.src;
        this.bigSrc = content.big_src;
        this.originalSrc = content.origin_src;
        this.originalSize = content.origin_size;
        // A bsize of "300,200" gives width 300 and height 200, and any parts after the second are
        // ignored; no comma, or a part that is not a number, leaves both at 0, so "3,a" does not
        // keep the 3.
        if (content.bsize != null && content.bsize.contains(",")) {
            String[] size = content.bsize.split(",");
            try {
                this.width = Integer.parseInt(size[0].trim());
                this.height = Integer.parseInt(size[1].trim());
            } catch (NumberFormatException e) {
                this.width = 0;
                this.height = 0;
            }
        }
    }

    public boolean isFromCdn() {
        return this.fromCdn;
    }

    public String getSrc() {
        return this.src;
    }

    public String getBigSrc() {
        return this.bigSrc;
    }

    public String getDisplayUrl() {
        return this.src;
    }

    public String getSourceUrl() {
        return this.bigSrc;
    }

    public String getOriginalSrc() {
        return this.originalSrc;
    }

    public long getOriginalSize() {
        return this.originalSize;
    }

    public boolean isShowOriginalButton() {
        // The original button is offered only for an original that has both a non-empty URL and a
        // positive size.
        return this.originalSrc != null && this.originalSrc.length() > 0 && this.originalSize > 0;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
