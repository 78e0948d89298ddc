/*
 * Holds one post as a serializable bag of fields, each read and written through a plain getter and
 * setter with no checks. Unset strings stay null, and nothing checks that the target fits the
 * type. deleteUploadedTempImages is the one method that acts outside the object: it removes the
 * chosen temp image files from disk, so those images must not be read from their paths after it
 * runs.
 */
package com.baidu.tbadk.coreExtra.data;

import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;

import java.io.File;
import java.io.Serializable;

/**
 * What a post sends: where it goes (thread, live task, forum), its type (0 new thread, 1 reply),
 * its text, images and voice, and the answer to a verification code.
 */
public class WriteData implements Serializable {
    private int type;
    private String threadId;
    private String taskId;
    private String forumId;
    private String forumName;
    private boolean isInterviewLive;
    private String content;
    private WriteImagesInfo writeImagesInfo;
    private String voice;
    /**
     * Starts at -1 before any voice length is set, so a post with no voice reports -1 rather than
     * 0.
     */
    private int voiceDuringTime = -1;
    private String vcodeMD5;
    private String vcodeUrl;
    private String vcodeExtra;

    /**
     * Leaves type at 0, a new thread, and every other field at its default.
     */
    public WriteData() {
    }

    /**
     * Sets only the type: new WriteData(1) is a reply whose thread and content are still null.
     */
    public WriteData(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public boolean isInterviewLive() {
        return this.isInterviewLive;
    }

    public void setIsInterviewLive(boolean isInterviewLive) {
        this.isInterviewLive = isInterviewLive;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public WriteImagesInfo getWriteImagesInfo() {
        return this.writeImagesInfo;
    }

    public void setWriteImagesInfo(WriteImagesInfo writeImagesInfo) {
        this.writeImagesInfo = writeImagesInfo;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoiceDuringTime() {
        return this.voiceDuringTime;
    }

    public void setVoiceDuringTime(int voiceDuringTime) {
        this.voiceDuringTime = voiceDuringTime;
    }

    public String getVcodeMD5() {
        return this.vcodeMD5;
    }

    public void setVcodeMD5(String vcodeMD5) {
        this.vcodeMD5 = vcodeMD5;
    }

    public String getVcodeUrl() {
        return this.vcodeUrl;
    }

    public void setVcodeUrl(String vcodeUrl) {
        this.vcodeUrl = vcodeUrl;
    }

    public String getVcodeExtra() {
        return this.vcodeExtra;
    }

    public void setVcodeExtra(String vcodeExtra) {
        this.vcodeExtra = vcodeExtra;
    }

    /** Deletes the chosen images that were only temp files (camera photos), now uploaded. */
    public void deleteUploadedTempImages() {
        // A null info or one of size 0 skips the loop, so a post with no images deletes nothing.
        if (this.writeImagesInfo != null && this.writeImagesInfo.size() > 0) {
            for (ImageFileInfo file : this.writeImagesInfo.getChosedFiles()) {
                // Only temp files are deleted, so images that are not temp files stay on disk; a
                // null path is skipped because new File(null) throws a NullPointerException.
                if (file.isTempFile() && file.getFilePath() != null) {
                    new File(file.getFilePath()).delete();
                }
            }
        }
    }
}
