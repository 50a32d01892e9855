/*
 * Holds one FAQ list row: the question text, id and creation time, one answer's id, abstract and
 * publish time, vote and comment counters, a detail-page url and an optional media entry in
 * ImgArrBean. It extends BaseResponse, so it also carries whatever that base class defines. The
 * row type is not derived from the data; a caller picks normal, photo or video with setItemType,
 * and a multi-type adapter reads it back through getItemType.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.faq;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class FAQListMultipleItem extends BaseResponse implements MultiItemEntity {

	public static final int ITEM_TYPE_NORMAL = 1;
	public static final int ITEM_TYPE_WITH_PHOTO = 2;
	public static final int ITEM_TYPE_WITH_VIDEO = 3;

	private String question_id;
	/**
	 * 问题内容
	 */
	private String question_content;
	/**
	 * Kept as text rather than a boolean, like is_upvote, so readers compare string values.
	 */
	private String is_down_step;
	/**
	 * 问题创建时间
	 */
	private long create_time;
	private String is_upvote;
	/**
	 * A single media entry, not a list, and null until set.
	 */
	private ImgArrBean img_arr;
	private String answer_id;
	/**
	 * 答案摘要
	 */
	private String answer_abstract;
	/**
	 * Kept as a String, while create_time is a long, so the two times need different handling
	 * before display.
	 */
	private String answer_publish_time;
	/**
	 * The counters default to 0 when never set.
	 */
	private int down_step_count;
	private int upvote_count;
	private int comment_count;
	/**
	 * 跳转文章详情的url
	 */
	private String article_detail_url;

	/**
	 * Defaults to 0, matching none of the three type constants until setItemType is called.
	 */
	private int itemType;

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getIs_down_step() {
		return is_down_step;
	}

	public void setIs_down_step(String is_down_step) {
		this.is_down_step = is_down_step;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getIs_upvote() {
		return is_upvote;
	}

	public void setIs_upvote(String is_upvote) {
		this.is_upvote = is_upvote;
	}

	public ImgArrBean getImg_arr() {
		return img_arr;
	}

	public void setImg_arr(ImgArrBean img_arr) {
		this.img_arr = img_arr;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getAnswer_abstract() {
		return answer_abstract;
	}

	public void setAnswer_abstract(String answer_abstract) {
		this.answer_abstract = answer_abstract;
	}

	public String getAnswer_publish_time() {
		return answer_publish_time;
	}

	public void setAnswer_publish_time(String answer_publish_time) {
		this.answer_publish_time = answer_publish_time;
	}

	public int getDown_step_count() {
		return down_step_count;
	}

	public void setDown_step_count(int down_step_count) {
		this.down_step_count = down_step_count;
	}

	public int getUpvote_count() {
		return upvote_count;
	}

	public void setUpvote_count(int upvote_count) {
		this.upvote_count = upvote_count;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public String getArticle_detail_url() {
		return article_detail_url;
	}

	public void setArticle_detail_url(String article_detail_url) {
		this.article_detail_url = article_detail_url;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}


	/**
	 * Media for a question row, with separate image and video urls and a string is_video flag; no
	 * code here keeps the flag in step with which url is filled.
	 */
	public static class ImgArrBean {
		/**
		 * 静态图片url路径
		 */
		private String img_url;
		/**
		 * 动态视频url路径
		 */
		private String video_url;
		private String is_video;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getVideo_url() {
			return video_url;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

		public String getIs_video() {
			return is_video;
		}

		public void setIs_video(String is_video) {
			this.is_video = is_video;
		}

	}
}
