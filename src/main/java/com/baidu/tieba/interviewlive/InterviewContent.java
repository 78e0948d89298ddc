package com.baidu.tieba.interviewlive;

import android.content.Context;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextView;

import java.util.Calendar;

import tbclient.GetInterview.InterviewInfo;

/**
 * Model object representing a piece of interview content (question or answer)
 * Each interview item can have a question and/or answer
 */
public class InterviewContent
{
	// Rich text content (actual interview text/media)
	private TbRichText richText = null;
	// Timestamp of the last message (for grouping messages by time)
	private long lastMsgTime = 0;

	// Main post ID this content belongs to
	private long mainPid = 0;
	// Post ID of this specific content item
	private long postId = 0;
	// Creation timestamp of this content
	private long createTime = 0;
	// Author metadata
	private MetaData author = new MetaData();
	// Content type from the protobuf
	private int type = 0;

	/**
	 * Sets the last message time for timeline grouping
	 * @param lastMsgTime Timestamp of the previous message
	 */
	public void setLastMsgTime(long lastMsgTime)
	{
		// Given in seconds, like createTime. A value of 0 means there is no previous message, and
		// the date is then shown.
		this.lastMsgTime = lastMsgTime;
	}

	/** Returns main post ID this content belongs to **/
	public long getMainPid()
	{
		return mainPid;
	}

	/** Returns post ID of this specific content item **/
	public Long getPostId()
	{
		return postId;
	}

	/** Returns the rich text content **/
	public TbRichText getRichText()
	{
		return richText;
	}

	/** Returns creation timestamp of this content **/
	public Long getCreateTime()
	{
		return createTime;
	}

	/** Returns author metadata **/
	public MetaData getAuthor()
	{
		return author;
	}

	/** Returns content type **/
	public int getType()
	{
		return type;
	}

	public void fill(InterviewInfo info, Context context)
	{
		if (info != null)
		{
			mainPid = info.main_pid;
			postId = info.post_id;
			richText = TbRichTextView.parseRichText(context, info.content, false);
			createTime = info.create_time;
			// A fresh MetaData is created on each fill, so nothing parsed into an earlier author
			// carries over.
			author = new MetaData();
			author.parserProtobuf(info.author);
			type = info.type;
		}

	}

	private boolean shouldShowDate()
	{
		boolean shouldShow;

		// createTime is in seconds. Values under 1000 count as unset, so a zero or missing time
		// never shows a date.
		if (createTime < 1000)
		{
			shouldShow = false;
		}
		else if (lastMsgTime == 0)
		{
			// This is the first interview item
			shouldShow = true;
		}
		else if (createTime - lastMsgTime >= 300)
		{
			// 5 minutes between messages, shows a new date
			shouldShow = true;
		}
		else
		{
			// less than 5 minutes, no need to show time
			shouldShow = false;
		}

		return shouldShow;
	}

	public String getDateText()
	{
		if (!shouldShowDate())
		{
			return "";
		}

		String dateString;

		// Creation time
		final Calendar createCalendar = Calendar.getInstance();
		// Converts seconds to the milliseconds that Calendar expects.
		createCalendar.setTimeInMillis(createTime * 1000);

		// Now time
		final Calendar nowCalendar = Calendar.getInstance();
		nowCalendar.setTimeInMillis(System.currentTimeMillis());

		// If is today, shows only time
		if (nowCalendar != null && createCalendar != null && nowCalendar.get(Calendar.YEAR) == createCalendar.get(Calendar.YEAR) && nowCalendar.get(Calendar.DAY_OF_YEAR) == createCalendar.get(Calendar.DAY_OF_YEAR))
		{
			dateString = StringHelper.getTimeString(createCalendar.getTime());
		}
		else
		{
			// not today, shows date and time
			dateString = StringHelper.getDateTimeString(createCalendar.getTime());
		}

		return dateString;
	}

}
