/*
 * Maps each card item type to one ContentCardBuilder in a SparseArray and uses it to bind list
 * items. addCardBuilder notifies the optional listener and registers the builder for its type
 * unless one is already there. bindCard later parses an item's JSON into that shared builder,
 * serializes the builder with JsonUtils and hands the result plus the view holder to the card
 * view. Because one builder instance serves every item of a type, its state is overwritten on each
 * bind.
 */
package com.ralbenor.module_content.utils;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.listener.OnCardAddListener;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContentCardManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * May be null; addCardBuilder then skips the notification.
	 */
	private OnCardAddListener addListener;
	private SparseArray<ContentCardBuilder> cardBuilders = new SparseArray<>();

	public ContentCardManager(OnCardAddListener addListener) {
		this.addListener = addListener;
	}

	/**
	 * 添加卡片构建器
	 *
	 * @param itemType  卡片类型
	 * @param spanSize  卡片大小
	 * @param cardBuild 卡片构建器
	 * @return ContentCardManager
	 */
	public ContentCardManager addCardBuilder(int itemType, int spanSize, ContentCardBuilder cardBuild) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{itemType, spanSize, cardBuild}, this, changeQuickRedirect, false, 26584, new Class[]{int.class, int.class, ContentCardBuilder.class}, ContentCardManager.class);
		if (result.isSupported) {
			return (ContentCardManager) result.result;
		}
		// The listener is told before the duplicate check, so it fires on every call. Example:
		// adding type 5 twice yields two onCardAdded(5, spanSize) calls, but the first builder is
		// the one kept.
		if (addListener != null) {
			addListener.onCardAdded(itemType, spanSize);
		}

		if (cardBuilders.get(itemType) == null) {
			// The builder's position is set to its item type, and only for the builder that is
			// actually stored.
			cardBuild.setPosition(itemType);
			cardBuilders.put(itemType, cardBuild);
		}
		// Returns this so registrations can be chained.
		return this;
	}

	/**
	 * 绑定卡片
	 *
	 * @param itemType        卡片类型
	 * @param itemView        卡片view
	 * @param json            卡片的数据
	 * @param itemClickListen 卡片点击事件
	 */
	public void bindCard(int itemType, BaseContentCard itemView, String json,
			OnContentItemClickListener itemClickListen, BaseViewHolder holder) {
		if (PatchProxy.proxy(new Object[]{itemType, itemView, json, itemClickListen, holder}, this, changeQuickRedirect, false, 26585, new Class[]{int.class, BaseContentCard.class, String.class, OnContentItemClickListener.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		if (itemView == null) return;
		// The click listener is attached even when no builder exists for the type; such a view
		// gets no data bound.
		itemView.setListener(itemClickListen);

		if (cardBuilders.get(itemType) != null) {
			// parseItemData writes this item's data into the shared builder, which is then
			// serialized to JSON for bindData, so parse and serialize must stay in this order.
			cardBuilders.get(itemType).parseItemData(json);
			itemView.bindData(JsonUtils.toJson(cardBuilders.get(itemType)), holder);
		}
	}
}
