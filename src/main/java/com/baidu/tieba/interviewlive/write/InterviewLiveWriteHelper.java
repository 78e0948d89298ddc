/*
 * Keeps the interview-live editor's draft state and turns it into a post: typed text, a shared
 * WriteImagesInfo and an optional voice model. initModels must run before the post, reset,
 * draft-save and destroy methods, because it creates the NewWriteModel and ImageModel they use,
 * and setContext must come before any path that shows toasts or opens pages. submitPost fills the
 * model's WriteData and starts the post. writeModelListener then resets state and clears the saved
 * draft on success, or opens a verification page with request code 12006. onActivityResult folds
 * results from the album, camera, image editor, @ list and verification pages back into the images
 * and the editor through EditorTools actions. submitToTask saves drafts keyed by thread and task
 * ids, and submitWithCallback loads one with this helper as the DraftCallback.
 */
package com.baidu.tieba.interviewlive.write;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.atomData.AccountAccessActivityConfig;
import com.baidu.tbadk.core.atomData.AtListActivityConfig;
import com.baidu.tbadk.core.atomData.NewVcodeActivityConfig;
import com.baidu.tbadk.core.atomData.VcodeActivityConfig;
import com.baidu.tbadk.core.atomData.WriteMulitImageActivityConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.TaskInfoData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.coreExtra.data.VcodeInfoData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorHelper;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tbadk.editortools.pb.ImageModel;
import com.baidu.tbadk.editortools.pb.PbEditorListener;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.util.PageType;
import com.baidu.tieba.R;
import com.baidu.tieba.interviewlive.InterviewLiveModel;
import com.baidu.tieba.tbadkCore.DraftManager;
import com.baidu.tieba.tbadkCore.util.AntiHelper;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor helper for posting in an interview live thread: keeps the typed content,
 * chosen images and voice, saves/restores drafts and handles the post result.
 */
public class InterviewLiveWriteHelper extends EditorHelper implements DraftManager.DraftCallback {
    /**
     * When set, submitPost checks it before posting, and it can stop the post with a dialog or a
     * forbid toast.
     */
    private AntiData antiData;
    private String content;
    /**
     * Set through setContext. It has to be present before toasts, camera handling or any result
     * that opens a page.
     */
    private BaseActivity<?> mContext;
    private PbEditorListener pbEditListener;
    /**
     * The name of the last camera photo. It is kept across instance state and used to build the
     * temp file path.
     */
    private String photoName;
    /**
     * Supplies the thread and task ids whose saved draft is cleared after a successful post or a
     * 12006 result. Either id being missing skips that clearing.
     */
    private TaskInfoData threadData;
    /**
     * The outer listener. It hears each post result after this helper has finished its own
     * handling.
     */
    private NewWriteModel.WriteCallback writeCallback;
    private VoiceData.VoiceModel voiceModel;
    /**
     * One instance that is shared: submitToTask and submitPost put this same object into
     * WriteData, and resetData clears it in place. initModels replaces it only when restoring from
     * a bundle.
     */
    private WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
    private InterviewLiveModel liveModel;
    private NewWriteModel writeModel;
    private ImageModel imageModel;
    private final LoadDataCallBack imageLoadListener;
    private final NewWriteModel.WriteCallback writeModelListener;

    public InterviewLiveWriteHelper(EditorTools editorTools) {
        super(editorTools);
        // Starts as empty text, so hasContent and restoreDraft treat a fresh helper as having no
        // typed content.
        this.content = "";
        this.imageLoadListener = new LoadDataCallBack() {
            @Override
            public void callback(Object obj) {
                // Fires for loads started by a 12003 result. Only a non-null Bitmap marks the post
                // as having an image.
                if (obj instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap != null) {
                        InterviewLiveWriteHelper.this.writeModel.setHasImage(true);
                    }
                }
            }
        };
        this.writeModelListener = new NewWriteModel.WriteCallback() {
            @Override
            public void callback(boolean isSuccess, PostWriteCallBackData postWriteCallBackData, VcodeInfoData vcodeInfoData, WriteData writeData, AntiData antiData) {
                if (writeData == null) {
                    // When the callback carries no write data, the model's pending data is used,
                    // so the verification pages below still get the post they must resend.
                    writeData = InterviewLiveWriteHelper.this.writeModel.getWriteData();
                }
                if (isSuccess) {
                    InterviewLiveWriteHelper.this.notifyToolbarState(true);
                    // Captured before resetData sets the model's write data to null. That reset
                    // also makes the next submitPost build fresh data from the live model.
                    WriteData postedData = InterviewLiveWriteHelper.this.writeModel.getWriteData();
                    InterviewLiveWriteHelper.this.resetData();
                    if (InterviewLiveWriteHelper.this.threadData != null && InterviewLiveWriteHelper.this.threadData.getTaskId() != null && InterviewLiveWriteHelper.this.threadData.getThreadId() != null) {
                        // Saving a null draft under the thread and task ids removes the draft for
                        // the post just sent.
                        DraftManager.saveDraft(InterviewLiveWriteHelper.this.threadData.getThreadId(), InterviewLiveWriteHelper.this.threadData.getTaskId(), null);
                    }
                    if (postedData == null) {
                        // This is the only path that ends without calling writeCallback.
                        return;
                    }
                } else if (writeData != null && vcodeInfoData != null && !TextUtils.isEmpty(vcodeInfoData.getVcodeType())) {
                    writeData.setVcodeMD5(vcodeInfoData.getVcode_md5());
                    writeData.setVcodeUrl(vcodeInfoData.getVcode_pic_url());
                    writeData.setVcodeExtra(vcodeInfoData.getVcodeExtra());
                    if (com.baidu.tbadk.vcode.VcodeHelper.isNewVcodeType(vcodeInfoData.getVcodeType())) {
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new NewVcodeActivityConfig(InterviewLiveWriteHelper.this.mContext.getActivity(), 12006, writeData, false, vcodeInfoData.getVcodeType())));
                    } else {
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new VcodeActivityConfig(InterviewLiveWriteHelper.this.mContext.getActivity(), writeData, 12006)));
                    }
                } else if (postWriteCallBackData != null && postWriteCallBackData.getErrorCode() == 227001) {
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new AccountAccessActivityConfig(InterviewLiveWriteHelper.this.mContext.getActivity(), 12006, writeData, postWriteCallBackData.getAccessState())));
                }
                if (InterviewLiveWriteHelper.this.writeCallback != null) {
                    InterviewLiveWriteHelper.this.writeCallback.callback(isSuccess, postWriteCallBackData, vcodeInfoData, writeData, antiData);
                }
            }
        };
    }

    public void setLiveModel(InterviewLiveModel interviewLiveModel) {
        this.liveModel = interviewLiveModel;
    }

    public void setContext(BaseActivity<?> baseActivity) {
        this.mContext = baseActivity;
    }

    public BaseActivity<?> getContext() {
        return this.mContext;
    }

    public void setAntiData(AntiData antiData) {
        this.antiData = antiData;
    }

    public void setThreadData(TaskInfoData threadTaskData) {
        this.threadData = threadTaskData;
    }

    public WriteImagesInfo getWriteImagesInfo() {
        return this.writeImagesInfo;
    }

    public void setVoiceModel(VoiceData.VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    public void setPbEditListener(PbEditorListener listener) {
        this.pbEditListener = listener;
    }

    public void setWriteCallback(NewWriteModel.WriteCallback callback) {
        this.writeCallback = callback;
    }

    /**
     * True when there is typed text, any image, or a voice with an id. For example, "" with no
     * images and a null voice gives false.
     */
    public boolean hasContent() {
        return !StringUtils.isNull(this.content) || (this.writeImagesInfo != null && this.writeImagesInfo.size() > 0) || (this.voiceModel != null && !StringUtils.isNull(this.voiceModel.getId()));
    }

    /**
     * Leaves the typed content alone. It needs initModels first, because it calls into writeModel.
     */
    public void resetData() {
        this.writeModel.setWriteData(null);
        this.writeModel.setHasImage(false);
        this.voiceModel = null;
        this.writeImagesInfo.clear();
    }

    /**
     * Saves the draft under (threadId, taskId). It reuses the pending write data, or creates one
     * that shares this writeImagesInfo instance.
     */
    public void submitToTask(String threadId, String taskId) {
        WriteData writeData = this.writeModel.getWriteData();
        if (writeData == null) {
            writeData = new WriteData(1);
            writeData.setThreadId(threadId);
            writeData.setWriteImagesInfo(this.writeImagesInfo);
        }
        // Even when pending write data is reused, its content is overwritten with the text typed
        // now.
        writeData.setIsInterviewLive(true);
        writeData.setContent(this.content);
        DraftManager.saveDraft(threadId, taskId, writeData);
    }

    public void submitWithCallback(String threadId, String taskId) {
        // This helper is passed as the DraftCallback that receives the loaded draft.
        DraftManager.loadDraft(threadId, taskId, this);
    }

    public void onDestroy() {
        // Stops both models' loads. Both exist only after initModels has run.
        this.writeModel.cancelLoadData();
        this.imageModel.cancelLoadData();
    }

    public void initModels(BaseActivity baseActivity, Bundle bundle) {
        this.writeModel = new NewWriteModel(baseActivity);
        this.writeModel.setWriteCallback(this.writeModelListener);
        this.imageModel = new ImageModel(baseActivity);
        this.imageModel.setLoadDataCallBack(this.imageLoadListener);
        if (bundle != null) {
            // A restored bundle replaces the images object, so WriteData built earlier still
            // points to the old one. The limit of 10 below is applied after the restore either
            // way.
            this.writeImagesInfo = (WriteImagesInfo) bundle.getSerializable("write_images");
            this.photoName = bundle.getString("photo_name");
        }
        this.writeImagesInfo.setMaxImagesAllowed(10);
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putSerializable("write_images", this.writeImagesInfo);
        // Uses the same two keys that initModels reads back.
        bundle.putString("photo_name", this.photoName);
    }

    public void submitPost(String text, WriteData writeData) {
        // Pending write data is reused, for example after a failed post. Only when there is none
        // is new data built from the live model with the given text.
        if (this.writeModel.getWriteData() == null) {
            this.writeModel.setWriteData(this.liveModel.buildWriteData(text));
        }
        if (this.writeModel.getWriteData() != null) {
            this.writeModel.getWriteData().setIsInterviewLive(true);
            if (this.antiData != null) {
                // If verification, binding or unlocking is needed and the dialog is shown, the
                // post stops here. If the dialog is not shown, the forbid check below still runs.
                if ((AntiHelper.needsVerify(this.antiData) || AntiHelper.needsBind(this.antiData) || AntiHelper.needsUnlock(this.antiData)) && AntiHelper.showAntiDialog(this.mContext.getPageContext().getPageActivity(), this.antiData, AntiHelper.OperationType.CREATE_THREAD, PageType.PB)) {
                    return;
                }
                // getIfpost() of 0 with a non-empty forbid message shows that message as a toast
                // and ends without posting.
                if (this.antiData != null && this.antiData.getIfpost() == 0 && !TextUtils.isEmpty(this.antiData.getForbid_info())) {
                    UiUtils.showToast(this.mContext.getPageContext().getPageActivity(), this.antiData.getForbid_info());
                    return;
                }
            }
            this.writeModel.getWriteData().setWriteImagesInfo(this.writeImagesInfo);
            // For example, 2 chosen images sets hasImage to true, and 0 images sets it to false,
            // so a value left from an earlier post is overwritten.
            this.writeModel.setHasImage(this.writeImagesInfo.size() > 0);
            // Typed content is applied only when no text is given, as in the editor's send action.
            if (text == null) {
                this.writeModel.getWriteData().setContent(this.content);
            }
            // A voice with an id sends the id and its duration. A missing voice or a null id
            // clears the voice and sets the duration to -1.
            if (this.voiceModel != null) {
                if (this.voiceModel.getId() != null) {
                    this.writeModel.getWriteData().setVoice(this.voiceModel.getId());
                    this.writeModel.getWriteData().setVoiceDuringTime(this.voiceModel.duration);
                } else {
                    this.writeModel.getWriteData().setVoice(null);
                    this.writeModel.getWriteData().setVoiceDuringTime(-1);
                }
            } else {
                this.writeModel.getWriteData().setVoice(null);
                this.writeModel.getWriteData().setVoiceDuringTime(-1);
            }
            // When the model reports it cannot post, only the network toast is shown, and
            // pbEditListener is not told that a post started.
            if (!this.writeModel.canPost()) {
                this.mContext.showToast(R.string.write_err_no_network);
            } else {
                if (this.pbEditListener != null) {
                    this.pbEditListener.onPostWriteStart();
                }
                this.writeModel.startPostWrite();
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Comes back after the login that action 16 asked for, and opens the @ list it was
                // waiting on.
                case 11025:
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new AtListActivityConfig(this.mContext.getActivity(), 12004, true)));
                    return;
                case 12002:
                    if (intent != null) {
                        // The album page returns camera photos too, and the "camera_result" flag
                        // tells the two apart.
                        if (intent.getBooleanExtra("camera_result", false)) {
                            onCameraResult(intent);
                            return;
                        } else {
                            onAlbumResult(intent);
                            return;
                        }
                    }
                    return;
                case 12003:
                    if (intent != null) {
                        // A "delete" result clears the image tool and the image flag. Otherwise
                        // the named file is loaded, and imageLoadListener sets the flag again.
                        if (intent.getBooleanExtra("delete", false)) {
                            clearImageTool();
                            this.writeModel.setHasImage(false);
                            return;
                        }
                        this.imageModel.loadImage(intent.getStringExtra("file_name"));
                        return;
                    }
                    return;
                case 12004:
                    if (intent != null) {
                        // Names chosen in the @ list are sent to the editor with action (17, 3).
                        ArrayList<String> atNames = intent.getStringArrayListExtra("name_show");
                        if (atNames != null) {
                            insertAtNames(atNames);
                            return;
                        }
                        return;
                    }
                    return;
                case 12006:
                    // Treated as a finished post after verification: temp uploads are deleted, the
                    // pending state and draft are cleared, and the outer callback gets success
                    // with the old write data.
                    WriteData writeData = this.writeModel.getWriteData();
                    if (writeData != null) {
                        writeData.deleteUploadedTempImages();
                    }
                    this.writeModel.setWriteData(null);
                    this.writeModel.setHasImage(false);
                    this.voiceModel = null;
                    if (this.threadData != null && !TextUtils.isEmpty(this.threadData.getThreadId()) && !TextUtils.isEmpty(this.threadData.getTaskId())) {
                        DraftManager.saveDraft(this.threadData.getThreadId(), this.threadData.getTaskId(), null);
                    }
                    notifyToolbarState(true);
                    if (this.writeCallback != null) {
                        this.writeCallback.callback(true, null, null, writeData, null);
                        return;
                    }
                    return;
                case 12009:
                case 12010:
                    // 12009 shares this case but does nothing. Only 12010 adds the camera photo.
                    if (requestCode == 12010) {
                        handleCameraPhoto(intent);
                        return;
                    }
                    return;
                case 12012:
                    // Results from the multi-image page opened with 12012 by action 15 or
                    // onCameraResult.
                    onEditImageResult(intent);
                    return;
                default:
                    return;
            }
        } else {
            switch (requestCode) {
                case 12001:
                    // A cancelled 12001 deletes the temp photo named by photoName on a background
                    // task.
                    clearTempPhotos();
                    return;
                case 12002:
                    if (intent != null && intent.hasExtra("last_album_id")) {
                        // Even a cancelled album keeps the last album id for the next time it
                        // opens.
                        this.writeImagesInfo.setLastAlbumId(intent.getStringExtra("last_album_id"));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void clearTempPhotos() {
        new BdAsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voidArr) {
                // The temp file sits at externalStorage/tempDir/photoName. The delete runs off the
                // main thread.
                FileHelper.deleteFile(new File(Environment.getExternalStorageDirectory() + "/" + TbConfig.getTempDirName() + "/" + InterviewLiveWriteHelper.this.photoName));
                return null;
            }
        }.execute(new Void[0]);
    }

    public void restoreDraft(WriteData writeData) {
        if (writeData != null) {
            // A draft fills only what is empty: if "hi" is typed and the draft holds "old", "hi"
            // stays. Images are copied only when none are chosen.
            if (!StringHelper.isEmpty(writeData.getContent()) && StringHelper.isEmpty(this.content)) {
                this.content = writeData.getContent();
                insertContentTool(this.content);
            }
            if (writeData.getWriteImagesInfo() != null && this.writeImagesInfo.size() == 0) {
                this.writeImagesInfo.copyFrom(writeData.getWriteImagesInfo());
                refreshImageBar(false);
            }
            // Message 2004010 is sent for every non-null draft, even when nothing was copied.
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2004010));
        }
    }

    private void notifyToolbarState(boolean clear) {
        if (getEditorTools() != null) {
            // Sends action 9 with the flag boxed as a Boolean. On success the flag is true.
            getEditorTools().sendAction(new EditorAction(9, -1, Boolean.valueOf(clear)));
        }
    }

    protected void updateImageTool() {
        if (getEditorTools() != null) {
            // The same action that refreshImageBar(true) sends first, without the count update.
            getEditorTools().sendAction(new EditorAction(12, 11, new com.baidu.tbadk.editortools.imagetool.ImageToolData(this.writeImagesInfo, true)));
        }
    }

    private void onCameraResult(Intent intent) {
        handleCameraPhoto(intent);
        if (this.writeImagesInfo != null) {
            // The last image is the photo just added. For example, with 3 files it opens the
            // multi-image page at index 2, and the result returns as 12012.
            int lastIndex = this.writeImagesInfo.size() - 1;
            if (lastIndex > -1 && this.writeImagesInfo.getChosedFiles() != null) {
                int chosenCount = this.writeImagesInfo.getChosedFiles().size();
                if (chosenCount >= 1 && lastIndex >= 0 && lastIndex < chosenCount) {
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new WriteMulitImageActivityConfig(this.mContext.getActivity(), 12012, this.writeImagesInfo, lastIndex)));
                }
            }
        }
    }

    private void handleCameraPhoto(Intent intent) {
        this.photoName = intent.getStringExtra("camera_photo_name");
        // The photo is expected under externalStorage/tempDir/cameras/ with the name given in the
        // intent extra.
        String photoPath = Environment.getExternalStorageDirectory() + "/" + TbConfig.getTempDirName() + "/cameras/" + this.photoName;
        if (!TextUtils.isEmpty(photoPath)) {
            try {
                int degree = BitmapHelper.readPictureDegree(photoPath);
                // Only a non-zero EXIF angle triggers work: the image is loaded at screen size,
                // rotated, and saved over the same file at quality 100.
                if (degree != 0) {
                    Bitmap bitmap = BitmapHelper.loadResizedBitmap(photoPath, UiUtils.dip2px(this.mContext.getActivity(), UiUtils.getScreenWidth(this.mContext.getActivity())), UiUtils.dip2px(this.mContext.getActivity(), UiUtils.getScreenHeight(this.mContext.getActivity())));
                    Bitmap rotated = BitmapHelper.rotateBitmapBydegree(bitmap, degree);
                    // When rotation returns a new bitmap the source is recycled here. Otherwise it
                    // would be recycled twice, since rotated is recycled below.
                    if (bitmap != rotated) {
                        bitmap.recycle();
                    }
                    FileHelper.saveBitmap("cameras", this.photoName, rotated, 100);
                    rotated.recycle();
                }
            } catch (Exception e) {
            }
            ImageFileInfo imageFileInfo = new ImageFileInfo();
            imageFileInfo.setFilePath(photoPath);
            // Marked as a temp file, then the quality is updated and the bar and panel are
            // refreshed.
            imageFileInfo.setTempFile(true);
            this.writeImagesInfo.addChooseFile(imageFileInfo);
            this.writeImagesInfo.updateQuality();
            refreshImageTool();
        }
    }

    private void clearImageTool() {
        if (getEditorTools() != null) {
            // Action 13 with no data, sent only when EditorTools exist.
            getEditorTools().sendAction(new EditorAction(13, -1, null));
        }
    }

    protected void refreshImageTool() {
        refreshImageBar(true);
    }

    private void insertAtNames(ArrayList<String> names) {
        if (getEditorTools() != null) {
            // Action 17 to target 3 carries the list of chosen names.
            getEditorTools().sendAction(new EditorAction(17, 3, names));
        }
    }

    private void insertContentTool(String text) {
        if (getEditorTools() != null) {
            // Action 6 to target 3 puts restored draft text into the input.
            getEditorTools().sendAction(new EditorAction(6, 3, text));
        }
    }

    /**
     * updatePanel also refreshes target 11 of action 12. The count is sent as text, e.g. "3", or as null
     * when no files are chosen.
     */
    protected void refreshImageBar(boolean updatePanel) {
        if (getEditorTools() != null) {
            if (updatePanel) {
                getEditorTools().sendAction(new EditorAction(12, 11, new com.baidu.tbadk.editortools.imagetool.ImageToolData(this.writeImagesInfo, true)));
            }
            getEditorTools().sendAction(new EditorAction(12, -1, new com.baidu.tbadk.editortools.imagetool.ImageToolData(this.writeImagesInfo, true)));
            if (this.writeImagesInfo.getChosedFiles() != null && this.writeImagesInfo.getChosedFiles().size() > 0) {
                // The count is sent as text. For example, 3 chosen files sends "3" with action (2,
                // 10).
                getEditorTools().sendAction(new EditorAction(2, 10, "" + this.writeImagesInfo.getChosedFiles().size()));
                return;
            }
            getEditorTools().sendAction(new EditorAction(2, 10, null));
        }
    }

    private void onAlbumResult(Intent intent) {
        parseAlbumResult(intent, true);
    }

    private void parseAlbumResult(Intent intent, boolean z) {
        if (intent != null) {
            // Album and image-edit results both send the selection as JSON in "album_result". A
            // missing extra leaves the images unchanged.
            String albumResult = intent.getStringExtra("album_result");
            if (albumResult != null) {
                this.writeImagesInfo.parseJson(albumResult);
                this.writeImagesInfo.updateQuality();
                if (this.writeImagesInfo.getChosedFiles() != null) {
                    // The editor is refreshed only when parsing left a non-null chosen-files list.
                    refreshImageTool();
                }
            }
        }
    }

    private void onEditImageResult(Intent intent) {
        parseAlbumResult(intent, false);
    }
}
