package com.baidu.tieba.interviewlive;

import android.content.Context;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;

import tbclient.GetInterview.InterviewDetail;

/**
 * Model object for an interview item, which holds one content or an answer paired with its question
 */
public class InterviewItem implements com.baidu.adp.widget.ListView.ListItemData
{

	// Static BdUniqueId objects for each list item type
	public final static BdUniqueId TYPE_SINGLE_TEXT = BdUniqueId.gen();
	public final static BdUniqueId TYPE_PAIR_TEXT = BdUniqueId.gen();
	public final static BdUniqueId TYPE_SINGLE_PIC = BdUniqueId.gen();
	public final static BdUniqueId TYPE_PAIR_PIC = BdUniqueId.gen();
	public final static BdUniqueId TYPE_SINGLE_MIX = BdUniqueId.gen();

	// Main content: the answer, or the question when there is no answer
	private InterviewContent answer = null;
	// Question content (present for paired interview items)
	private InterviewContent question = null;
	// Formatted date text for display (from answer content)
	private String dateText = "";
	
	/**
	 * Set from the detail's order_id by fill. It stays 0 until a non-null detail is filled.
	 */
	private long orderId = 0;

	/** Returns the main content, null before the item is filled **/
	public InterviewContent getAnswer()
	{
		return answer;
	}

	/** Returns question, null if not paired interview item **/
	public InterviewContent getQuestion()
	{
		return question;
	}

	public long getOrderId()
	{
		return orderId;
	}
	
	public String getDateText()
	{
		// The date is read again on every call because the answer's result depends on the current
		// time and on the previous message time, which the list controller sets after fill. The
		// stored field is only returned as is when there is no answer.
		if(answer != null)
		{
			dateText = answer.getDateText();
		}
		return dateText;
	}
	
	/**
	 * Fills this interview item with data from protobuf
	 * @param order The interview detail data from protobuf
	 * @param context Context for rich text creation
	 */
	public void fill(InterviewDetail order, Context context)
	{
		if (order != null)
		{
			// With an answer, pair it with its question
			if(order.answer != null)
			{
				answer = new InterviewContent();
				answer.fill(order.answer, context);
				// The question object is built even when order.question is null. It then stays
				// empty, but a non-null question still makes getType treat the item as paired.
				question = new InterviewContent();
				question.fill(order.question, context);
			}
			else
			{
				// If no answer, treat question as the main content
				answer = new InterviewContent();
				answer.fill(order.question, context);
			}
			
			orderId = order.order_id;
		}
	}

	/** Returns the list item type of this item **/
	@Override
	public BdUniqueId getType()
	{
		// Check single content items
		if((answer != null) && (question == null))
		{
			// getItemType only ever returns 1, 512 or 8, so a single item always leaves through
			// one of these branches.
			int type = getItemType(answer.getRichText());
			if (type == TbRichTextData.TYPE_TEXT)
			{
				return TYPE_SINGLE_TEXT;
			}
			else if (type == TbRichTextData.TYPE_VOICE)
			{
				return TYPE_SINGLE_PIC;
			}
			else if (type == TbRichTextData.TYPE_IMAGE)
			{
				return TYPE_SINGLE_MIX;
			}
		}

		// Check paired content items
		if((answer != null) && (question != null))
		{
			// Paired items have no mix type: a paired answer whose first match is 8 shows in the text
			// answer row, whose rich text view shows the picture under its question.
			int type = getItemType(answer.getRichText());
			if (type == TbRichTextData.TYPE_TEXT || type == TbRichTextData.TYPE_IMAGE)
			{
				return TYPE_PAIR_TEXT;
			}
			else if (type == TbRichTextData.TYPE_VOICE)
			{
				return TYPE_PAIR_PIC;
			}
		}

		// Reached only by an unfilled item with no answer.
		return TYPE_SINGLE_TEXT;
	}

	/**
	 * Determines the type of content in a rich text object
	 * @param rich The rich text object to analyze
	 * @return The type of the first entry of type 1, 512 or 8; 1 otherwise
	 */
	private int getItemType(TbRichText rich)
	{
		if (rich == null)
		{
			return TbRichTextData.TYPE_TEXT;
		}
		if (rich.getDataList() == null)
		{
			return TbRichTextData.TYPE_TEXT;
		}

		// Only the first entry of type 1, 512 or 8 decides, and entries of any other type are
		// skipped. For example, types [4, 512, 1] give 512. A null or empty list gives 1.
		for (TbRichTextData data : rich.getDataList())
		{
			if (data.getType() == TbRichTextData.TYPE_TEXT)
			{
				return TbRichTextData.TYPE_TEXT;
			}
			if (data.getType() == TbRichTextData.TYPE_VOICE)
			{
				return TbRichTextData.TYPE_VOICE;
			}
			if (data.getType() == TbRichTextData.TYPE_IMAGE)
			{
				return TbRichTextData.TYPE_IMAGE;
			}
		}

		return TbRichTextData.TYPE_TEXT;
	}
}
