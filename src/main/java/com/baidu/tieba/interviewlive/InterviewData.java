package com.baidu.tieba.interviewlive;

import android.content.Context;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.TaskInfoData;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetInterview.DanmuInfo;
import tbclient.GetInterview.DataRes;
import tbclient.GetInterview.InterviewDetail;

/**
 * Parsed result of an interview response. fill appends to the existing lists, so filling the same
 * object twice duplicates the danmu and interview items.
 */
public class InterviewData
{
	// List of interview items (questions and answers) displayed in the thread
	private List<InterviewItem> interviewList = new ArrayList<InterviewItem>();
	// List of danmu (barrage) comments
	private List<InterviewLiveDanmu> danmuList = new ArrayList<InterviewLiveDanmu>();
	// Task information, including the danmu background image URL
	private TaskInfoData taskInfo;
	// Anti-spam information
	private AntiData antiData;
	
	/**
	 * InterviewLiveView.setData follows or announces new items only when this is -1. It defaults
	 * to 0.
	 */
	private int back = 0;
	
	
	public int getBack() 
	{
		return back;
	}
	
	public void setBack(int back) 
	{
		this.back = back;
	}
	 
	/** Returns the list of danmu (barrage) comments **/
	public List<InterviewLiveDanmu> getDanmuList()
	{
		return danmuList;
	}
	
	/** Returns the list of interview items (questions and answers) displayed in the thread **/
	public List<InterviewItem> getInterviewList()
	{
		return interviewList;
	}
	
	public void setInterviewList(List<InterviewItem> interviewList)
	{
		// Replaces the list by reference. Later fill calls append into the list passed here.
		this.interviewList = interviewList;
	}
	
	public TaskInfoData getTaskInfo()
	{
		return taskInfo;
	}

	public AntiData getAntiData()
	{
		return antiData;
	}
	/**
	 * Populates this InterviewData object with response data
	 * @param response The DataRes protobuf containing interview data
	 */
	public void fill(DataRes response, Context context)
	{
		if (response != null)
		{
			// Parse danmu (barrage) comments
			List<DanmuInfo> danmuInfoList = response.danmu_list;
			if (danmuInfoList != null && danmuInfoList.size() > 0)
			{
				for (int i = 0; i < danmuInfoList.size(); i++)
				{
					InterviewLiveDanmu liveDanmu = new InterviewLiveDanmu();
					liveDanmu.parseFrom(danmuInfoList.get(i));
					danmuList.add(liveDanmu);
				}
			}
			
			// Parse interview list
			List<InterviewDetail> list = response.interview_list;
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					InterviewItem interviewItem = new InterviewItem();
					interviewItem.fill(list.get(i), context);
					interviewList.add(interviewItem);
				}
			}
			
			// Parse task info
			if (response.task_info != null)
			{
				// Created once and reused across fills, so each new task_info is parsed into the
				// same object.
				if (taskInfo == null)
				{
					taskInfo = new TaskInfoData();
				}
				taskInfo.parserProtobuf(response.task_info);
			}
	
			// Parse anti-spam information
			if (response.anti != null)
			{
				if (antiData == null)
				{
					antiData = new AntiData();
				}
				antiData.parserProtobuf(response.anti);
			}
		}

	}

}
