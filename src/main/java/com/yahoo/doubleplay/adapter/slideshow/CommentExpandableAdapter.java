/*
 * Backs an expandable list whose groups are top-level comments and whose children are the replies
 * stored per comment in repliesByComment. getGroupView and getChildView bind rows and, when the
 * bound row is among the last three of its list, ask CommentManager for the next page of comments
 * or replies. The pending flags stop further requests until appendComments or appendReplies
 * receives a non-empty page. Each mutator builds a new list rather than editing the old one,
 * stores it, and then calls notifyDataSetChanged. setStreamUuid and setStreamKey must be given
 * non-blank values before any paging request is made.
 */
package com.yahoo.doubleplay.adapter.slideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.view.content.CommentReplyRowView;
import com.yahoo.doubleplay.view.content.CommentRowView;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentExpandableAdapter extends BaseExpandableListAdapter 
{	
	/**
	 * Set when maybeLoadComments requests a page and cleared only by appendComments with a
	 * non-empty list; while it is set, no further comment page is requested.
	 */
	private boolean topLoadPending;
	/**
	 * A single flag shared by all groups, so a pending reply load for one group also blocks reply
	 * paging for every other group until appendReplies clears it.
	 */
	private boolean repliesLoadPending;

	private List<Comment> comments =  new ArrayList<Comment>();
	/**
	 * Keyed by the Comment instance through HashMap's equals and hashCode, so replies stay with
	 * their comment when group positions shift. A group with no entry has zero children.
	 */
	private HashMap<Comment, List<Comment>> repliesByComment = new HashMap<Comment, List<Comment>>();
	
	private String streamUuid = null;
	private String streamKey = null;
	private int tabType;
	
	public CommentExpandableAdapter(Context context, List<Comment> comments, int tabType)
	{
		// The given list is kept by reference until setComments, appendComments or prependComment
		// replaces it.
		this.comments = comments;
		this.tabType = tabType;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return repliesByComment.get(comments.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		CommentReplyRowView item;
		
		if(convertView == null)
		{
			item = CommentReplyRowView.create(parent);
		}
		else
		{
			item = (CommentReplyRowView) convertView;
		}
		// A recycled view is rebound in full, so the tab type is set again on every call.
		item.setCurrentTabType(tabType);
		
		Comment comment = comments.get(groupPosition);
		
		if(comment != null)
		{
			List<Comment> replies = repliesByComment.get(comment);
			
			if(replies != null)
			{
				item.bindComment(replies.get(childPosition));
			}
		}
		
		// The pending state comes from the group's parent comment id, not from the reply being
		// shown.
		item.setPostingView(CommentManager.getInstance().getCachedContent(comment.getCommentId()).isPending());
		
		// For example, with 10 replies, binding child 7 leaves 10 - 7 = 3, which is under 4, so
		// the group's next reply page is requested.
		maybeLoadReplies(getStreamKey(), groupPosition, childPosition, getChildrenCount(groupPosition));
		
		item.setupReplyToMainComment(groupPosition);
		item.bindShowMoreClick();
		
		return item;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		List<Comment> replies = repliesByComment.get(comments.get(groupPosition));
		return replies != null ? replies.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return comments.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return comments != null ? comments.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		
		CommentRowView item;
		
		if(convertView == null)
		{
			item = CommentRowView.create(parent);
		}
		else
		{
			item = (CommentRowView) convertView;
		}
		// The listener gets the parent list and the current expansion state, so it is set again on
		// each bind.
		item.setRepliesClickListener(parent, groupPosition, isExpanded);
		item.setCurrentTabType(tabType);
		
		Comment comment = comments.get(groupPosition);
		
		if(comment != null)
		{
			// The cast requires the adapter to be attached to an ExpandableListView.
			item.bind(comment, ((ExpandableListView)parent).isGroupExpanded(groupPosition));
			
			item.setPostingView(CommentManager.getInstance().getCachedContent(comment.getCommentId()).isPending());
		}
		
		// For example, with 20 comments, binding group 17 gives 20 - 17 = 3, which triggers
		// loadCommentsPage. Binding group 15 gives 5, which does not.
		maybeLoadComments(getStreamUuid(), groupPosition, getGroupCount());
		
		item.setReplyToClickListener(groupPosition, isExpanded);
		item.bindShowMoreClick();
		return item;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
	
	
	/**
	 * expandGroup(int, boolean) needs API 14, so the lint check is suppressed and the call is
	 * guarded by the version test below.
	 */
	@SuppressLint("NewApi")
	public void setRepliesAndExpand(int groupPosition, List<Comment> replies, ExpandableListView expandableListView, boolean focusOnTop)
	{
		// An out-of-range position is ignored without error.
		if(groupPosition < comments.size())
		{
			Comment comment = comments.get(groupPosition);
			
			if(comment != null)
			{
				// The thumbs-down state is cleared for any known comment, even when no replies are
				// supplied.
				CommentManager.getInstance().updateThumbsDown(comment.getCommentId(), false);
			}
			if(comment != null && replies != null && replies.size() > 0)
			{
				// Replaces any reply list already stored for this comment instead of adding to it.
				repliesByComment.put(comment, replies);
				notifyDataSetChanged();
				
				if(expandableListView != null && focusOnTop)
				{
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
						 expandableListView.expandGroup(groupPosition, true);
					} else {
						// Expand the list of view
						expandableListView.expandGroup(groupPosition);
					}
				}
			}
		}
	}
	
	/**
	 * Adds a page of replies after the ones already stored for the group's comment. A null or
	 * empty page changes nothing and leaves repliesLoadPending set.
	 */
	public void appendReplies(int groupPosition, List<Comment> replies)
	{
		Comment comment = comments.get(groupPosition);
		
		if(comment != null && replies != null && replies.size() > 0)
		{
			List<Comment> oldReplies = repliesByComment.get(comment);
			
			// Combine the two lists of comments
			List<Comment> newReplies = new ArrayList<Comment>(oldReplies.size() + replies.size());
			newReplies.addAll(oldReplies);
			newReplies.addAll(replies);
			
			repliesByComment.put(comment, newReplies);
			repliesLoadPending = false;
			notifyDataSetChanged();
		}
	}
	
	/** Replaces the first page of comments with a freshly loaded list. */
	public void setComments(List<Comment> comments)
	{
		// Leaves repliesByComment and topLoadPending as they are.
		this.comments = comments;
		notifyDataSetChanged();
	}

	public void appendComments(List<Comment> moreComments)
	{
		// A null or empty page changes nothing, so topLoadPending stays true and no further
		// comment pages are requested.
		if(moreComments != null && moreComments.size() > 0)
		{
			List<Comment> newComments = 
					new ArrayList<Comment>(comments.size() + moreComments.size());
			
			newComments.addAll(comments);
			newComments.addAll(moreComments);
			
			comments = newComments;
			topLoadPending = false;
			notifyDataSetChanged();
		}
	}
	
	public void prependComment(Comment comment, ExpandableListView expandableListView)
	{
		if(comment != null)
		{
			List<Comment> newComments = new ArrayList<Comment>();
			comment.markRated();
			newComments.add(comment);
			// Every existing group moves down one position; their replies follow them because the
			// map is keyed by Comment.
			newComments.addAll(comments);
			
			comments = newComments;
			notifyDataSetChanged();
			
			if(expandableListView != null)
			{
				// Scrolls to the new comment at the top.
				expandableListView.setSelection(0);
			}
		}
	}
	
	public void insertReply(Comment reply, int parentPosition, ExpandableListView expandableListView)
	{
		if(reply != null)
		{
			reply.markRated();
			
			Comment parentComment = comments.get(parentPosition);
			
			if(parentComment != null)
			{
				List<Comment> oldReplies = repliesByComment.get(parentComment);
				List<Comment> newReplies;
				
				if(oldReplies != null)
				{
					// The new reply is placed first, ahead of the older replies.
					newReplies = new ArrayList<Comment>(oldReplies.size() + 1);
					newReplies.add(reply);
					newReplies.addAll(oldReplies);
				}
				else
				{
					// Create a new list
					newReplies = new ArrayList<Comment>();
					newReplies.add(reply);
				}
				
				repliesByComment.put(parentComment, newReplies);
				parentComment.incrementReplyCount();
				
				if(expandableListView != null)
				{
					expandableListView.expandGroup(parentPosition);
					// Child 0 is the reply just inserted, so selecting it brings that reply into
					// view.
					expandableListView.setSelectedChild(parentPosition, 0, false);
				}
				
				notifyDataSetChanged();
				
			}
		}
	}
	
	public void setStreamUuid(String streamUuid)
	{
		this.streamUuid = streamUuid;
	}
	
	public String getStreamUuid()
	{
		return streamUuid;
	}
	
	public void setStreamKey(String streamKey)
	{
		this.streamKey = streamKey;
	}
	
	public String getStreamKey()
	{
		return streamKey;
	}
	
	
	/**
	 * A blank stream uuid turns paging off completely.
	 */
	private void maybeLoadComments(final String streamUuid, int position, int count)
	{
    	if(StringUtils.isNotBlank(streamUuid) && !topLoadPending)
    	{
    		int itemsLeft = count - position;
    		
        	// Loading shows up when (count - position of the bound view) < 4
        	if(itemsLeft < 4)
        	{
        		topLoadPending = true;
        		CommentManager.getInstance().loadCommentsPage(streamUuid, tabType);
        	}
    	}
	}
	
	/**
	 * Uses the same three-items-left threshold as maybeLoadComments, applied to one group's
	 * replies, and passes parentPosition on to loadRepliesPage.
	 */
	private void maybeLoadReplies(final String streamKey, int parentPosition, int position, int count)
	{
    	if(StringUtils.isNotBlank(streamKey) && !repliesLoadPending)
    	{
    		int itemsLeft = count - position;
    		
        	// Loading shows up when (count - position of the bound view) < 4
        	if(itemsLeft < 4)
        	{
        		repliesLoadPending = true;
        		CommentManager.getInstance().loadRepliesPage(parentPosition, streamKey, tabType);
        	}
    	}
	}
}
