/*
 * Row model for a multi-type list. Each instance holds one item-type constant and, depending on
 * that type, an activity-info record or a comment record. The chad adapter library calls
 * getItemType through MultiItemEntity to choose the row layout.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.treasure;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;

public class SnapUpDetailMultiItemEntity implements MultiItemEntity {
    /**
     * 1. 头部
     * 2. 评论内容 + 有用按钮 / 实测机身底 + 背面
     * 3. 评论/实拍 count
     * 4. 评论内容
     * 5. 无评论
     */
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_COMMENT_AND_USFUL = 2;
    public static final int ITEM_TYPE_COMMENT_COUNT = 3;
    public static final int ITEM_TYPE_COMMENT_CONTENT = 4;
    public static final int ITEM_TYPE_EMPTY_COMMENT = 5;

    private int itemType;
    /**
     * Starts at -1 and changes only when setPosition is called.
     */
    private int position = -1;

    public SnapUpTreasureBean.DataBean.ActivityInfoBean getActivityInfo() {
        return mActivityInfo;
    }

    public void setActivityInfo(SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfo) {
        mActivityInfo = activityInfo;
    }

    private SnapUpTreasureBean.DataBean.ActivityInfoBean mActivityInfo;

    public SnapUpTreasureBean.DataBean.ActivityCommentBean getCommentInfo() {
        return mCommentInfo;
    }

    public void setCommentInfo(SnapUpTreasureBean.DataBean.ActivityCommentBean commentInfo) {
        mCommentInfo = commentInfo;
    }

    private SnapUpTreasureBean.DataBean.ActivityCommentBean mCommentInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns this so creation and typing can be chained, e.g. new
     * SnapUpDetailMultiItemEntity().setItemType(ITEM_TYPE_HEADER).
     */
    public SnapUpDetailMultiItemEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
