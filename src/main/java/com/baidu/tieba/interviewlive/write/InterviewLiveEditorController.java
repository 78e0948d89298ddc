/*
 * Builds the bottom editor of an interview live page and turns its editor actions into calls on an
 * InterviewLiveWriteHelper. createEditor makes the EditorTools and the helper, and hands the
 * helper the live model held at that moment, so setLiveModel must come first for the helper to get
 * it. addEditorTools adds the image, voice, launcher, input and send tools, then sets the bar ids
 * and builds. addEditorListeners puts one listener on ten action codes; its switch sends each code
 * to the helper or to another page. forumName, forumId and toastShown are fields that these steps
 * read later.
 */
package com.baidu.tieba.interviewlive.write;

import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.AtListActivityConfig;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.WriteMulitImageActivityConfig;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorBuilder;
import com.baidu.tbadk.editortools.EditorHelper;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tieba.R;
import com.baidu.tieba.interviewlive.InterviewLiveModel;
import com.baidu.tieba.tbadkCore.ForumPermissionHelper;
import com.baidu.tieba.tbadkCore.voice.VoiceHelper;

import java.util.ArrayList;

/**
 * Builds the bottom editor of an interview live page and wires its tool actions
 * to {@link InterviewLiveWriteHelper}.
 */
public class InterviewLiveEditorController extends EditorBuilder {
    /**
     * Read only in createEditor: calling setLiveModel again after that does not reach a helper
     * that already exists.
     */
    private InterviewLiveModel liveModel;
    /**
     * Passed to ForumPermissionHelper in addEditorTools when deciding whether to add the voice
     * tool, so it has to be set before the tools are added.
     */
    private String forumName = null;
    /**
     * Put on the album intent as the "forum_id" extra, but only when StringUtils.isNull(forumId,
     * true) is false.
     */
    private String forumId = null;
    /**
     * Set to true by action 7 after it shows the no-permission toast, and back to false by action
     * 4. Action 16 shows that toast again while it is true.
     */
    private boolean toastShown = false;

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setLiveModel(InterviewLiveModel interviewLiveModel) {
        this.liveModel = interviewLiveModel;
    }

    @Override
    protected EditorHelper createEditor(Context context) {
        EditorTools editorTools = new EditorTools(context);
        editorTools.setBackgroundColorId(0);
        editorTools.setBarBackgroundColorId(R.color.bottom_bar_bg_color);
        editorTools.setBarLauncherEnabled(true);
        // addEditorListeners wires listeners only when the helper is this type, so returning any
        // other EditorHelper here would leave every action unhandled.
        InterviewLiveWriteHelper interviewLiveWriteHelper = new InterviewLiveWriteHelper(editorTools);
        interviewLiveWriteHelper.setLiveModel(this.liveModel);
        return interviewLiveWriteHelper;
    }

    @Override
    protected void addEditorTools(EditorHelper editorHelper) {
        EditorTools editorTools = editorHelper.getEditorTools();
        // A raw list of integer ids for setBarToolIds. It is applied only after every addTool call
        // below.
        ArrayList arrayList = new ArrayList();
        arrayList.add(5);
        arrayList.add(10);
        arrayList.add(11);
        arrayList.add(6);
        arrayList.add(9);
        // The image button takes position 3. Its panel is added right after it.
        editorTools.addTool(new com.baidu.tbadk.editortools.imagetool.ImageToolButton(editorTools.getContext(), 3));
        editorTools.addTool(new com.baidu.tbadk.editortools.imagetool.ImageToolPanel(editorTools.getContext()));
        // The voice tool is provided by another module through a task message.
        if (VoiceHelper.isVoiceEnabled() && ForumPermissionHelper.isForumAllowed(this.forumName, true)) {
            // The voice tool comes from the response to task 2001272. A null message or null data
            // just skips the voice tool, and the other tools are still added.
            CustomResponsedMessage message = MessageManager.getInstance().runTask(new CustomMessage(2001272, editorTools.getContext()), EditorTool.class);
            if (message != null) {
                EditorTool tool = (EditorTool) message.getData();
                if (tool != null) {
                    tool.toolPosition = 4;
                    editorTools.addTool(tool);
                }
            }
        }
        // The launcher, input and send tools follow the optional voice tool. setBarToolIds and
        // build run last, so the bar sees every tool added here.
        editorTools.addTool(new com.baidu.tbadk.editortools.launcher.LauncherTool(editorTools.getContext(), 5));
        editorTools.addTool(new com.baidu.tbadk.editortools.inputtool.InputTool(editorTools.getContext(), true));
        editorTools.addTool(new com.baidu.tbadk.editortools.sendtool.SendTool(editorTools.getContext()));
        editorTools.setBarToolIds(arrayList);
        editorTools.build();
    }

    @Override
    protected void addEditorListeners(final EditorHelper editorHelper) {
        // With any other helper type no listener is set, and the editor's actions go nowhere in
        // this class.
        if (editorHelper instanceof InterviewLiveWriteHelper) {
            final EditorTools editorTools = editorHelper.getEditorTools();
            final InterviewLiveWriteHelper interviewLiveWriteHelper = (InterviewLiveWriteHelper) editorHelper;
            com.baidu.tbadk.editortools.EditorActionListener listener = new com.baidu.tbadk.editortools.EditorActionListener() {
                @Override
                public void onAction(EditorAction action) {
                    // Every branch below needs the helper's EditorTools. A null action or null
                    // tools makes the whole event a no-op.
                    if (interviewLiveWriteHelper != null && interviewLiveWriteHelper.getEditorTools() != null && action != null) {
                        switch (action.code) {
                            case 4:
                                // The text is kept in the helper, and submitPost copies it into
                                // the write data when it is called with null text, as action 8
                                // does.
                                interviewLiveWriteHelper.setContent((String) action.data);
                                InterviewLiveEditorController.this.toastShown = false;
                                return;
                            // Of these codes only 5 is registered below, so this group mostly
                            // catches codes that never arrive.
                            case 5:
                            case 6:
                            case 9:
                            case 13:
                            case 17:
                            default:
                                return;
                            case 7:
                                interviewLiveWriteHelper.getContext().showToast(R.string.write_record_no_permission);
                                InterviewLiveEditorController.this.toastShown = true;
                                return;
                            case 8:
                                // The post starts only when checkLogin finds an account. Otherwise
                                // login is opened with request code 11001 and nothing is sent.
                                if (InterviewLiveEditorController.this.checkLogin(interviewLiveWriteHelper.getContext().getPageContext(), 11001)) {
                                    interviewLiveWriteHelper.submitPost(null, null);
                                    return;
                                }
                                return;
                            case 10:
                                // The voice model is stored only when the data really is a
                                // VoiceModel, but action (2, 6, " ") is sent either way. Action 11
                                // undoes this with (2, 6, null) and a null voice.
                                if (action.data instanceof VoiceData.VoiceModel) {
                                    VoiceData.VoiceModel voiceModel = (VoiceData.VoiceModel) action.data;
                                    interviewLiveWriteHelper.setVoiceModel(voiceModel);
                                }
                                editorTools.sendAction(new EditorAction(2, 6, " "));
                                return;
                            case 11:
                                interviewLiveWriteHelper.setVoiceModel(null);
                                editorTools.sendAction(new EditorAction(2, 6, null));
                                return;
                            case 14:
                                // When the data is not Boolean true and images are already chosen,
                                // only the image tool is refreshed. Otherwise the album opens. For
                                // example, null data with 2 chosen files refreshes, while Boolean
                                // true opens the album.
                                if ((action.data == null || action.data == null || !(action.data instanceof Boolean) || !((Boolean) action.data).booleanValue()) && interviewLiveWriteHelper.getWriteImagesInfo().getChosedFiles() != null && interviewLiveWriteHelper.getWriteImagesInfo().getChosedFiles().size() != 0) {
                                    interviewLiveWriteHelper.updateImageTool();
                                    return;
                                }
                                // The current selection goes to the album as JSON. Request code
                                // 12002 comes back to the helper's onActivityResult, which tells
                                // camera results from album results.
                                AlbumActivityConfig albumActivityConfig = new AlbumActivityConfig(interviewLiveWriteHelper.getContext().getActivity(), interviewLiveWriteHelper.getWriteImagesInfo().toJsonString(), true, true);
                                if (!StringUtils.isNull(InterviewLiveEditorController.this.forumId, true)) {
                                    albumActivityConfig.getIntent().putExtra("forum_id", InterviewLiveEditorController.this.forumId);
                                }
                                albumActivityConfig.setRequestCode(12002);
                                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, albumActivityConfig));
                                return;
                            case 15:
                                // The chosen image at this index opens in the multi-image page,
                                // and the result returns as 12012. An index outside 0..size-1 is
                                // ignored: with 3 files, index 3 does nothing.
                                int index = ((Integer) action.data).intValue();
                                if (interviewLiveWriteHelper.getWriteImagesInfo() == null || interviewLiveWriteHelper.getWriteImagesInfo().getChosedFiles() == null) {
                                    return;
                                }
                                int size = interviewLiveWriteHelper.getWriteImagesInfo().getChosedFiles().size();
                                if (size >= 1 && index >= 0 && index < size) {
                                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new WriteMulitImageActivityConfig(interviewLiveWriteHelper.getContext().getActivity(), 12012, interviewLiveWriteHelper.getWriteImagesInfo(), index)));
                                    return;
                                }
                                return;
                            case 16:
                                if (InterviewLiveEditorController.this.toastShown) {
                                    interviewLiveWriteHelper.getContext().showToast(R.string.write_record_no_permission);
                                }
                                // Request code 11025 is also handled in the helper's
                                // onActivityResult, where a successful result opens the @ list.
                                if (InterviewLiveEditorController.this.checkLogin(interviewLiveWriteHelper.getContext().getPageContext(), 11025)) {
                                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new AtListActivityConfig(interviewLiveWriteHelper.getContext().getActivity(), 12004, true)));
                                    return;
                                }
                                return;
                            case 32:
                                // Code 32 is passed on unchanged to the editor as action (1, 11,
                                // null).
                                interviewLiveWriteHelper.getEditorTools().sendAction(new EditorAction(1, 11, null));
                                return;
                        }
                    }
                }
            };
            // One shared listener instance is registered for each code it handles. A code missing
            // from this list never reaches the switch, even if it has a case there.
            editorTools.setActionListener(5, listener);
            editorTools.setActionListener(4, listener);
            editorTools.setActionListener(7, listener);
            editorTools.setActionListener(16, listener);
            editorTools.setActionListener(14, listener);
            editorTools.setActionListener(15, listener);
            editorTools.setActionListener(8, listener);
            editorTools.setActionListener(10, listener);
            editorTools.setActionListener(11, listener);
            editorTools.setActionListener(32, listener);
        }
    }

    /**
     * A null or empty account starts login with requestCode and returns false. The caller's
     * action runs only on true.
     */
    private boolean checkLogin(TbPageContext<?> tbPageContext, int requestCode) {
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (currentAccount == null || currentAccount.length() <= 0) {
            // The request code goes into the LoginActivityConfig, and the string shown comes from
            // R.string.login_to_operate.
            TbadkCoreApplication.getInst().login(tbPageContext, new CustomMessage(2002001, new LoginActivityConfig(tbPageContext.getPageActivity(), tbPageContext.getString(R.string.login_to_operate), true, requestCode)));
            return false;
        }
        return true;
    }
}
