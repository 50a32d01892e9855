/*
 * Holds one card of an article list and tells a multi-item list adapter, through getItemType,
 * which layout to use: CARD_1 when data_num is below 2, CARD_2 otherwise. One class serves several
 * card kinds, so it mixes topic fields, article fields (author, title, images, counts, like state)
 * and collection fields (cover picture, article count, collection id, name and description). Any
 * group that is not filled stays null. equals, hashCode and toString are written by hand, and
 * PatchProxy can replace each of them; getItemType has no such hook. TopicListBean describes one
 * entry of topic_list and has its own value equality.
 */
package com.ralbenor.module_content.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 文章列表话题流卡片bean
 */
public class ListTopicCardBean implements MultiItemEntity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Values returned by getItemType. An adapter that registers a layout per type must use these
	 * same numbers.
	 */
	public final static int CARD_1 = 1;
	public final static int CARD_2 = 2;
	private String main_pic;
	private String name;
	private String jump_url;
	/**
	 * Drives the layout choice in getItemType. Its default of 0 selects CARD_1 when nothing sets
	 * it.
	 */
	private int data_num;
	/**
	 * setTopic_list stores the caller's list and getTopic_list returns it uncopied. Editing that
	 * list later therefore changes this card's equality and hash.
	 */
	private List<TopicListBean> topic_list;

	private String topic_id;
	private String card_id;

	/*文章类型*/
	private List<String> catalogs;
	private String type;
	private String author_id;
	private String article_id;
	private String avatar;
	private String user_name;
	private String time;
	private String title;
	/**
	 * 话题头像
	 */
	private String author_icon_img;
	private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs;
	private String comment_num;
	private String like_num;
	/**
	 * Left out of equals, hashCode and toString. Two cards that differ only in read_num therefore
	 * compare equal.
	 */
	private String read_num;

	/**
	 * 是否点赞了
	 */
	private boolean isStar;

	public String getCover_pic() {
		return cover_pic;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}

	public String getArticles_count() {
		return articles_count;
	}

	public void setArticles_count(String articles_count) {
		this.articles_count = articles_count;
	}

	public String getCollection_name() {
		return collection_name;
	}

	public void setCollection_name(String collection_name) {
		this.collection_name = collection_name;
	}

	public String getCollection_desc() {
		return collection_desc;
	}

	public void setCollection_desc(String collection_desc) {
		this.collection_desc = collection_desc;
	}

	/**
	 * 转盘文章
	 */
	private String cover_pic;
	private String articles_count;
	private String collection_id;
	private String collection_name;

	public String getCollection_id() {
		return collection_id;
	}

	public void setCollection_id(String collection_id) {
		this.collection_id = collection_id;
	}

	/*描述语*/
	private String collection_desc;

	/**
	 * Compares 24 fields and leaves out read_num and author_icon_img. hashCode hashes exactly the
	 * same 24 fields, which keeps equal cards on equal hashes. Adding a field to one method but
	 * not the other breaks that rule for hash-based collections. Because getClass() must match, an
	 * instance of a subclass never equals a plain ListTopicCardBean.
	 */
	@Override
	public boolean equals(Object o) {
		// A registered patch answers first; in that case none of the comparisons below run.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24185, new Class[]{Object.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ListTopicCardBean that = (ListTopicCardBean) o;
		// Objects.equals is used pairwise on every field. List fields are passed whole, so their
		// element classes' equals takes part in the comparison.
		return data_num == that.data_num &&
				isStar == that.isStar &&
				Objects.equals(main_pic, that.main_pic) &&
				Objects.equals(name, that.name) &&
				Objects.equals(jump_url, that.jump_url) &&
				Objects.equals(topic_id, that.topic_id) &&
				Objects.equals(card_id, that.card_id) &&
				Objects.equals(topic_list, that.topic_list) &&
				Objects.equals(author_id, that.author_id) &&
				Objects.equals(article_id, that.article_id) &&
				Objects.equals(avatar, that.avatar) &&
				Objects.equals(user_name, that.user_name) &&
				Objects.equals(time, that.time) &&
				Objects.equals(title, that.title) &&
				Objects.equals(imgs, that.imgs) &&
				Objects.equals(comment_num, that.comment_num) &&
				Objects.equals(like_num, that.like_num) &&
				Objects.equals(cover_pic, that.cover_pic) &&
				Objects.equals(articles_count, that.articles_count) &&
				Objects.equals(collection_id, that.collection_id) &&
				Objects.equals(collection_name, that.collection_name) &&
				Objects.equals(collection_desc, that.collection_desc) &&
				Objects.equals(catalogs, that.catalogs) &&
				Objects.equals(type, that.type);
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24186, new Class[0], Integer.TYPE);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		// Argument order changes the hash value but not its agreement with equals, as long as the
		// field set stays the same.
		return Objects.hash(main_pic, name, jump_url, topic_id, card_id, data_num, topic_list, author_id, article_id, avatar, user_name, time, title, imgs, comment_num, like_num, cover_pic, articles_count, collection_id, collection_name, collection_desc, catalogs, isStar, type);
	}

	public String getRead_num() {
		return read_num;
	}

	public void setRead_num(String read_num) {
		this.read_num = read_num;
	}

	public boolean isStar() {
		return isStar;
	}

	/**
	 * isStar takes part in equals and hashCode. Toggling the like state makes a card unequal to a
	 * copy taken before the toggle, and moves it to a different hash.
	 */
	public void setStar(boolean star) {
		isStar = star;
	}

	public String getAuthor_icon_img() {
		return author_icon_img;
	}

	public void setAuthor_icon_img(String author_icon_img) {
		this.author_icon_img = author_icon_img;
	}

	public List<String> getCatalogs() {
		return catalogs;
	}

	public void setCatalogs(List<String> catalogs) {
		this.catalogs = catalogs;
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMain_pic() {
		return main_pic;
	}

	public void setMain_pic(String main_pic) {
		this.main_pic = main_pic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public int getData_num() {
		return data_num;
	}

	public void setData_num(int data_num) {
		this.data_num = data_num;
	}

	public List<TopicListBean> getTopic_list() {
		return topic_list;
	}

	public void setTopic_list(List<TopicListBean> topic_list) {
		this.topic_list = topic_list;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> getImgs() {
		return imgs;
	}

	public void setImgs(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs) {
		this.imgs = imgs;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getLike_num() {
		return like_num;
	}

	public void setLike_num(String like_num) {
		this.like_num = like_num;
	}

	/**
	 * One entry of topic_list. equals and hashCode cover all six of its fields, so two entries
	 * match only when every field matches.
	 */
	public static class TopicListBean {
		public static ChangeQuickRedirect changeQuickRedirect;
		private String main_pic;
		private String name;
		private String desc_content;
		private String jump_url;
		private String topic_id;
		private String card_id;

		/**
		 * Follows the outer equals: patch hook first, then an identity check, an exact class match
		 * and a field-by-field comparison.
		 */
		@Override
		public boolean equals(Object o) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24187, new Class[]{Object.class}, Boolean.TYPE);
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			TopicListBean that = (TopicListBean) o;
			return Objects.equals(main_pic, that.main_pic) &&
					Objects.equals(name, that.name) &&
					Objects.equals(desc_content, that.desc_content) &&
					Objects.equals(jump_url, that.jump_url) &&
					Objects.equals(topic_id, that.topic_id) &&
					Objects.equals(card_id, that.card_id);
		}

		@Override
		public int hashCode() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24188, new Class[0], Integer.TYPE);
			if (proxyResult.isSupported) {
				return (Integer) proxyResult.result;
			}
			return Objects.hash(main_pic, name, desc_content, jump_url, topic_id, card_id);
		}

		public String getMain_pic() {
			return main_pic;
		}

		public void setMain_pic(String main_pic) {
			this.main_pic = main_pic;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getJump_url() {
			return jump_url;
		}

		public void setJump_url(String jump_url) {
			this.jump_url = jump_url;
		}

		public String getTopic_id() {
			return topic_id;
		}

		public void setTopic_id(String topic_id) {
			this.topic_id = topic_id;
		}

		public String getCard_id() {
			return card_id;
		}

		public void setCard_id(String card_id) {
			this.card_id = card_id;
		}

		public String getDesc_content() {
			return desc_content;
		}
	}

	/**
	 * Worked values: data_num 0 or 1 gives CARD_1 (1), and 2 or 5 gives CARD_2 (2). A negative
	 * data_num also gives CARD_1.
	 */
	@Override
	public int getItemType() {
		if (data_num < 2) {
			return CARD_1;
		} else {
			return CARD_2;
		}
	}

	/**
	 * Omits topic_id, card_id, collection_id, type, read_num and author_icon_img. Two cards can
	 * therefore print the same text and still be unequal.
	 */
	@Override
	public String toString() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24184, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		return "ListTopicCardBean{" +
				"main_pic='" + main_pic + '\'' +
				", name='" + name + '\'' +
				", jump_url='" + jump_url + '\'' +
				", data_num=" + data_num +
				", topic_list=" + topic_list +
				", author_id='" + author_id + '\'' +
				", article_id='" + article_id + '\'' +
				", avatar='" + avatar + '\'' +
				", user_name='" + user_name + '\'' +
				", time='" + time + '\'' +
				", title='" + title + '\'' +
				", imgs=" + imgs +
				", comment_num='" + comment_num + '\'' +
				", like_num='" + like_num + '\'' +
				", cover_pic='" + cover_pic + '\'' +
				", articles_count='" + articles_count + '\'' +
				", collection_name='" + collection_name + '\'' +
				", collection_desc='" + collection_desc + '\'' +
				", catalogs=" + catalogs +
				", isStar=" + isStar +
				'}';
	}
}
