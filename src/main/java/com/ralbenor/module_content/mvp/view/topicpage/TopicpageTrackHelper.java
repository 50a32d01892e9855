/*
 * Sends topic-page analytics events. Every static method first hands its arguments to Robust's
 * PatchProxy and returns at once when a loaded patch reports the call as handled. Otherwise it
 * builds one SensorDataTracker event through a fluent chain, made of a fixed event name, in most
 * methods a fixed operation_area value, and the caller's ids and names, then sends it. The
 * follow-topic, tab-article and article-click methods also send a second ZPMTracker click whose
 * parameters sit in a HashMap keyed by ZljLegoParamsKey. The only shared state is the static
 * changeQuickRedirect, so the methods need no call order.
 */
package com.ralbenor.module_content.mvp.view.topicpage;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class TopicpageTrackHelper {
	/**
	 * Robust patch hook read by every PatchProxy.proxy call below; while it is null, proxy reports
	 * the call as not supported and the method body runs normally.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Page-view event: the page is identified by tClass under "page_id" rather than through
	 * withPageInfoClass, and it is sent with track() instead of trackClick(), unlike every other
	 * method here.
	 */
	public static void trackEnterPage(@NotNull String topicId, @NotNull String topicName, @NotNull Class tClass) {
		// The Object array and the Class array mirror the parameter list in order and type, so any
		// change to the parameters has to be made in all three places.
		if (PatchProxy.proxy(new Object[]{topicId, topicName,
				tClass}, null, changeQuickRedirect, true, 26459, new Class[]{String.class, String.class,
				Class.class}, Void.TYPE).isSupported) {
			return;
		}

		SensorDataTracker.getInstance().newSensorData("enter_page")
				.withClassId("page_id", tClass)
				.withString("event_type", "pageview")
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.track();

	}

	/**
	 * Vote click on the topic page, reported in operation area "10213.4" with the page taken from
	 * tClass via withPageInfoClass.
	 */
	public static void trackVoteClick(@NotNull Class tClass,
									  @NotNull String operationModule, @NotNull String voteId,
									  @NotNull String voteName, @NotNull String topicId,
									  @NotNull String topicName) {
		if (PatchProxy.proxy(new Object[]{tClass,
						operationModule, voteId, voteName, topicId, topicName}, null, changeQuickRedirect, true, 26461,
				new Class[]{Class.class, String.class, String.class, String.class, String.class,
						String.class}, Void.TYPE).isSupported) {
			return;
		}

		SensorDataTracker.getInstance().newSensorData("click_app")
				.withPageInfoClass(tClass)
				.withString("operation_area", "10213.4")
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.withString("vote_id", voteId)
				.withString("vote_name", voteName)
				.withString("operation_module", operationModule)
				.trackClick();
	}

	/**
	 * Same event and operation area as trackVoteClick, plus a click_type field; use this variant
	 * when the caller can tell which kind of click happened.
	 */
	public static void trackVoteClickWithType(@NotNull Class tClass,
											  @NotNull String operationModule, @NotNull String voteId,
											  @NotNull String voteName, @NotNull String topicId,
											  @NotNull String topicName, @NotNull String clickType) {
		if (PatchProxy.proxy(new Object[]{tClass,
						operationModule, voteId, voteName, topicId, topicName, clickType}, null, changeQuickRedirect, true, 26462,
				new Class[]{Class.class, String.class, String.class, String.class, String.class,
						String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		SensorDataTracker.getInstance().newSensorData("click_app")
				.withPageInfoClass(tClass)
				.withString("operation_area", "10213.4")
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.withString("click_type", clickType)
				.withString("vote_id", voteId)
				.withString("vote_name", voteName)
				.withString("operation_module", operationModule)
				.trackClick();
	}

	/**
	 * 关注话题
	 */
	public static void trackFavourTopic(@NotNull Class tClass,
										@NotNull String clickType, @NotNull String topicId,
										@NotNull String topicName, boolean isFavour) {
		// The boolean is boxed as a Byte (1 for true, 0 for false) in the argument array, while
		// the Class array still lists boolean.class for it.
		if (PatchProxy.proxy(new Object[]{tClass, clickType, topicId,
				topicName, new Byte(isFavour ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26460, new Class[]{Class.class, String.class,
				String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// The Sensors event carries clickType but not isFavour; the follow/unfollow state reaches
		// analytics only through the ZPM parameters built below.
		SensorDataTracker.getInstance().newSensorData("favour_topic").withPageInfoClass(tClass)
				.withString("operation_area", "10213.2")
				.withString("topic_name", topicName)
				.withString("topic_id", topicId)
				.withString("click_type", clickType)
				.trackClick();
		HashMap<String, String> params = new HashMap<>();
		params.put(ZljLegoParamsKey.INSTANCE.getTitle(), topicName);
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
		// isFavour true gives the operate name "关注话题" (follow topic); false gives "取消关注话题"
		// (unfollow topic).
		params.put(ZljLegoParamsKey.INSTANCE.getOperateName(), isFavour ? "关注话题" : "取消关注话题");
        // ZPM click in section "102" with a fixed position of 0, since there is only one follow
        // control per page.
        ZPMTracker.INSTANCE.trackZpmClick("B8093", "102", 0, params);
	}

	/**
	 * Sends the same event name as trackClickArticle, but in operation area "10213.3" and with tab
	 * fields, so the two sources can be told apart by area and tab_name.
	 */
	public static void trackArticleTabClick(@NotNull Class tClass,
											@NotNull String operationIndex, @NotNull String tabName,
											@NotNull String tabIndex, @NotNull String articleId,
											@NotNull String articleType, @NotNull String authorId,
											@NotNull String articleTitle, @NotNull String authorName,
											@NotNull String topicId, @NotNull String topicName) {
		if (PatchProxy.proxy(new Object[]{tClass, operationIndex, tabName, tabIndex, articleId, articleType,
				authorId, articleTitle, authorName, topicId,
				topicName}, null, changeQuickRedirect, true, 26464, new Class[]{Class.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		SensorDataTracker.getInstance().newSensorData("click_enter_article_details").withPageInfoClass(tClass)
				.withString("operation_area", "10213.3")
				.withString("operation_index", operationIndex)
				.withString("article_id", articleId)
				.withString("article_title", articleTitle)
				.withString("article_type", articleType)
				.withString("author_id", authorId)
				.withString("author_name", authorName)
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.withString("author_name", authorName)
				.withString("author_id", authorId)
				.withString("tab_name", tabName)
				.withString("tab_index", tabIndex)
				.trackClick();

		// tabIndex 与 operationIndex 减一后上报
		HashMap<String, String> params = new HashMap<>();
		params.put(ZljLegoParamsKey.INSTANCE.getTabName(), tabName);
		// Worked example: a tabIndex of "3" is reported to ZPM as "2", while the Sensors event
		// above keeps the raw "3".
		params.put(ZljLegoParamsKey.INSTANCE.getTabIndex(), Integer.toString(StringUtils.parseInt(tabIndex) -
				1));
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), articleId);
		params.put(ZljLegoParamsKey.INSTANCE.getTitle(), articleTitle);
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), articleType);
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
		params.put(ZljLegoParamsKey.INSTANCE.getOperateName(), "查看文章");
        // ZPM section "103"; the position is operationIndex minus one, so an operationIndex of "1"
        // is sent as position 0.
        ZPMTracker.INSTANCE.trackZpmClick("B8093", "103", StringUtils.parseInt(operationIndex) - 1, params);
	}

	/**
	 * 点击进入文章详情
	 */
	public static void trackClickArticle(@NotNull Class tClass, @NotNull String operationIndex,
										 @NotNull String articleId,
										 @NotNull String articleTitle, @NotNull String articleType,
										 @NotNull String topicId, @NotNull String topicName) {
		if (PatchProxy.proxy(new Object[]{tClass, operationIndex, articleId, articleTitle,
				articleType, topicId, topicName}, null, changeQuickRedirect, true, 26463, new Class[]{Class.class, String.class, String.class, String.class,
				String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Article click in operation area "10213.5"; operationIndex goes only into this Sensors
		// event, and the ZPM click below always uses position 0.
		SensorDataTracker.getInstance().newSensorData("click_enter_article_details").withPageInfoClass(tClass)
				.withString("operation_area", "10213.5")
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.withString("operation_index", operationIndex)
				.withString("article_id", articleId)
				.withString("article_type", articleType)
				.withString("article_title", articleTitle)
				.trackClick();

		HashMap<String, String> params = new HashMap<>();
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), articleId);
		params.put(ZljLegoParamsKey.INSTANCE.getTitle(), articleTitle);
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), articleType);
		params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
		params.put(ZljLegoParamsKey.INSTANCE.getOperateName(), "查看文章");
		// ZPM section "105" with the same "查看文章" (view article) operate name as the tab click, so
		// the section number is what separates the two.
		ZPMTracker.INSTANCE.trackZpmClick("B8093", "105", 0, params);
	}

	/**
	 * 点赞文章
	 */
	public static void trackLikeArticle(@NotNull Class tClass,
										@NotNull String clickType, @NotNull String articleId,
										@NotNull String articleTitle, @NotNull String articleType,
										@NotNull String authorId, @NotNull String authorName,
										@NotNull String extraParam1,
										@NotNull String extraParam2) {
		if (PatchProxy.proxy(new Object[]{tClass,
				clickType, articleId, articleTitle, articleType, authorId, authorName, extraParam1,
				extraParam2}, null, changeQuickRedirect, true, 26466, new Class[]{Class.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Like event for an article, keyed by page_id and operation area "10215.2"; unlike the
		// topic events it carries no topic fields and sends no ZPM click.
		SensorDataTracker.getInstance().newSensorData("like_article")
				.withClassId("page_id", tClass)
				.withString("operation_area", "10215.2")
				.withString("click_type", clickType)
				.withString("article_id", articleId)
				.withString("article_title",
						articleTitle)
				.withString("article_type",
						articleType)
				.withString("author_id", authorId)
				.withString("author_name", authorName)
				.trackClick();
	}

	/**
	 * 作者点击收藏
	 */
	public static void trackFavourAuthor(@NotNull Class tClass,
										 @NotNull String articleType, @NotNull String clickType,
										 @NotNull String authorId,
										 @NotNull String authorName,
										 @NotNull String articleId, @NotNull String articleType2,
										 @NotNull String topicId,
										 @NotNull String topicName) {
		if (PatchProxy.proxy(new Object[]{tClass, articleType,
				clickType, authorId, authorName, articleId, articleType2, topicId, topicName},
				null, changeQuickRedirect, true, 26465, new Class[]{Class.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class,
				String.class}, Void.TYPE).isSupported) {
			return;
		}

		// Author-follow event under page_id, sharing operation area "10213.3" with the tab article
		// click; article_type is read from the articleType2 parameter.
		SensorDataTracker.getInstance().newSensorData("favour_author")
				.withClassId("page_id", tClass)
				.withString("article_id", articleId)
				.withString("article_type", articleType2)
				.withString("topic_id", topicId)
				.withString("topic_name", topicName)
				.withString("operation_area", "10213.3")
				.withString("author_id", authorId)
				.withString("click_type", clickType)
				.withString("author_name",
						authorName)
				.trackClick();
	}

}
