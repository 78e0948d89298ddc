package com.baidu.tieba.interviewlive;

import android.view.View;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tieba.interviewlive.adapter.BaseInterviewAdapter;
import com.baidu.tieba.interviewlive.adapter.InterviewPicAdapter;
import com.baidu.tieba.interviewlive.adapter.InterviewTextAdapter;
import com.baidu.tieba.interviewlive.adapter.InterviewTextAnswerAdapter;
import com.baidu.tieba.interviewlive.adapter.InterviewVoiceAdapter;
import com.baidu.tieba.interviewlive.adapter.InterviewVoiceAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds interview items to the typed list view. Each adapter is registered under the matching
 * InterviewItem type id, so the list routes every item by its getType result.
 */
public class InterviewListController
{
	private InterviewLiveActivity activity;
	private BdTypeListView mListView;

	// Adapters for different types of interview content
	private InterviewTextAdapter singleTextAdapter;
	private InterviewTextAnswerAdapter pairTextAdapter;
	private InterviewVoiceAdapter singlePicAdapter;
	private InterviewVoiceAnswerAdapter pairPicAdapter;
	private InterviewPicAdapter mixAdapter;
	private View.OnClickListener clickListener;
	private List<TypeAdapter> mAdapters = new ArrayList<TypeAdapter>();

	// List of interview data items
	List<ListItemData> mDataList = new ArrayList<ListItemData>();

	public InterviewListController(InterviewLiveActivity activity, BdTypeListView listView)
	{
		this.activity = activity;
		mListView = listView;
		initAdapters();
	}

	/**
	 * Initializes all adapter objects for different content types
	 */
	public void initAdapters()
	{
		
		// Initialize adapters with their respective content types and IDs
		singleTextAdapter = new InterviewTextAdapter(activity.getPageContext().getPageActivity(), InterviewItem.TYPE_SINGLE_TEXT);
		pairTextAdapter = new InterviewTextAnswerAdapter(activity.getPageContext().getPageActivity(), InterviewItem.TYPE_PAIR_TEXT);
		singlePicAdapter = new InterviewVoiceAdapter(activity.getPageContext().getPageActivity(), InterviewItem.TYPE_SINGLE_PIC);
		pairPicAdapter = new InterviewVoiceAnswerAdapter(activity.getPageContext().getPageActivity(), InterviewItem.TYPE_PAIR_PIC);
		mixAdapter = new InterviewPicAdapter(activity.getPageContext().getPageActivity(), InterviewItem.TYPE_SINGLE_MIX);
		
		// Every type that InterviewItem.getType can return has an adapter in this list. All of
		// them are added before the single addAdapters call.
		mAdapters.add(mixAdapter);
		mAdapters.add(singlePicAdapter);
		mAdapters.add(pairPicAdapter);
		mAdapters.add(pairTextAdapter);
		mAdapters.add(singleTextAdapter);

		mListView.addAdapters(mAdapters);
	}

	/**
	 * Sets the interview data and updates the list view
	 *
	 * @param items The list of interview items to display
	 */
	public void setData(List<InterviewItem> items)
	{
		// Null or empty input leaves the list and the data it already shows unchanged, so an empty
		// refresh never clears rows.
		if (items != null && items.size() > 0 && mListView != null)
		{
			mListView.setVisibility(View.VISIBLE);

			int listSize = items.size();
			for (int i = 0; i < listSize; i++)
			{
				// Set last message time for proper timeline display
				// (will set dateText in InterviewContent)
				if (i >= 1 && items.get(i) != null && items.get(i).getAnswer() != null && items.get(i - 1) != null && items.get(i - 1).getAnswer() != null )
				{
					items.get(i).getAnswer().setLastMsgTime(items.get(i - 1).getAnswer().getCreateTime());
				}

			}

			// The list holds the same item objects that were updated above. mDataList is cleared
			// and refilled so the view keeps the controller's own list.
			mDataList.clear();
			mDataList.addAll(items);

			mListView.setData(mDataList);
		}
	}

	/**
	 * Sets click listener for all adapters
	 *
	 * @param listener The click listener to use for views
	 */
	public void setOnClickListener(View.OnClickListener listener)
	{
		clickListener = listener;
		if (mAdapters == null || mAdapters.size() == 0)
		{
			return;
		}
		for (TypeAdapter adapter : mAdapters)
		{
			if (adapter instanceof BaseInterviewAdapter)
			{
				((BaseInterviewAdapter) adapter).setOnClickListener(listener);
			}
		}
	}

}
