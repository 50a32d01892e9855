/*
 * Holds one comment row of an FAQ detail list: the commenter's name, avatar, text, time and ids,
 * the replies as nested ReplyListBean entries, and a total reply count. The row type is stored
 * separately through setItemType and returned by getItemType, which a multi-type adapter uses to
 * choose between the comment-count, comment-content and empty-comment rows. All fields are plain
 * mutable state filled through setters, and position stays at -1 until a caller stores one.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.faq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FAQDetailMultipleItem implements MultiItemEntity {
	/**
	 * description: 有评论数量item
	 */
	public static final int ITEM_TYPE_WITH_COMMENT_COUNT = 1;
	/**
	 * description: 有评论内容item
	 */
	public static final int ITEM_TYPE_WITH_COMMENT_CONTENT = 2;
	/**
	 * description: 空评论item
	 */
	public static final int ITEM_TYPE_EMPTY_COMMENT = 3;

	/**
	 * 用户姓名
	 */
	private String user_name;
	/**
	 * 评论
	 */
	private String content;
	/**
	 * 时间
	 */
	private String add_time;
	/**
	 * 用户头像
	 */
	private String user_avatar;
	private String main_id;
	private String comment_id;
	private String user_id;
	/**
	 * 回复列表
	 */
	private List<ReplyListBean> reply_list;
	/**
	 * Defaults to 0, which matches none of the three type constants, so callers must call
	 * setItemType before the item reaches the adapter.
	 */
	private int itemType;
	/**
	 * 回复总数
	 */
	private int totalCommentCount;

	/**
	 * -1 marks that no position has been stored yet, so readers should treat a negative value as
	 * unset.
	 */
	private int position = -1;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getMain_id() {
		return main_id;
	}

	public void setMain_id(String main_id) {
		this.main_id = main_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Returns the stored list reference itself, or null if none was set, so changes made through
	 * it change this item's replies.
	 */
	public List<ReplyListBean> getReply_list() {
		return reply_list;
	}

	public void setReply_list(List<ReplyListBean> reply_list) {
		this.reply_list = reply_list;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getTotalCommentCount() {
		return totalCommentCount;
	}

	public void setTotalCommentCount(int totalCommentCount) {
		this.totalCommentCount = totalCommentCount;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * One reply under a comment, naming both the sender and the recipient by name and by user id,
	 * plus a comment id.
	 */
	public static class ReplyListBean {
		private String content;
		private String to_name;
		private String from_name;
		private String comment_id;
		private String to_user_id;
		private String from_user_id;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTo_name() {
			return to_name;
		}

		public void setTo_name(String to_name) {
			this.to_name = to_name;
		}

		public String getFrom_name() {
			return from_name;
		}

		public void setFrom_name(String from_name) {
			this.from_name = from_name;
		}

		public String getComment_id() {
			return comment_id;
		}

		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}

		public String getTo_user_id() {
			return to_user_id;
		}

		public void setTo_user_id(String to_user_id) {
			this.to_user_id = to_user_id;
		}

		public String getFrom_user_id() {
			return from_user_id;
		}

		public void setFrom_user_id(String from_user_id) {
			this.from_user_id = from_user_id;
		}
	}
}
