package com.ralbenor.zljuicommentmodule.utils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;

/**
 * A content card that binds itself from the JSON its {@link ContentCardBuilder} writes
 * (see ContentCardManager.bindCard).
 */
public interface BaseContentCard {

    void setListener(OnContentItemClickListener listener);

    void bindData(String json, BaseViewHolder holder);
}
