/*
 * The state is a plain list of ImageFileInfo plus three settings. toJsonString and parseJson
 * mirror each other, and copyFrom chains them. A copy therefore carries only what the JSON holds:
 * each file's path and temp flag, not its server picture or full-size flag.
 */
package com.baidu.tbadk.img;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The images chosen for a post or form: at most maxImagesAllowed files, the album they came from
 * and whether they go up at full size. It travels to the album screen and back as JSON.
 */
public class WriteImagesInfo implements Serializable {
    /**
     * Ten unless a constructor, the setter or parseJson sets it.
     */
    private int maxImagesAllowed = 10;
    /**
     * Null, not empty, whenever nothing is chosen. size() and addChooseFile handle that, but
     * getChosedFiles hands the null back as it is.
     */
    private LinkedList<ImageFileInfo> chosedFiles;
    private String lastAlbumId;
    private boolean originalImg;

    public WriteImagesInfo() {
    }

    public WriteImagesInfo(int maxImagesAllowed) {
        this.maxImagesAllowed = maxImagesAllowed;
    }

    public int getMaxImagesAllowed() {
        return this.maxImagesAllowed;
    }

    public void setMaxImagesAllowed(int maxImagesAllowed) {
        this.maxImagesAllowed = maxImagesAllowed;
    }

    public LinkedList<ImageFileInfo> getChosedFiles() {
        return this.chosedFiles;
    }

    /**
     * Creates the list on first use; files keep the order in which they were added.
     */
    public void addChooseFile(ImageFileInfo file) {
        if (this.chosedFiles == null) {
            this.chosedFiles = new LinkedList<>();
        }
        this.chosedFiles.add(file);
    }

    public int size() {
        return this.chosedFiles == null ? 0 : this.chosedFiles.size();
    }

    /**
     * Drops the list itself, so getChosedFiles returns null afterwards; the settings are kept.
     */
    public void clear() {
        this.chosedFiles = null;
    }

    public String getLastAlbumId() {
        return this.lastAlbumId;
    }

    public void setLastAlbumId(String lastAlbumId) {
        this.lastAlbumId = lastAlbumId;
    }

    public boolean isOriginalImg() {
        return this.originalImg;
    }

    public void setOriginalImg(boolean originalImg) {
        this.originalImg = originalImg;
    }

    /**
     * Goes through JSON, so the copy gets new ImageFileInfo objects, each with originalImg false
     * until updateQuality runs.
     */
    public void copyFrom(WriteImagesInfo other) {
        parseJson(other.toJsonString());
    }

    /** Marks every chosen file to go up at full size or scaled down, as the album chose. */
    public void updateQuality() {
        for (int i = 0; i < size(); i++) {
            this.chosedFiles.get(i).setOriginalImg(this.originalImg);
        }
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("maxImagesAllowed", this.maxImagesAllowed);
            json.put("isOriginalImg", this.originalImg);
            // putOpt leaves the key out when lastAlbumId is null, and parseJson reads the missing
            // key back as null.
            json.putOpt("lastAlbumId", this.lastAlbumId);
            JSONArray files = new JSONArray();
            for (int i = 0; i < size(); i++) {
                ImageFileInfo file = this.chosedFiles.get(i);
                files.put(new JSONObject().put("filePath", file.getFilePath()).put("isTempFile", file.isTempFile()));
            }
            json.put("chosedFiles", files);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Replaces the whole selection with the one in the JSON; text that is not JSON changes nothing. */
    public void parseJson(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        // A missing key keeps the current cap, but a missing flag resets to false.
        this.maxImagesAllowed = json.optInt("maxImagesAllowed", this.maxImagesAllowed);
        this.originalImg = json.optBoolean("isOriginalImg");
        this.lastAlbumId = json.optString("lastAlbumId", null);
        // The old list goes even when the new array is empty or absent, which leaves the selection
        // empty.
        this.chosedFiles = null;
        JSONArray files = json.optJSONArray("chosedFiles");
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject item = files.optJSONObject(i);
            // Entries that are not objects are skipped, so an array of one object and the number 5
            // yields one file.
            if (item != null) {
                ImageFileInfo file = new ImageFileInfo();
                file.setFilePath(item.optString("filePath", null));
                file.setTempFile(item.optBoolean("isTempFile"));
                addChooseFile(file);
            }
        }
    }
}
