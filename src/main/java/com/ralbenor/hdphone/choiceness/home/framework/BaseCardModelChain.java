/*
 * One link in a chain of cards that bind RecyclerView items by item type. dispatch binds the item
 * here when its type equals this card's getItemType. Otherwise it hands the item to
 * nextCard.bindCard, which in the processors moves on to the next registered card. After binding,
 * the card is attached to any holder that implements IViewHolderChangeListener, so that holder's
 * recycle events come back to the card. The lifecycle callbacks are passed on to
 * CardLifecycleHelper.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * rv模块职责链的单个卡片
 */
public abstract class BaseCardModelChain<T extends BaseCardModelChain.OnCardResultType>
        implements IBaseCardModel, IBaseCardModelLifeCycle, IViewHolderChangeListener {
    /**
     * Set from the holder's view in dispatch just before bindCard, so bindCard can use it; it
     * stays null until this card first binds an item.
     */
    protected Context context;

    /**
     * 事件分发
     */
    protected void dispatch(BaseViewHolder holder, T t, BaseCardModelChain<T> nextCard, IAdapterCallBackListener listener) {
        // Example: a card of type 2 given an item of type 5 binds nothing and passes the item to
        // nextCard.
        if (t.getItemType() == getItemType()) {
            Logger2.d("BaseBaseCardChain", " item1 " + t.getItemType() + "  item2 " + getItemType());
            // 绑定当前卡片
            context = holder.itemView.getContext();
            bindCard(holder, t, listener);
            // 查找上层是否注册change监听
            IViewHolderChangeListener changeListener = findChangeListener(this);
            if (changeListener != null && holder instanceof IViewHolderChangeListener) {
                ((IViewHolderChangeListener) holder).setChangeListener(changeListener);
            }
        } else
            nextCard.bindCard(holder, t, listener);
    }

    /**
     * Any non-null argument is returned as itself, because every BaseCardModelChain implements
     * IViewHolderChangeListener; only a null argument gives null.
     */
    public IViewHolderChangeListener findChangeListener(BaseCardModelChain parentChain) {
        if (parentChain instanceof IViewHolderChangeListener) {
            return (IViewHolderChangeListener) parentChain;
        }
        return null;
    }

    /**
     * 编写每个卡片的具体逻辑
     */
    public abstract void bindCard(@NonNull BaseViewHolder holder, @NonNull T t, IAdapterCallBackListener listener);

    @Override
    public void onDestroy() {
        CardLifecycleHelper.onDestroy(this);
    }

    @Override
    public void onPause() {
        CardLifecycleHelper.onPause(this);
    }

    @Override
    public void onRecycledFromRv(BaseViewHolder holder) {
        ViewHolderChangeHelper.notifyRecycled(this, holder);
    }

    @Override
    public void onResume() {
        CardLifecycleHelper.onResume(this);
    }

    @Override
    public void setChangeListener(IViewHolderChangeListener changeListener) {
        ViewHolderChangeHelper.setListener(this, changeListener);
    }

    /**
     * rv绑定的数据类型
     */
    public interface OnCardResultType {
        int getItemType();
    }
}
