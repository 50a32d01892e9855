/*
 * Builds the detail list's rows without keeping any state. Each create method wraps part of a
 * SnapUpTreasureBean in a fresh SnapUpDetailMultiItemEntity with one item type, and indexOfType
 * finds the first row of a given type in an already built list. The three activity rows all come
 * from data.activity_info through the private two-argument createActivityItem, so they differ only
 * in their type.
 */
package com.ralbenor.hdphone.mvp.model.treasure;

import com.ralbenor.hdphone.mvp.bean.multiple.treasure.SnapUpDetailMultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the snap-up detail list from its answer: the post (type 1), the like and
 * comment bar (2), the comment count (3), one row per comment (4) or the no-comment row (5).
 */
public class SnapUpDetailHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call makes a new helper; with no instance fields, any instance gives the same rows.
     */
    public static SnapUpDetailHelper getInstance() {
        return new SnapUpDetailHelper();
    }

    /**
     * A null bean or a null data throws NullPointerException here; a null activity_info is passed
     * on to the row unchecked.
     */
    public SnapUpDetailMultiItemEntity createStatusItem(SnapUpTreasureBean bean) {
        return createActivityItem(bean.getData().getActivity_info(), SnapUpDetailMultiItemEntity.ITEM_TYPE_HEADER);
    }

    public SnapUpDetailMultiItemEntity createInfoItem(SnapUpTreasureBean bean) {
        return createActivityItem(bean.getData().getActivity_info(), SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_AND_USFUL);
    }

    /**
     * Gives the same comment-count row as createActivityItem(activityInfo), starting from the
     * whole answer.
     */
    public SnapUpDetailMultiItemEntity createCommentHeaderItem(SnapUpTreasureBean bean) {
        return createActivityItem(bean.getData().getActivity_info());
    }

    /**
     * The comment count row of the activity.
     */
    public SnapUpDetailMultiItemEntity createActivityItem(SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfo) {
        return createActivityItem(activityInfo, SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_COUNT);
    }

    /**
     * The argument is never read, so null is accepted.
     */
    public SnapUpDetailMultiItemEntity createEmptyCommentItem(SnapUpTreasureBean bean) {
        return new SnapUpDetailMultiItemEntity().setItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_EMPTY_COMMENT);
    }

    public List<SnapUpDetailMultiItemEntity> createCommentItems(SnapUpTreasureBean bean) {
        List<SnapUpDetailMultiItemEntity> items = new ArrayList<>();
        // A null comment list throws NullPointerException here, and an empty one yields an empty
        // list; rows keep the answer's order.
        for (SnapUpTreasureBean.DataBean.ActivityCommentBean comment : bean.getData().getActivity_comment()) {
            SnapUpDetailMultiItemEntity item = new SnapUpDetailMultiItemEntity().setItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_CONTENT);
            item.setCommentInfo(comment);
            items.add(item);
        }
        return items;
    }

    /**
     * The index of the first row of the type, -1 when there is none.
     */
    public int indexOfType(List<SnapUpDetailMultiItemEntity> items, int itemType) {
        // Linear scan from the front. For example, on rows [header, bar, count], asking for the
        // comment-count type returns 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    private SnapUpDetailMultiItemEntity createActivityItem(SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfo, int itemType) {
        SnapUpDetailMultiItemEntity item = new SnapUpDetailMultiItemEntity().setItemType(itemType);
        item.setActivityInfo(activityInfo);
        return item;
    }
}
