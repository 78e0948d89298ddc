/*
 * Runs an interview live screen that shows a thread's posts in a list with a danmu overlay and a
 * reply editor. InterviewLiveModel loads the data on resume, on pull-to-refresh, when the network
 * returns, on retry, and 3 seconds after a successful reply. It reports each result through
 * modelCallback, which fills InterviewLiveView and DanmuController. The editor is built from the
 * model's forum data, and post outcomes come back through writeCallback. onCreate must call initUI
 * before initData, because initData reads the danmu root view, and initData before initEditor,
 * because the editor builder reads the model. The activity also acts as the rich text host and
 * hands list rows pooled text and voice views.
 */
package com.baidu.tieba.interviewlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.adp.lib.safe.SafeHandler;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.ActivityPendingTransitionFactory;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbadkSettings;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.SubPbActivityConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.TaskInfoData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.core.voice.VoiceManager;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.coreExtra.data.VcodeInfoData;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tbadk.editortools.pb.PbEditorListener;
import com.baidu.tbadk.gif.GifView;
import com.baidu.tbadk.util.PageType;
import com.baidu.tbadk.widget.richText.RichTextLinkHandler;
import com.baidu.tbadk.widget.richText.RichTextViewHost;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextImageInfo;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.interviewlive.danmu.DanmuController;
import com.baidu.tieba.interviewlive.write.InterviewLiveEditorController;
import com.baidu.tieba.interviewlive.write.InterviewLiveWriteHelper;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.stats.AdStatParams;
import com.baidu.tieba.tbadkCore.util.AntiHelper;
import com.baidu.tieba.tbadkCore.voice.PlayVoiceBntNew;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;
import com.baidu.tieba.tbadkCore.writeModel.WriteToastHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements VoiceHost and RichTextViewHost so that rows in the list can get the voice manager,
 * the content view id and the view pools from this activity.
 */
public class InterviewLiveActivity extends BaseActivity<InterviewLiveActivity> implements VoiceManager.VoiceHost, RichTextViewHost {
    private VoiceManager voiceManager;
    private InterviewLiveModel interviewModel = null;
    /**
     * Created in initEditor with the model's forum name and id. applyForumInfo overwrites both
     * later when task info arrives.
     */
    InterviewLiveEditorController editorBuilder = null;
    private InterviewLiveWriteHelper editor = null;
    /**
     * Taken from AntiData in bindVoiceMessage. When it is not empty, tapping the voice tool shows
     * this text as a toast.
     */
    private String voiceMessage = null;
    private DanmuController danmuController = null;
    /**
     * Set when the user leaves for the original post. closeAnimation reads it to choose transition
     * 0 instead of 1, then clears it.
     */
    private boolean returnToPb = false;
    private InterviewLiveView liveView = null;
    private ObjectPool<TextView> textViewPool = null;
    /**
     * Built lazily by showOriginalPostHint and reused on later calls. onDestroy removes it from
     * the handler if it is still pending.
     */
    private Runnable originalPostHintTask = null;
    private ObjectPool<View> playVoicePool = null;
    /**
     * Becomes true after the first non-null result. From then on a failed load keeps the old
     * content instead of switching to the error view.
     */
    private boolean hasLoadedData = false;
    /**
     * Listens for message id 2001332. When the payload is LinkClickData, it passes the type, url
     * and subType to RichTextLinkHandler for this page. onCreate registers it.
     */
    private CustomMessageListener urlOpenListener = new CustomMessageListener(2001332) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof RichTextLinkHandler.LinkClickData)) {
                RichTextLinkHandler.LinkClickData clickData = (RichTextLinkHandler.LinkClickData) customResponsedMessage.getData();
                RichTextLinkHandler.handleLinkClick(InterviewLiveActivity.this.getPageContext(), clickData.type, clickData.url, clickData.subType);
            }
        }
    };
    /**
     * One listener that InterviewLiveView attaches to many child views. It first compares the view
     * with the original post button by identity, then dispatches on the view id. Any view with an
     * unmatched id collapses the editor.
     */
    public final View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == InterviewLiveActivity.this.liveView.getOriginalPostButton()) {
                AdStatParams.logEvent("c10726", null);
                InterviewLiveActivity.this.finish();
                // Opens the thread page configured with the model's thread id, a
                // from_interview_live marker and the top and good flags. The activity has already
                // been asked to finish, so returnToPb marks this exit for closeAnimation.
                InterviewLiveActivity.this.sendMessage(new CustomMessage(2004001, new PbActivityConfig(InterviewLiveActivity.this.getActivity()).createFromInterviewCfg(InterviewLiveActivity.this.interviewModel.getThreadId(), "from_interview_live", InterviewLiveActivity.this.interviewModel.getIsTop(), InterviewLiveActivity.this.interviewModel.getIsGood())));
                InterviewLiveActivity.this.returnToPb = true;
            } else if (view.getId() == R.id.group_badge_icon) {
                AdStatParams.logEvent("c10722", null);
                InterviewLiveActivity.this.openSubPbFromView(view);
            } else if (view.getId() == R.id.header_img) {
                if (view instanceof HeadImageView) {
                    // The user type is logged only when the tag is an Integer. The profile opens
                    // regardless, using the id and name the HeadImageView holds.
                    if (view.getTag(R.id.space_key_user_type) instanceof Integer) {
                        AdStatParams.logEvent("c10727", String.valueOf(((Integer) view.getTag(R.id.space_key_user_type)).intValue()));
                    }
                    String userId = ((HeadImageView) view).getUserId();
                    String userName = ((HeadImageView) view).getUserName();
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(InterviewLiveActivity.this.getPageContext().getPageActivity(), userId, userName)));
                }
            } else if (view.getId() == R.id.user_name) {
                // The id and name come from view tags. Each one stays null when its tag is missing
                // or is not a String, and the profile message is still sent.
                String userId = null;
                String userName = null;
                if (view.getTag(R.id.space_key_user_id) instanceof String) {
                    userId = (String) view.getTag(R.id.space_key_user_id);
                }
                if (view.getTag(R.id.space_key_user_name) instanceof String) {
                    userName = (String) view.getTag(R.id.space_key_user_name);
                }
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(InterviewLiveActivity.this.getPageContext().getPageActivity(), userId, userName)));
            } else if (view.getId() == R.id.friend_question_container) {
                AdStatParams.logEvent("c10728", null);
                InterviewLiveActivity.this.openSubPbFromView(view);
            } else if (view.getId() == R.id.danmu_switch) {
                // Flips the model's danmu flag, swaps the switch icon, and stops or restarts the
                // loop. onResume and modelCallback read the same flag, so an off switch also stops
                // later resumes from restarting the loop and stops new danmu data being fed.
                if (InterviewLiveActivity.this.interviewModel != null) {
                    if (InterviewLiveActivity.this.interviewModel.getNeedDanmu() == InterviewLiveModel.NEED_DANMU) {
                        AdStatParams.logEvent("c10724", "0");
                        InterviewLiveActivity.this.interviewModel.setNeedDanmu(InterviewLiveModel.DONT_NEED_DANMU);
                        SkinManager.setImageResource(InterviewLiveActivity.this.liveView.getDanmuSwitch(), R.drawable.icon_danmu_off);
                        if (InterviewLiveActivity.this.danmuController != null) {
                            InterviewLiveActivity.this.danmuController.stop();
                        }
                    } else {
                        AdStatParams.logEvent("c10724", "1");
                        InterviewLiveActivity.this.interviewModel.setNeedDanmu(InterviewLiveModel.NEED_DANMU);
                        SkinManager.setImageResource(InterviewLiveActivity.this.liveView.getDanmuSwitch(), R.drawable.icon_danmu_on);
                        if (InterviewLiveActivity.this.danmuController != null) {
                            InterviewLiveActivity.this.danmuController.startLoop();
                        }
                    }
                }
            } else if (view.getId() == R.id.tail_image_view) {
                // The tail image view carries its TbRichTextData as its plain tag. Any other tag
                // type is ignored.
                if (view.getTag() instanceof TbRichTextData) {
                    openImageViewer((TbRichTextData) view.getTag());
                }
            } else {
                InterviewLiveActivity.this.liveView.collapseEditor();
            }
        }

        // Uses the big source first and falls back to the plain source. If both are empty, nothing
        // opens. It builds a one-item list and a map keyed by that same url. urlType is 17 for CDN
        // images and 18 otherwise. The viewer opens at index 0 with the title count fixed at 1.
        private void openImageViewer(TbRichTextData tbRichTextData) {
            TbRichTextImageInfo imageInfo = tbRichTextData.getImageInfo();
            if (imageInfo != null) {
                ArrayList arrayList = new ArrayList();
                String forumName = InterviewLiveActivity.this.interviewModel.getForumName();
                String forumId = InterviewLiveActivity.this.interviewModel.getForumId();
                String threadId = InterviewLiveActivity.this.interviewModel.getThreadId();
                boolean isCdn = imageInfo.isFromCdn();
                String imageUrl = imageInfo.getBigSrc();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = imageInfo.getSrc();
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    arrayList.add(imageUrl);
                    ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                    ImageUrlData imageUrlData = new ImageUrlData();
                    imageUrlData.imageUrl = imageUrl;
                    imageUrlData.urlType = isCdn ? 17 : 18;
                    imageUrlData.originalUrl = imageInfo.getOriginalSrc();
                    imageUrlData.originalSize = imageInfo.getOriginalSize();
                    imageUrlData.mIsShowOrigonButton = imageInfo.isShowOriginalButton();
                    imageUrlData.postId = 0L;
                    imageUrlData.mIsReserver = false;
                    imageUrlData.mIsSeeHost = false;
                    concurrentHashMap.put(imageUrl, imageUrlData);
                    ImageViewerConfig imageViewerConfig = new ImageViewerConfig(InterviewLiveActivity.this.getPageContext().getPageActivity());
                    imageViewerConfig.createConfig(arrayList, 0, forumName, forumId, threadId, isCdn, "", true, concurrentHashMap, false, false, true);
                    imageViewerConfig.setFixCountInTitle(1);
                    InterviewLiveActivity.this.sendMessage(new CustomMessage(2010000, imageViewerConfig));
                }
            }
        }
    };
    /**
     * Called by the model after every load attempt. The loading view and pull refresh end on every
     * result, whether it succeeded or failed. The editor tools become visible only when the live
     * status is 1 or 2. Pull-to-refresh, which calls loadForward, stays enabled only while the
     * model reports more data.
     */
    private InterviewLiveModel.ResultListener modelCallback = new InterviewLiveModel.ResultListener() {
        @Override
        public void onResult(int errorCode, String errorString, InterviewData interviewData) {
            InterviewLiveActivity.this.hideLoadingView(InterviewLiveActivity.this.liveView.getRootView());
            InterviewLiveActivity.this.liveView.completePullRefresh();
            if (InterviewLiveActivity.this.interviewModel.getLiveStatus() == 2 || InterviewLiveActivity.this.interviewModel.getLiveStatus() == 1) {
                InterviewLiveActivity.this.liveView.showEditorTools();
            }
            if (InterviewLiveActivity.this.interviewModel.isHasMore()) {
                InterviewLiveActivity.this.liveView.setPullRefreshEnabled(true);
            } else {
                InterviewLiveActivity.this.liveView.setPullRefreshEnabled(false);
            }
            if (interviewData != null) {
                InterviewLiveActivity.this.liveView.getListView().setVisibility(View.VISIBLE);
                InterviewLiveActivity.this.liveView.getDanmuContainer().setVisibility(View.VISIBLE);
                InterviewLiveActivity.this.liveView.setData(interviewData);
                // The danmu list is passed on only while danmu is on. The thread id from task info
                // goes to the controller whenever task info is present.
                if (InterviewLiveActivity.this.interviewModel.getNeedDanmu() == InterviewLiveModel.NEED_DANMU) {
                    InterviewLiveActivity.this.danmuController.setData(interviewData.getDanmuList());
                }
                if (interviewData.getTaskInfo() != null) {
                    InterviewLiveActivity.this.danmuController.setThreadId(interviewData.getTaskInfo().getThreadId());
                }
                InterviewLiveActivity.this.hasLoadedData = true;
            } else if (!InterviewLiveActivity.this.hasLoadedData) {
                InterviewLiveActivity.this.liveView.getListView().setVisibility(View.GONE);
                InterviewLiveActivity.this.liveView.getDanmuContainer().setVisibility(View.GONE);
                InterviewLiveActivity.this.showNetRefreshView(InterviewLiveActivity.this.liveView.getRootView(), InterviewLiveActivity.this.getPageContext().getResources().getString(R.string.interview_load_error, errorString, Integer.valueOf(errorCode)), true);
                InterviewLiveActivity.this.setNetRefreshViewEmotionDefMarginTop();
            }
            // This also clears a retry view left over from an earlier failure once data has
            // arrived.
            if (InterviewLiveActivity.this.hasLoadedData) {
                InterviewLiveActivity.this.hideNetRefreshView(InterviewLiveActivity.this.liveView.getRootView());
            }
        }
    };
    /**
     * Attached to the voice tool only by bindVoiceMessage. It replaces the tool's normal click
     * with a toast.
     */
    private View.OnClickListener voiceMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InterviewLiveActivity.this.showToast(InterviewLiveActivity.this.voiceMessage);
        }
    };
    private PbEditorListener editorToolsCallback = new PbEditorListener() {
        @Override
        public void onPostWriteStart() {
            InterviewLiveActivity.this.liveView.showProgress();
        }
    };
    /**
     * On message 2004010 it recomputes the animated state from whether the editor holds content.
     * It then refreshes the comment container with false, whereas a successful post passes true.
     */
    private CustomMessageListener editorRefreshListener = new CustomMessageListener(2004010) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null) {
                if (InterviewLiveActivity.this.editor != null) {
                    InterviewLiveActivity.this.liveView.setShowAnimated(InterviewLiveActivity.this.editor.hasContent());
                }
                InterviewLiveActivity.this.liveView.updateCommentContainer(false);
            }
        }
    };
    /**
     * Receives every post outcome from the editor. Voice playback stops and the progress view
     * hides first. Without callback data the error code stays -1 and the message stays empty.
     */
    private final NewWriteModel.WriteCallback writeCallback = new NewWriteModel.WriteCallback() {
        @Override
        public void callback(boolean isSuccess, PostWriteCallBackData postWriteCallBackData, VcodeInfoData vcodeData, WriteData writeData, AntiData antiData) {
            InterviewLiveActivity.this.stopVoicePlay();
            InterviewLiveActivity.this.liveView.hideProgress(isSuccess);
            String errorString = "";
            int errorCode = -1;
            if (postWriteCallBackData != null) {
                errorCode = postWriteCallBackData.getErrorCode();
                errorString = postWriteCallBackData.getErrorString();
            }
            // On success the editor collapses, then an anti dialog or a write toast is shown. When
            // writeData exists, a reload is scheduled 3000 ms later and event c10720 is logged
            // with errno 0.
            if (isSuccess) {
                InterviewLiveActivity.this.liveView.onProgressHidden();
                if (InterviewLiveActivity.this.editor != null) {
                    InterviewLiveActivity.this.liveView.setShowAnimated(InterviewLiveActivity.this.editor.hasContent());
                }
                InterviewLiveActivity.this.liveView.collapseEditor();
                InterviewLiveActivity.this.liveView.updateCommentContainer(true);
                InterviewLiveActivity.this.showWriteAntiOrError(antiData, postWriteCallBackData);
                if (writeData != null) {
                    SafeHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InterviewLiveActivity.this.interviewModel != null) {
                                InterviewLiveActivity.this.interviewModel.LoadData();
                            }
                        }
                    }, 3000L);
                    if (InterviewLiveActivity.this.interviewModel != null) {
                        TiebaStatic.log(new StatisticItem("c10720").addParam("errno", "0").addParam("fid", InterviewLiveActivity.this.interviewModel.getForumId()).addParam("tid", InterviewLiveActivity.this.interviewModel.getThreadId()).addParam("taskid", InterviewLiveActivity.this.interviewModel.getTaskId()));
                    }
                }
            } else if (vcodeData == null && errorCode != 227001) {
                InterviewLiveActivity.this.handleWriteError(errorCode, antiData, errorString);
                if (InterviewLiveActivity.this.interviewModel != null) {
                    TiebaStatic.log(new StatisticItem("c10720").addParam("errno", "1").addParam("fid", InterviewLiveActivity.this.interviewModel.getForumId()).addParam("tid", InterviewLiveActivity.this.interviewModel.getThreadId()).addParam("taskid", InterviewLiveActivity.this.interviewModel.getTaskId()));
                }
            }
        }
    };
    /**
     * Pulling the list loads more through loadForward. The result comes back through
     * modelCallback, which ends the refresh.
     */
    private final PullRefreshView.ListPullRefreshListener pullRefreshListener = new PullRefreshView.ListPullRefreshListener() {
        @Override
        public void onListPullRefresh(boolean isPulled) {
            InterviewLiveActivity.this.interviewModel.loadForward();
        }
    };
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // A touch drag or a fling collapses the editor. Returning to idle does nothing.
            if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                InterviewLiveActivity.this.liveView.collapseEditor();
            }
        }
    };

    /**
     * Stores the voice message even when it is empty. The click override is attached only when the
     * message is non-empty and editor tool id 6 exists. That tool is cast to View, so it must be
     * one.
     */
    public void bindVoiceMessage(AntiData antiData) {
        if (antiData != null && this.editor != null) {
            this.voiceMessage = antiData.getVoice_message();
            if (!StringUtils.isNull(this.voiceMessage) && this.editor != null && this.editor.getEditorTools() != null) {
                EditorToolItem voiceTool = this.editor.getEditorTools().findToolById(6);
                if (voiceTool != null && !TextUtils.isEmpty(this.voiceMessage)) {
                    ((View) voiceTool).setOnClickListener(this.voiceMessageClickListener);
                }
            }
        }
    }

    /**
     * Dereferences editor without a check, so it may be called only after initEditor has run in
     * onCreate.
     */
    public void applyAntiData(AntiData antiData) {
        this.editor.setAntiData(antiData);
    }

    /**
     * The thread data always reaches the editor, even when it is null. The editor builder's forum
     * id and name change only for non-null data.
     */
    public void applyForumInfo(TaskInfoData threadInfoData) {
        this.editor.setThreadData(threadInfoData);
        if (threadInfoData != null) {
            this.editorBuilder.setForumId(threadInfoData.getForumId());
            this.editorBuilder.setForumName(threadInfoData.getForumName());
        }
    }

    /**
     * Does nothing unless both arguments are non-null. Forbidden, vcode, bind-mobile and frozen
     * states show the anti dialog for a reply on the PB page and skip the toast. Any other state
     * shows the toast built from the error, pre and color messages.
     */
    private void showWriteAntiOrError(AntiData antiData, PostWriteCallBackData postWriteCallBackData) {
        if (antiData != null && postWriteCallBackData != null) {
            if (AntiHelper.isForbiddenState(antiData) || AntiHelper.isNeedVcodeState(antiData) || AntiHelper.isNeedBindMobileState(antiData) || AntiHelper.isFrozenState(antiData)) {
                AntiHelper.showAntiDialog(getPageContext().getPageActivity(), antiData, AntiHelper.OperationType.REPLY, PageType.PB);
                return;
            }
            WriteToastHelper.showWriteToast(getPageContext().getPageActivity(), postWriteCallBackData.getErrorString(), postWriteCallBackData.getPreMsg(), postWriteCallBackData.getColorMsg());
        }
    }

    /**
     * Anti error codes open the anti message, error code 230277 shows nothing, and every other
     * code shows errorString as a toast.
     */
    private void handleWriteError(int errorCode, AntiData antiData, String errorString) {
        if (AntiHelper.isAntiErrorCode(errorCode)) {
            AntiHelper.showAntiMessage(getPageContext().getPageActivity(), errorString);
        } else if (errorCode != 230277) {
            this.liveView.showToast(errorString);
        }
    }

    /**
     * Order matters here. The view must exist before the loading view and before initData, and the
     * model must exist before initEditor and before submitWithCallback reads the thread and task
     * ids. The editor tools are attached but hidden until modelCallback sees live status 1 or 2.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initUI();
        showLoadingView(this.liveView.getRootView(), true);
        this.voiceManager = new VoiceManager();
        this.voiceManager.onCreate(getPageContext());
        initData(bundle);
        initEditor(bundle);
        registerListener(this.editorRefreshListener);
        this.editor.submitWithCallback(this.interviewModel.getThreadId(), this.interviewModel.getTaskId());
        this.liveView.setEditorTools(this.editor.getEditorTools());
        this.liveView.hideEditorTools();
        showOriginalPostHint();
        registerListener(this.urlOpenListener);
        adjustResizeForSoftInput();
    }

    private void initEditor(Bundle bundle) {
        this.editorBuilder = new InterviewLiveEditorController();
        this.editorBuilder.setLiveModel(this.interviewModel);
        this.editorBuilder.setForumName(this.interviewModel.getForumName());
        this.editorBuilder.setForumId(this.interviewModel.getForumId());
        this.editor = (InterviewLiveWriteHelper) this.editorBuilder.build(getActivity());
        this.editor.setContext(this);
        this.editor.setPbEditListener(this.editorToolsCallback);
        this.editor.setWriteCallback(this.writeCallback);
        this.editor.initModels(this, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the empty view each time the activity becomes visible, before voice handling
        // resumes.
        this.liveView.refreshNoDataView();
        if (this.voiceManager != null) {
            this.voiceManager.onStart(getPageContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, so returning to this page from another screen always fetches
        // fresh data. The danmu loop restarts only when danmu is on.
        this.interviewModel.LoadData();
        if (this.interviewModel.getNeedDanmu() == InterviewLiveModel.NEED_DANMU && this.danmuController != null) {
            this.danmuController.startLoop();
        }
        if (this.voiceManager != null) {
            this.voiceManager.onResume(getPageContext());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.voiceManager != null) {
            this.voiceManager.onPause(getPageContext());
        }
        // Passes the current thread and task ids to the editor each time the activity pauses.
        this.editor.submitToTask(this.interviewModel.getThreadId(), this.interviewModel.getTaskId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onResume: the pending load is cancelled and the danmu loop is stopped while
        // the page is hidden.
        this.interviewModel.cancelLoadData();
        if (this.danmuController != null) {
            this.danmuController.stop();
        }
        if (this.voiceManager != null) {
            this.voiceManager.onStop(getPageContext());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // initData restores from this bundle through initWithBundle, and initEditor passes the
        // same bundle to the editor's initModels.
        this.interviewModel.saveToBundle(bundle);
        if (this.voiceManager != null) {
            this.voiceManager.onSaveInstanceState(getPageContext().getPageActivity());
        }
        this.editor.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the hint only if it has not yet run. The runnable is null if
        // showOriginalPostHint was never called.
        if (this.originalPostHintTask != null) {
            SafeHandler.getInstance().removeCallbacks(this.originalPostHintTask);
        }
        if (this.editor != null) {
            this.editor.onDestroy();
        }
        if (this.voiceManager != null) {
            this.voiceManager.onDestory(getPageContext());
        }
    }

    @Override
    public void enterExitAnimation() {
        ActivityPendingTransitionFactory.enterExitAnimation(getPageContext(), 0);
    }

    @Override
    public void closeAnimation() {
        // Transition 0 is used once, right after leaving for the original post, and the flag is
        // then reset. Every other close uses transition 1.
        if (this.returnToPb) {
            ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 0);
            this.returnToPb = false;
            return;
        }
        ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 1);
    }

    private void initUI() {
        this.liveView = new InterviewLiveView(this, this.viewClickListener);
        this.liveView.setRefreshListener(this.pullRefreshListener);
        this.liveView.setOnScrollListener(this.scrollListener);
        // Data is loaded when connectivity returns, and any pending load is cancelled when it is
        // lost.
        this.liveView.getNoNetworkView().addNetworkChangeListener(new NoNetworkView.NetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isAvailable) {
                if (isAvailable) {
                    InterviewLiveActivity.this.interviewModel.LoadData();
                } else {
                    InterviewLiveActivity.this.interviewModel.cancelLoadData();
                }
            }
        });
    }

    private void initData(Bundle bundle) {
        this.interviewModel = new InterviewLiveModel(this);
        // Danmu is turned on before the bundle or intent is read. A saved bundle takes precedence
        // over the launching intent. The result listener is attached only after the model is
        // initialized.
        this.interviewModel.setNeedDanmu(InterviewLiveModel.NEED_DANMU);
        if (bundle != null) {
            this.interviewModel.initWithBundle(bundle);
        } else {
            this.interviewModel.initWithIntent(getIntent());
        }
        this.interviewModel.setListener(this.modelCallback);
        RelativeLayout danmuRootView = this.liveView.getDanmuRootView();
        this.danmuController = new DanmuController(this, danmuRootView);
    }

    public void showOriginalPostHint() {
        // Repeated calls reuse one runnable and post it again with a 1000 ms delay. The setting
        // key defaults to true and is saved as false before the guide appears.
        if (this.originalPostHintTask == null) {
            this.originalPostHintTask = new Runnable() {
                @Override
                public void run() {
                    // The guide is shown only once
                    if (TbadkSettings.getInst().loadBoolean("show_interview_original_post_key", true)) {
                        TbadkSettings.getInst().saveBoolean("show_interview_original_post_key", false);
                        InterviewLiveActivity.this.liveView.showOriginalPostGuide();
                    }
                }
            };
        }
        SafeHandler.getInstance().postDelayed(this.originalPostHintTask, 1000L);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.liveView.onSkinTypeChanged(skinType);
    }

    @Override
    public VoiceManager getVoiceManager() {
        return this.voiceManager;
    }

    @Override
    public VoiceManager.VoicePlayView getPlayViewByModel(VoiceData.VoiceModel voiceModel) {
        return null;
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        reloadData();
    }

    /**
     * Called from the retry button. It hides the retry view and shows the loading view, and
     * modelCallback hides that again when the load finishes.
     */
    private void reloadData() {
        hideNetRefreshView(this.liveView.getRootView());
        showLoadingView(this.liveView.getRootView(), true);
        this.interviewModel.LoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 11001 resets the page. That path hides the list, the
        // danmu and the editor, shows the loading view, flags the model to fetch anti data and
        // task info again, and clears the editor's anti data. Android calls onResume after this
        // method, and onResume reloads the data. The editor receives every result, whatever the
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11001:
                    this.liveView.getListView().setVisibility(View.GONE);
                    this.liveView.getDanmuContainer().setVisibility(View.GONE);
                    this.liveView.hideEditorTools();
                    showLoadingView(this.liveView.getRootView(), true);
                    this.interviewModel.setNeedAnti(InterviewLiveModel.NEED_ANTI);
                    this.interviewModel.setNeedTaskInfo(InterviewLiveModel.NEED_TASK_INFO);
                    this.editor.setAntiData(null);
                    break;
            }
        }
        this.editor.onActivityResult(requestCode, resultCode, intent);
    }

    private void stopVoicePlay() {
        if (this.voiceManager != null) {
            this.voiceManager.stopPlay();
        }
    }

    @Override
    public ListView getListView() {
        // Returns null while the view has not yet been built.
        if (this.liveView != null) {
            return this.liveView.getListView();
        }
        return null;
    }

    @Override
    public int getRichTextViewId() {
        // Returns 0 while the view has not yet been built.
        if (this.liveView != null) {
            return this.liveView.getContentViewId();
        }
        return 0;
    }

    @Override
    public ObjectPool<ImageView> getImageViewPool() {
        return null;
    }

    @Override
    public ObjectPool<TextView> getTextViewPool() {
        // Created on first request with size 8 and reused afterwards.
        if (this.textViewPool == null) {
            this.textViewPool = TbRichTextView.createTextViewPool(getPageContext().getPageActivity(), 8);
        }
        return this.textViewPool;
    }

    @Override
    public ObjectPool<GifView> getGifViewPool() {
        return null;
    }

    @Override
    public ObjectPool<View> getVoiceViewPool() {
        if (this.playVoicePool == null) {
            // Pooled PlayVoiceBntNew buttons are created in NORMAL mode. They are reset both when
            // returned to the pool and when destroyed, so a reused button carries no earlier
            // state. Activation hands the view back unchanged.
            this.playVoicePool = new ObjectPool<>(new ObjectFactory<View>() {
                @Override
                public View createObject() {
                    return new PlayVoiceBntNew(InterviewLiveActivity.this.getPageContext().getPageActivity(), PlayVoiceBntNew.PLAY_TYPE.NORMAL);
                }

                @Override
                public void destroyObject(View view) {
                    ((PlayVoiceBntNew) view).reset();
                }

                @Override
                public View activateObject(View view) {
                    return view;
                }

                @Override
                public View passivateObject(View view) {
                    ((PlayVoiceBntNew) view).reset();
                    return view;
                }
            }, 8, 0);
        }
        return this.playVoicePool;
    }

    @Override
    public ObjectPool<LinearLayout> getLinearLayoutPool() {
        return null;
    }

    @Override
    public ObjectPool<RelativeLayout> getRelativeLayoutPool() {
        return null;
    }

    @Override
    public void onUserClicked(Context context, String str) {
        // Opens the profile with only the user id. The name is passed as null.
        sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(getPageContext().getPageActivity(), str, null)));
    }

    @Override
    public void onLinkClicked(Context context, String str) {
        UrlRouter.getInstance().openUrl(getPageContext(), new String[]{str});
    }

    /**
     * Phone, email, video, link button and topic clicks do nothing on this page.
     */
    @Override
    public void onPhoneClicked(Context context, String str) {
    }

    @Override
    public void onEmailClicked(Context context, String str) {
    }

    @Override
    public void onVideoClicked(Context context, String str) {
    }

    @Override
    public void onLinkButtonClicked(Context context, String str, String str2) {
    }

    @Override
    public void onTopicClicked(Context context, String str) {
    }

    /**
     * Only the group badge and friend question views are handled. Their tag is cast straight to
     * SparseArray, so it must be one or null. The post id and sub post id are read from the
     * space_key_feed_forum_id and space_key_feed_forum_name slots when they hold Long values, and
     * are empty otherwise. When the two match, for example both 123 or both missing, the sub post
     * id and user name are cleared before the sub page opens.
     */
    private void openSubPbFromView(View view) {
        if (view != null && (view.getId() == R.id.group_badge_icon || view.getId() == R.id.friend_question_container)) {
            SparseArray sparseArray = (SparseArray) view.getTag();
            if (sparseArray != null) {
                String postId = sparseArray.get(R.id.space_key_feed_forum_id) instanceof Long ? sparseArray.get(R.id.space_key_feed_forum_id).toString() : "";
                String subPostId = sparseArray.get(R.id.space_key_feed_forum_name) instanceof Long ? sparseArray.get(R.id.space_key_feed_forum_name).toString() : "";
                String userName = sparseArray.get(R.id.space_key_user_name) instanceof String ? (String) sparseArray.get(R.id.space_key_user_name) : "";
                if (postId.equals(subPostId)) {
                    userName = null;
                    subPostId = null;
                }
                sendMessage(new CustomMessage(2002001, new SubPbActivityConfig(getPageContext().getPageActivity()).createSubPbActivityConfig(this.interviewModel.getThreadId(), postId, null, true, userName, true, subPostId, 0, null, null, false)));
            }
        }
    }
}
