/*
 * Saves and restores an unsent post as a JSON string in the shared preferences, one entry per
 * thread and task pair. saveDraft writes the content, the type and the images' own JSON text, or
 * puts null under the key when the post holds nothing. loadDraft reads that string back, rebuilds
 * a WriteData through its type constructor and hands it to the callback before returning. Both
 * build the key through key(), so a draft is found only when the same two ids are passed to both.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.img.WriteImagesInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the unsent post of a thread's live task (its text and images) in the app's settings, so
 * it comes back when the page opens again. Saving null drops it.
 */
public class DraftManager {
    /**
     * Thread "5" and task "7" give "draft_5_7"; a null id becomes the text "null" in the key
     * through string concatenation.
     */
    private static String key(String threadId, String taskId) {
        return "draft_" + threadId + "_" + taskId;
    }

    public static void saveDraft(String threadId, String taskId, WriteData writeData) {
        // A post with empty content and no images (null or size 0) counts as empty, so any stored
        // draft is replaced with null instead of an empty one being kept.
        if (writeData == null || (StringHelper.isEmpty(writeData.getContent()) && (writeData.getWriteImagesInfo() == null || writeData.getWriteImagesInfo().size() == 0))) {
            SharedPrefHelper.getInstance().putString(key(threadId, taskId), null);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("content", writeData.getContent());
            json.put("type", writeData.getType());
            // The images go in as a nested JSON string; org.json drops a key put with null, so
            // "images" is absent when there are none, which the optString check in loadDraft
            // relies on.
            json.put("images", writeData.getWriteImagesInfo() == null ? null : writeData.getWriteImagesInfo().toJsonString());
            SharedPrefHelper.getInstance().putString(key(threadId, taskId), json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the saved post (null when there is none) to the callback. */
    public static void loadDraft(String threadId, String taskId, DraftCallback callback) {
        String saved = SharedPrefHelper.getInstance().getString(key(threadId, taskId), null);
        WriteData writeData = null;
        if (saved != null) {
            try {
                JSONObject json = new JSONObject(saved);
                // A missing "type" reads as 0; the thread id comes from the argument, since it is
                // not stored.
                writeData = new WriteData(json.optInt("type"));
                writeData.setThreadId(threadId);
                writeData.setContent(json.optString("content", null));
                if (json.optString("images", null) != null) {
                    WriteImagesInfo images = new WriteImagesInfo();
                    images.parseJson(json.getString("images"));
                    writeData.setWriteImagesInfo(images);
                }
            } catch (JSONException e) {
                // Stored text that no longer parses is handed on as no draft; the entry itself
                // stays in the preferences.
                writeData = null;
            }
        }
        // The callback runs on the calling thread; with a null callback the read result is simply
        // dropped.
        if (callback != null) {
            callback.restoreDraft(writeData);
        }
    }

    public interface DraftCallback {
        void restoreDraft(WriteData writeData);
    }
}
