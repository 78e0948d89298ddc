package com.baidu.tieba.tbadkCore;

import android.content.Context;

import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.widget.TbImageView;

/**
 * The pictures of a thread row, drawn by views a list's rows share through a pool.
 */
public class FrsCommonImageLayout {
    /** A pool of picture views the rows of a list share. */
    public static ObjectPool<TbImageView> createImagePool(Context context, int max) {
        return new ObjectPool<>(new ImageViewFactory(context), max, 0);
    }

    /** A page whose rows take their picture views from its pool. */
    public interface ImagePoolProvider {
        ObjectPool<TbImageView> getCommonImagePool();
    }

    /** Makes image views; one handed back forgets its picture. */
    public static class ImageViewFactory implements ObjectFactory<TbImageView> {
        private final Context mContext;

        public ImageViewFactory(Context context) {
            this.mContext = context;
        }

        @Override
        public TbImageView createObject() {
            return new TbImageView(this.mContext);
        }

        @Override
        public void destroyObject(TbImageView view) {
        }

        @Override
        public TbImageView activateObject(TbImageView view) {
            return view;
        }

        @Override
        public TbImageView passivateObject(TbImageView view) {
            view.reset();
            return view;
        }
    }
}
