package com.baidu.tieba.interviewlive;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.guide.Guide;
import com.baidu.adp.lib.guide.GuideComponent;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.TaskInfoData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.stats.AdStatParams;

/**
 * View class for interview live activity.
 * Handles UI components including:
 * - Navigation bar
 * - List view for interview content
 * - Danmu (barrage) views
 * - Editor tools for user comments
 * - New message indicator
 */
public class InterviewLiveView
{
	private InterviewLiveActivity activity;
	private RelativeLayout mRootView;
	private BdTypeListView listView;
	private PullRefreshView mPullView = null;
	private InterviewListController listController;
	private LinearLayout commentContainer = null;

	// Danmu (barrage) UI components
	private RelativeLayout danmuRootView;
	private View danmuContainer;
	private ImageView danmuSwitch;

	// Navigation bar
	private NavigationBar navigationBar;

	// Danmu background image
	private TbImageView danmuBg;
	
	// No data view that shows when there's no content
	private NoDataView mNoDataView = null;

	// No network view that shows when there's no connection
	private NoNetworkView noNetworkView;

	// New message indicator layout and components
	private LinearLayout newMessageLayout;
	private ImageView newMessageArrow;
	private TextView newMessageText;
	private boolean newMessageVisible = false; // Whether new message indicator is showing
	private boolean keyboardShown = false; // Whether keyboard is shown

	private boolean showAnimated;
	// Editor tools for user comments
	private EditorTools editorTools;

	// Animations for new message indicator
	private Animation slideInAnimation = null;
	private Animation slideOutAnimation = null;

	// Original Post button in navigation bar
	private TextView originalPostButton;

	public InterviewLiveView(InterviewLiveActivity activity, View.OnClickListener listener)
	{
		this.activity = activity;

		// Inflate main layout
		mRootView = (RelativeLayout) LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(R.layout.interviewlive_activity, null);
		// Becomes the content view before any activity.findViewById call, because the init methods
		// below look their views up through the activity.
		this.activity.setContentView(mRootView);

		// Initialize UI components
		initNavigationBar();
		initCommentContainer();
		initDanmuViews();

		// Initialize no network view
		noNetworkView = (NoNetworkView) this.activity.findViewById(R.id.no_network_view);

		// Dismiss keyboard when tapping on the root view
		mRootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				collapseEditor();
			}
		});

		// Prepare dimensions for no data view
		int offsetY = UiUtils.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.interview_nodata_img_offset);
		int offsetTxtY = UiUtils.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.interview_nodata_text_offset);
		// Create no data view that shows when there's no content
		mNoDataView = NoDataViewFactory.createNoDataView(this.activity.getPageContext().getPageActivity(), null, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA, -1, offsetY, -1, offsetTxtY), NoDataViewFactory.TextOption.fromStringIds(R.string.no_interview, R.string.check_interview_later), null);   
		// Taps on the no-data view go to the same listener that is handed to the list adapters.
		mNoDataView.setOnClickListener(listener);
		// Initialize main list view
		listView = (BdTypeListView) this.activity.findViewById(R.id.interview_live_list);
		mPullView = new PullRefreshView(this.activity.getPageContext());
		listView.setPullRefresh(mPullView);

		// Add footer to list view
		LinearLayout listFooter = new LinearLayout(this.activity.getPageContext().getPageActivity());
		listFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.interview_list_footer_height)));
		SkinManager.setBackgroundColor(listFooter, R.color.interview_footer_bg);
		// getCount() - 2 is used elsewhere in this class as the count of interview rows. That
		// relies on the list holding exactly two rows besides them, this footer being one of them.
		listView.addFooterView(listFooter);

		// Initialize list controller to manage adapters and data
		listController = new InterviewListController(this.activity, listView);
		listController.setOnClickListener(listener);

		// Hide the new message indicator once the list reaches the bottom
		listView.setOnSrollToBottomListener(new BdListView.OnScrollToBottomListener()
		{
			public void onScrollToBottom()
			{
				// Only acts while the indicator is up, so reaching the bottom again changes
				// nothing.
				if (newMessageVisible)
				{
					newMessageLayout.startAnimation(slideOutAnimation);
					newMessageLayout.setVisibility(View.GONE);
					newMessageVisible = false;
				}		
			}
		});

		// Track keyboard state to properly show/hide UI elements
		listView.setOnkbdStateListener(new BdListView.OnKeyboardStateListener()
		{

			@Override
			public void onKeyboardStateChanged(int state)
			{
				// Only -3 and -2 are handled. Any other state leaves keyboardShown and the
				// indicator as they were.
				if (state == -3)
				{
					// Keyboard is shown, hide new message indicator
					keyboardShown = true;
					if (newMessageVisible)
					{
						// newMessageVisible stays true while the keyboard hides the indicator, so
						// the -2 branch can bring it back.
						newMessageLayout.setVisibility(View.GONE);
					}
				}
				else if (state == -2)
				{
					// Keyboard is hidden, show the new message indicator again after a delay
					keyboardShown = false;
					if (newMessageVisible)
					{
						com.baidu.adp.lib.safe.SafeHandler.getInstance().postDelayed(new Runnable()
						{
							public void run()
							{
								if (newMessageVisible && !keyboardShown)
									newMessageLayout.setVisibility(View.VISIBLE);
							}
						}, 200);
					}
				}
			}
		});

		// Initialize new message indicator
		initNewMessageViews();

		// Show data usage warning if on mobile data
		showWifiWarning();
	}

	/** Returns the no network view **/
	public NoNetworkView getNoNetworkView()
	{
		return noNetworkView;
	}

	/**
	 * Initializes the navigation bar with back button and title
	 */
	private void initNavigationBar()
	{
		// Initialize navigation bar
		navigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
		navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Return to previous activity when back button is clicked
				activity.finish();
			}
		});

		// Set title
		navigationBar.setTitleText(R.string.interview_live_title);
		// Stored so that showOriginalPostGuide can anchor its tip to this button. Clicks go to the
		// activity's shared listener, the same one the danmu switch uses.
		originalPostButton = navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getResources().getString(
				R.string.originalpost), activity.viewClickListener);
	}

	/** Returns the Original Post button control **/
	public TextView getOriginalPostButton()
	{
		return originalPostButton;
	}

	/**
	 * Initializes the comment container that holds the editor tools
	 */
	private void initCommentContainer()
	{
		// Make editor tool container visible
		commentContainer = (LinearLayout) mRootView.findViewById(R.id.interview_comment_container);
		commentContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Initializes the danmu (barrage) views and sets up click listeners
	 */
	private void initDanmuViews()
	{
		// Get references to danmu UI elements
		danmuContainer = activity.findViewById(R.id.danmucontainer);
		danmuRootView = (RelativeLayout) activity.findViewById(R.id.danmu_root_view);
		danmuSwitch = (ImageView) activity.findViewById(R.id.danmu_switch);

		// Set initial danmu switch appearance, as the image the switch later swaps
		SkinManager.setImageResource(danmuSwitch, R.drawable.icon_danmu_on);
		danmuSwitch.setClickable(true);
		danmuSwitch.setOnClickListener(activity.viewClickListener);

		// Initialize danmu background image
		danmuBg = (TbImageView) activity.findViewById(R.id.danmu_bg);
	}

	/**
	 * Initializes new message indicator components and animations
	 */
	private void initNewMessageViews()
	{
		// Get references to new message UI elements
		newMessageLayout = (LinearLayout) activity.findViewById(R.id.new_message_layout);
		SkinManager.setBackgroundResource(newMessageLayout, R.drawable.pb_interview_live_new_msg_selector);
		newMessageArrow = (ImageView) newMessageLayout.findViewById(R.id.new_message_arrow);
		SkinManager.setImageResource(newMessageArrow, R.drawable.icon_new_arrow_n);
		newMessageText = (TextView) newMessageLayout.findViewById(R.id.new_message_text);
		SkinManager.setViewTextColor(newMessageText, R.color.interview_member_text);

		newMessageLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Scroll to bottom of list and hide new message indicator when clicked
				AdStatParams.sendStat("c10723", null);
				// Index getCount() - 2 is the row just before the last row, which is the footer
				// added in the constructor.
				listView.setSelection(listView.getCount() - 2);
				newMessageLayout.startAnimation(slideOutAnimation);
				newMessageLayout.setVisibility(View.GONE);
				newMessageVisible = false;
			}
		});

		// Create sliding animations for new message indicator
		slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
		slideInAnimation.setDuration(400);
		slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
		slideOutAnimation.setDuration(400);
	}

	/**
	 * Shows the original post guide tip
	 */
	public void showOriginalPostGuide()
	{
		com.baidu.adp.lib.guide.GuideBuilder guideBuilder = new com.baidu.adp.lib.guide.GuideBuilder();
		guideBuilder.setTargetView(originalPostButton).setAlpha(128).setOutsideTouchable(false).setOverlayTarget(false);
		guideBuilder.addComponent(new GuideComponent()
		{

			public View getView(LayoutInflater layoutInflater)
			{
				View view = layoutInflater.inflate(R.layout.original_post_guide, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.guide_tip_arrow);
				TextView textView = (TextView) view.findViewById(R.id.guide_tip_content);
				SkinManager.setBackgroundResource(imageView, R.drawable.pic_tip_arrow);
				SkinManager.setBackgroundResource(textView, R.drawable.pic_tip);
				SkinManager.setViewTextColorWithMode(textView, R.color.interview_guide_text, 1);
				return view;
			}

			@Override
			public int getYOffset()
			{
				return -UiUtils.getDimens(activity.getActivity(), R.dimen.interview_guide_offset);
			}

			@Override
			public int getXOffset()
			{
				return 0;
			}

			@Override
			public int getFitPosition()
			{
				return Gravity.TOP;
			}

			@Override
			public int getAnchor()
			{
				return 4;
			}

		});
		Guide guide = guideBuilder.createGuide();
		guide.setAutoDismiss(false);
		guide.show(activity.getPageContext().getPageActivity());
	}

	/**
	 * Sets the editor tools for user comments
	 *
	 * @param tools The editor tools component
	 */
	public void setEditorTools(EditorTools tools)
	{
		editorTools = tools;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The editor is added to the container and given the app's current skin before initTools
		// runs.
		commentContainer.addView(editorTools, params);
		editorTools.onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
		if (editorTools != null)
		{
			editorTools.initTools();
		}

	}

	/**
	 * Hides the editor tools
	 */
	public void hideEditorTools()
	{
		if (editorTools != null)
		{
			editorTools.hide();
		}
	}


	/**
	 * Shows the editor tools
	 */
	public void showEditorTools()
	{
		if (editorTools != null)
		{
			editorTools.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the scroll listener for the list view
	 *
	 * @param l The scroll listener
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener l)
	{
		listView.setOnScrollListener(l);
	}

	/**
	 * Collapses the editor tools and associated UI elements
	 */
	public void collapseEditor()
	{
		if (editorTools != null)
		{
			// Hides both the tool panel and the soft keyboard. A tap on the root view calls this.
			editorTools.hideTools();
			editorTools.hideSoftKeyboard();
		}
	}

	/**
	 * Handles skin type changes throughout the UI
	 *
	 * @param skinType The new skin type identifier
	 */
	public void onSkinTypeChanged(int skinType)
	{
		if (mPullView != null)
		{
			mPullView.changeSkinType(skinType);
		}

		// Apply theme to various UI components
		activity.getLayoutMode().setNightMode(skinType == 1);
		activity.getLayoutMode().onModeChanged(mRootView);
		activity.getLayoutMode().onModeChanged(commentContainer);
		
		navigationBar.onChangeSkinType(activity.getPageContext(), skinType);
		if(mNoDataView != null)
		{
			mNoDataView.onChangeSkinType(activity.getPageContext(), skinType);
			SkinManager.setBackgroundColor(mNoDataView, R.color.interview_footer_bg);
		}
		noNetworkView.onChangeSkinType(activity.getPageContext(), skinType);
		SkinManager.setViewTextColor(originalPostButton, R.color.cp_cont_b);

	}

	/**
	 * Updates the view with interview data
	 *
	 * @param data The InterviewData containing items to display
	 */
	public void setData(InterviewData data)
	{
		if (data != null)
		{
			// Save previous item count and current scroll position
			int previousCount = listView.getCount() - 2;
			int firstVisibleItem = listView.getLastVisiblePosition() - 1;
			
			// Set list data through the list controller
			listController.setData(data.getInterviewList());
			// Update danmu background image if available
			updateDanmuBackground(data);
			// Follow-or-announce only happens when the new list is longer than before and back is
			// -1. Otherwise the data is just replaced. For example, 10 rows shown, 12 received and
			// back -1 gets through.
			if(data.getInterviewList() != null &&  data.getInterviewList().size() > 0 && data.getInterviewList().size() > previousCount && data.getBack() == InterviewLiveModel.REQUEST_BACKWARD)
			{
				// Follow new items if the list was at the bottom, otherwise show the new message indicator
				if(firstVisibleItem >= previousCount)
				{
					listView.setSelection(listView.getCount() -2);
				}
				else if(firstVisibleItem >= 0)
				{
					// The indicator is not slid in while the keyboard is up. The flag is still
					// set, so the keyboard listener reveals it once the keyboard closes.
					if(!keyboardShown && !newMessageVisible)
					{
						newMessageLayout.startAnimation(slideInAnimation);
						newMessageLayout.setVisibility(View.VISIBLE);
					}
					newMessageVisible=true;
				}
				else
				{
					listView.setSelection(listView.getCount() -2);
				}
			
			}
			// Runs after the list has its new data, so getCount below reflects it.
			updateNoDataView(data);
		}
	}

	/** Returns the root view of the activity **/
	public View getRootView()
	{
		return mRootView;
	}

	/**
	 * Sets the refresh listener for pull-to-refresh functionality
	 *
	 * @param listener The refresh listener callback
	 */
	public void setRefreshListener(PullRefreshView.ListPullRefreshListener listener)
	{
		mPullView.setListPullRefreshListener(listener);
	}

	/**
	 * Completes the pull-to-refresh action
	 */
	public void completePullRefresh()
	{
		listView.completePullRefresh();
	}

	/**
	 * Enables or disables pull-to-refresh functionality
	 *
	 * @param enabled Whether pull-to-refresh should be enabled
	 */
	public void setPullRefreshEnabled(boolean enabled)
	{
		mPullView.setPullEnabled(enabled);
	}

	/** Shows the progress bar **/
	public void showProgress()
	{
		activity.showProgressBar();
	}

	/**
	 * Hides the progress bar
	 *
	 * @param visible Not used
	 */
	public void hideProgress(boolean visible)
	{
		activity.hideProgressBar();
		onProgressHidden();
	}

	/**
	 * Empty hook called right after the progress bar hides.
	 */
	public void onProgressHidden(){}
	
	public void setShowAnimated(boolean value)
	{
		showAnimated = value;
	}

	/**
	 * Shows the comment container, using the faded or the plain variant depending on the show-animated flag
	 */
	public void updateCommentContainer(boolean animate)
	{
		if (commentContainer != null && commentContainer != null)
		{
		
			
			// Both variants fade in over 400 ms when animate is true, and both leave the container
			// VISIBLE.
			if(showAnimated)
			{
				showCommentContainerFaded(animate);
			}
			else 
			{
				showCommentContainer(animate);
			}
			
		}
	}
	
	public void showCommentContainerFaded(boolean shown)
	{
		if (commentContainer != null)
		{
			if( shown )
			{
				AlphaAnimation alpha = new AlphaAnimation(0, 1);
				alpha.setDuration(400);
				commentContainer.startAnimation(alpha);
			}
			commentContainer.setVisibility(View.VISIBLE);
		}
	}
	
	public void showCommentContainer(boolean shown)
	{
		if (commentContainer != null)
		{
			if( shown )
			{
				AlphaAnimation alpha = new AlphaAnimation(0, 1);
				alpha.setDuration(400);
				commentContainer.startAnimation(alpha);
			}
			commentContainer.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Shows a toast message to the user
	 *
	 * @param text The message to display
	 */
	public void showToast(String text)
	{
		activity.showToast(text);
	}

	/** Returns the ID of the content view **/
	public int getContentViewId()
	{
		return R.id.interview_content;
	}

	/** Returns the list view control **/
	public BdTypeListView getListView()
	{
		return listView;
	}

	/** Returns the root view for danmu (barrage) display **/
	public RelativeLayout getDanmuRootView()
	{
		return danmuRootView;
	}

	/** Returns the container for danmu view **/
	public View getDanmuContainer()
	{
		return danmuContainer;
	}

	/** Returns the danmu switch control **/
	public ImageView getDanmuSwitch()
	{
		return danmuSwitch;
	}

	/**
	 * Updates the danmu background image from task data
	 *
	 * @param data The InterviewData containing task information
	 */
	private void updateDanmuBackground(InterviewData data)
	{
		// Get task information
		TaskInfoData taskInfo = data.getTaskInfo();
		if (taskInfo != null)
		{
			// Get image URL and load it
			String bgImgUrl = taskInfo.getBgImageUrl();
			if (!StringUtils.isNull(bgImgUrl))
			{
				// The listener is set before startLoad, so a failed load falls back to the default
				// background.
				danmuBg.setScaleType(ImageView.ScaleType.FIT_XY);
				danmuBg.setEvent(new TbImageView.LoadEventListener()
				{

					@Override
					public void onCancel()
					{

					}

					@Override
					public void onComplete(String imgUrl, boolean isReady)
					{
						// If image load fails, use default background
						if (!isReady)
						{
							danmuBg.reset();
							danmuBg.setImageResource(R.drawable.danmu_default_bg);
						}
					}

				});
				danmuBg.startLoad(bgImgUrl, 17, false);
			}

		}
	}

	/**
	 * Shows a warning about data usage if on mobile data
	 */
	private void showWifiWarning()
	{
		// Show warning toast when the network is available but not wifi
		if (NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifi())
		{
			// Called only from the constructor, so the toast appears once per view.
			showToast(activity.getPageContext().getPageActivity().getString(R.string.no_wifi));
		}
	}

	private void updateNoDataView(InterviewData data)
	{
		if( data == null || data.getInterviewList() == null || data.getInterviewList().size() <= 0 )
		{
			// When no items arrive but rows are already listed, those rows are kept and the empty
			// view stays hidden.
			if(listView.getCount() - 2 > 0)
			{
				return;
			}
			showNoDataView();
		}
		else
		{
			if(mNoDataView.getVisibility() == View.VISIBLE)
			{
				mNoDataView.setVisibility(View.GONE);
				// The no-data view lives as a list header and is removed once items arrive.
				listView.removeHeaderView(mNoDataView);
			}
				
		}
	}
	private void showNoDataView()
	{
		mNoDataView.refresh(activity.getPageContext());
		// The header is removed before it is added, so repeated calls never stack the same header
		// twice.
		listView.removeHeaderView(mNoDataView);
		listView.addHeaderView(mNoDataView);
		mNoDataView.setVisibility(View.VISIBLE);
	}
	
	public void refreshNoDataView()
	{
		// Refreshes only while the view is actually on screen.
		if(mNoDataView.isShown())
			mNoDataView.refresh(activity.getPageContext());
	}
	
	
}
