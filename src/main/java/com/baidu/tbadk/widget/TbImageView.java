package com.baidu.tbadk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image view. startLoad shows the picture of a URL (http, a path on the app's server, or a local file path), read off
 * the main thread; until it comes it shows the default image, and the error image when it cannot
 * be read (else it keeps what it showed).
 */
public class TbImageView extends ImageView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private String mUrl;
    private int mDefaultResource;
    private int mDefaultErrorResource;
    private LoadEventListener mEvent;
    private com.baidu.adp.BdUniqueId mPageId;
    private boolean mSupportNoImage;

    public TbImageView(Context context) {
        super(context);
    }

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The page the view is on. */
    public void setPageId(com.baidu.adp.BdUniqueId pageId) {
        this.mPageId = pageId;
    }

    /** Whether the picture loads even while the user has pictures turned off. */
    public void setSupportNoImage(boolean supportNoImage) {
        this.mSupportNoImage = supportNoImage;
    }

    /** Whether a tap stays with this image rather than going on to the row it sits in. */
    public void setInterceptOnClick(boolean intercept) {
        setClickable(intercept);
    }

    /** The type (the picture's use) and the CDN flag pick nothing here: every picture is read alike. */
    public void startLoad(String url, int type, boolean fromCdn) {
        this.mUrl = url;
        if (this.mDefaultResource != 0) {
            setImageResource(this.mDefaultResource);
        }
        if (!this.mSupportNoImage && !com.baidu.tbadk.core.SettingManager.getInstance().isShowImages()) {
            return;
        }
        if (url == null || url.length() == 0) {
            if (this.mDefaultErrorResource != 0) {
                setImageResource(this.mDefaultErrorResource);
            }
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.contains("://") ? new URL(url).openStream() : url.startsWith("/") ? new java.io.FileInputStream(url)
                    : new URL(com.baidu.tbadk.core.TbConfig.SERVER_ADDRESS + url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // no picture: the view keeps what it shows
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null && url.equals(this.mUrl)) {
                    setImageBitmap(loaded);
                } else if (url.equals(this.mUrl) && this.mDefaultErrorResource != 0) {
                    setImageResource(this.mDefaultErrorResource);
                }
                if (this.mEvent != null && url.equals(this.mUrl)) {
                    this.mEvent.onComplete(url, loaded != null);
                } else if (this.mEvent != null) {
                    this.mEvent.onCancel();
                }
            });
        });
    }

    /** As startLoad; width and height are the size the picture is shown at. */
    public void startLoad(String url, int type, int width, int height, boolean fromCdn) {
        startLoad(url, type, fromCdn);
    }

    /** What the view shows while a picture loads. */
    public void setDefaultResource(int resId) {
        this.mDefaultResource = resId;
    }

    /** What the view shows when a picture cannot be had. */
    public void setDefaultErrorResource(int resId) {
        this.mDefaultErrorResource = resId;
    }

    /** Whether the picture is dimmed in night mode. This build has one skin, so nothing changes. */
    public void setAutoChangeStyle(boolean autoChangeStyle) {
    }

    public String getUrl() {
        return this.mUrl;
    }

    /** Hears how each load ends: done (with or without a picture), or given up for a later URL. */
    public void setEvent(LoadEventListener event) {
        this.mEvent = event;
    }

    /** Drops the picture and forgets the URL, so a load still on its way is not shown. */
    public void reset() {
        this.mUrl = null;
        setImageDrawable(null);
    }

    public interface LoadEventListener {
        void onComplete(String url, boolean isSuccess);

        void onCancel();
    }
}
