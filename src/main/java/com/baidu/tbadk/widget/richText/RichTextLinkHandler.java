package com.baidu.tbadk.widget.richText;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.UrlRouter;

/**
 * Opens the link a rich text was tapped on, through the URL router.
 */
public class RichTextLinkHandler {
    public static void handleLinkClick(TbPageContext<?> pageContext, int type, String url, int subType) {
        if (url != null) {
            UrlRouter.getInstance().dealUrl(pageContext, new String[]{url});
        }
    }

    /** A tapped link: its kind, its URL and its sub-kind. */
    public static class LinkClickData {
        public int type;
        public String url;
        public int subType;

        public LinkClickData(int type, String url, int subType) {
            this.type = type;
            this.url = url;
            this.subType = subType;
        }
    }
}
