/*
 * Runs one task at a time: loadImage drops any earlier task before starting a new one. The
 * callback is read only when decoding ends, so it may be set before or during a load.
 */
package com.baidu.tbadk.editortools.pb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.BaseActivity;

/**
 * Loads an image file off the main thread and hands the Bitmap (null when unreadable) to its
 * callback.
 */
public class ImageModel extends BdBaseModel<Object> {
    private LoadDataCallBack mCallBack;
    private BdAsyncTask<String, Integer, Bitmap> mTask;

    public ImageModel(BaseActivity<?> activity) {
        super(activity.getPageContext());
    }

    public void setLoadDataCallBack(LoadDataCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void loadImage(String path) {
        // Cancels and forgets the previous task, so a second loadImage replaces the first.
        cancelLoadData();
        this.mTask = new BdAsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... paths) {
                // A null path skips decoding, and decodeFile itself returns null for a file it
                // cannot decode.
                return paths[0] == null ? null : BitmapFactory.decodeFile(paths[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (mCallBack != null) {
                    mCallBack.callback(bitmap);
                }
            }
        };
        this.mTask.execute(path);
    }

    @Override
    protected boolean LoadData() {
        // Returns false because loading goes only through loadImage.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        if (this.mTask != null) {
            this.mTask.cancel();
        }
        this.mTask = null;
        return true;
    }
}
