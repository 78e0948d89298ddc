/*
 * Supports an emotion editing screen with four background jobs, each reporting through the
 * EmotionEditCallback interface: a text check sent over the message framework, saving one bitmap
 * as a PNG, re-encoding every GIF frame after the activity renders it, and uploading a file. The
 * constructor registers the check task and its response listener, and cancelLoadData unregisters
 * both. A shared volatile cancelled flag, set through setCancelled or cancelTasks, is polled by
 * the save and GIF jobs so they stop early. Only setCancelled(false) clears it again.
 */
package com.baidu.tieba.pbextra.emotion.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.gif.GifImage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.FileHelper;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.ImageUploadResult;
import com.baidu.tbadk.img.ImageUploader;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.R;
import com.baidu.tieba.pbextra.emotion.EmotionEditActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EmotionEditModel extends BdBaseModel {

    private EmotionEditActivity activity;
    private EmotionEditCallback callback;

    private ImageUploader imageUploader;
    private ImageUploadTask imageUploadTask;
    /**
     * Only one encoding thread runs at a time; encodeGifAsync ignores new requests while this
     * thread is alive, and cancelTasks interrupts it.
     */
    private Thread gifThread;

    /**
     * Volatile because it is written on the calling thread but read inside the GIF worker thread
     * and the bitmap-saving background task.
     */
    private volatile boolean cancelled;

    /**
     * Bound to the main looper so the GIF worker thread's result reaches callback.onGifSaved on
     * the UI thread; msg.obj holds the absolute path, or null when the write failed, and any
     * exception thrown by the callback is printed rather than propagated.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            try {
                String filePath = (String) msg.obj;
                callback.onGifSaved(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public EmotionEditModel(EmotionEditActivity activity, EmotionEditCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The task must be registered before sendUegCheck is used, so that the framework knows the
        // URL for the command and decodes replies as EmotionCheckUegResponseMessage.
        registerUegTask();
        uegListener.setTag(getUniqueId());
        uegListener.setSelfListener(true);
        registerListener(uegListener);
    }

    /**
     * Passing true stops uploads and the GIF thread at once through cancelTasks; passing false
     * only clears the flag and restarts nothing.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        if (isCancelled()) {
            cancelTasks();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sends the query as the "text" parameter; the outcome arrives later in uegListener, not as a
     * return value.
     */
    public void sendUegCheck(String query) {
        HttpMessage httpMessage = new HttpMessage(1003348);
        httpMessage.addParam("text", query);
        sendMessage(httpMessage);
    }

    /**
     * Maps the check status to the callbacks. "1" calls onCheckPassed. "2" calls onCheckFailed
     * with the returned words, or the sensitive-content string when they are empty. Any other
     * status, including null when decoding was skipped after an HTTP or server error, calls
     * onCheckFailed with the error string or the network-error text. Replies of another type are
     * dropped without a callback.
     */
    private final HttpMessageListener uegListener = new HttpMessageListener(1003348) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null) {
                return;
            }
            if (responsedMessage.getCmd() == 1003348) {
                if (responsedMessage instanceof EmotionCheckUegResponseMessage) {
                    EmotionCheckUegResponseMessage message = (EmotionCheckUegResponseMessage) responsedMessage;
                    String status = message.getStatus();
                    if (EmotionCheckUegResponseMessage.STATUS_OK.equals(status)) {
                        callback.onCheckPassed();
                    } else if (EmotionCheckUegResponseMessage.STATUS_FAIL.equals(status)) {
                        String msg = message.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = activity.getPageContext().getPageActivity().getResources().getString(R.string.emotion_edit_toast_sensitive_content);
                        }
                        callback.onCheckFailed(msg);
                    } else {
                        String msg = responsedMessage.getErrorString();
                        if (TextUtils.isEmpty(msg)) {
                            msg = activity.getPageContext().getPageActivity().getResources().getString(R.string.emotion_edit_toast_network_error);
                        }
                        callback.onCheckFailed(msg);
                    }

                }
            }
        }
    };

    /**
     * Writes the bitmap as a PNG on a background task and passes the path to onGifSaved. A null
     * bitmap or an empty path returns without any callback.
     */
    public void saveBitmapAsync(final Bitmap bitmap, final String filePath) {
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        BdAsyncTask<Void, Integer, String> bdAsyncTask = new BdAsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String resultPath = null;
                if (cancelled) {
                    return null;
                }
                File file = saveBitmapToFile(bitmap, filePath);
                // Once the write is attempted, the bitmap is recycled whether or not it succeeded,
                // so callers must not draw it after this call.
                bitmap.recycle();
                if (file != null) {
                    resultPath = file.getAbsolutePath();
                }
                return resultPath;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Also called with null, so onGifSaved receives null when the job was cancelled
                // before writing or the write failed.
                callback.onGifSaved(result);
            }
        };
        bdAsyncTask.execute();
    }

    /**
     * Draws each frame into one reusable ARGB bitmap, passes it through activity.renderFrame and
     * adds the result to an in-memory GifEncoder. It then writes the bytes to emotion.gif in the
     * temp directory and posts the path to uiHandler. Requests with a null image, or made while an
     * earlier encode is still running, are ignored.
     */
    public void encodeGifAsync(final GifImage gifDrawable) {
        if (gifDrawable == null) {
            return;
        }

        if (gifThread != null && gifThread.isAlive()) {
            return;
        }

        gifThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cancelled) {
                        return;
                    }
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    GifEncoder encoder = new GifEncoder();
                    encoder.start(os);
                    encoder.setRepeat(0);
                    Bitmap temp = Bitmap.createBitmap(gifDrawable.getWidth(), gifDrawable.getHeight(), Bitmap.Config.ARGB_8888);
                    String filePath = FileHelper.STORAGE_ROOT + "/" + TbConfig.getTempDirName() + "/" + "emotion.gif";
                    Bitmap destBitmap = null;
                    for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                        // Checked once per frame so a cancel stops encoding part way through;
                        // after the break, the check below returns without writing a file or
                        // posting a message, so onGifSaved is not called.
                        if (cancelled) {
                            recycleBitmaps(temp, destBitmap);
                            break;
                        }
                        gifDrawable.seekToFrame(i);
                        gifDrawable.drawFrame(temp, null);
                        destBitmap = activity.renderFrame(temp);
                        encoder.addFrame(destBitmap);
                        int duration = gifDrawable.getFrameDuration(i);
                        // A duration of exactly 100 counts as zero, so that frame gets no pause.
                        // Examples: 80 sleeps 8 ms, 100 sleeps none, 250 sleeps 25 ms.
                        if (duration == 100) {
                            duration = 0;
                        }
                        if (duration > 0) {
                            //在子线程中休眠等待
                            Thread.sleep(duration / 10);
                        }
                    }
                    if (cancelled) {
                        recycleBitmaps(temp, destBitmap);
                        return;
                    }
                    encoder.finish();
                    File file = writeStreamToFile(os, filePath);
                    recycleBitmaps(temp, destBitmap);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = file == null ? null : file.getAbsolutePath();
                    uiHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        gifThread.start();
    }

    /**
     * Skips null or already recycled bitmaps, so calling it again on the same pair does nothing
     * more.
     */
    private void recycleBitmaps(Bitmap temp, Bitmap destBitmap) {
        if (temp != null && !temp.isRecycled()) {
            temp.recycle();
        }
        if (destBitmap != null && !destBitmap.isRecycled()) {
            destBitmap.recycle();
        }
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        MessageManager.getInstance().unRegisterListener(uegListener);
        MessageManager.getInstance().unRegisterTask(1003348);
        cancelTasks();
        return false;
    }

    /**
     * The upload is stopped through both the uploader and its task. The GIF thread is only
     * interrupted, which wakes it from a sleep, while between frames it relies on the flag set at
     * the end.
     */
    private void cancelTasks() {
        if (imageUploader != null) {
            imageUploader.cancel();
        }
        if (imageUploadTask != null) {
            imageUploadTask.cancel();
        }
        if (gifThread != null) {
            gifThread.interrupt();
        }
        cancelled = true;
    }

    private void registerUegTask() {
        // Binds the command used by sendUegCheck and uegListener to the check endpoint under the
        // configured server address.
        String serverUrl = TbConfig.SERVER_ADDRESS + "c/e/meme/checkUegStatus";
        TbHttpMessageTask httpMessageTask = new TbHttpMessageTask(1003348, serverUrl);
        httpMessageTask.setResponsedClass(EmotionCheckUegResponseMessage.class);
        MessageManager.getInstance().registerTask(httpMessageTask);
    }

    /**
     * Deletes any existing file at the path before writing, and always closes the given stream.
     * Returns null for a null stream, an empty path or a failed write.
     */
    public File writeStreamToFile(ByteArrayOutputStream baos, String filePath) {
        if (baos == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            //删除之前的文件
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            baos.writeTo(fos);
            baos.flush();
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                baos.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Deletes any existing file first, then compresses the whole bitmap to PNG in memory and
     * writes the bytes through a buffered stream. PNG is lossless, so the quality value of 100 has
     * no effect. Any exception during the write returns null.
     */
    public File saveBitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            //删除之前的文件
            file.delete();
        }
        BufferedOutputStream bos = null;
        ByteArrayOutputStream baos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] data = baos.toByteArray();
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                baos.close();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Each call replaces imageUploadTask, so cancelTasks reaches only the most recent upload; the
     * result goes to onImageUploaded.
     */
    public void uploadImage(String filePath, boolean showError) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        ImageFileInfo imageInfo = new ImageFileInfo();
        imageInfo.setFilePath(filePath);
        imageUploadTask = new ImageUploadTask(imageInfo, showError);
        imageUploadTask.execute(new String[]{});
    }

    private class ImageUploadTask extends BdAsyncTask<String, Integer, ImageUploadResult> {

        private ImageFileInfo imageInfo;
        private boolean showError;

        public ImageUploadTask(ImageFileInfo imageInfo, boolean showError) {
            this.imageInfo = imageInfo;
            this.showError = showError;
        }

        @Override
        protected ImageUploadResult doInBackground(String... params) {
            // The uploader is created on the worker thread and stored in the outer field so
            // cancelTasks can cancel it while the upload is running.
            imageUploader = new ImageUploader(null);
            ImageUploadResult imgResult = imageUploader.upload(imageInfo, showError, false);
            return imgResult;
        }

        @Override
        protected void onPostExecute(ImageUploadResult imageUploadResult) {
            this.onUploadResult(imageUploadResult);
        }

        protected void onUploadResult(ImageUploadResult imageUploadResult) {
            callback.onImageUploaded(imageUploadResult);
        }

    }

    /**
     * onGifSaved receives a saved path or null; onCheckFailed always receives a non-empty message,
     * because the listener falls back to a string resource.
     */
    public interface EmotionEditCallback {
        void onGifSaved(String gifPath);

        void onImageUploaded(ImageUploadResult result);

        void onCheckFailed(String errorMsg);

        void onCheckPassed();
    }
}
