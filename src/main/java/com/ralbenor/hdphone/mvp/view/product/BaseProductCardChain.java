/*
 * Binds product list rows through card handlers: each card binds items whose item type equals its
 * own and otherwise hands the item to the next card. After binding, a card searches the row's view
 * tree for a holder-change listener and, when the holder accepts one, passes it on; product beans
 * are then run through GrayManager. The lifecycle hooks are empty defaults, and buildParamText
 * joins a search result's parameter names into one display line.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;

import org.jetbrains.annotations.NotNull;

@HomeGray(type = 5)
public abstract class BaseProductCardChain<T extends BaseProductCardChain.OnProductResultType>
        implements BaseProductCardView, ICardModelLifeCycle {
    private String tag = "BaseProductCardChain";

    /**
     * The item type decides which card binds the row; the gray step below runs on either branch.
     */
    public void bindViewHolder(BaseViewHolder helper, T item, BaseProductCardChain<T> next, OnItemClickListener<T> listener) {
        if (item.getItemType() == getItemType()) {
            convert(helper, item, listener);

            //设置IHolderChangeListener
            IHolderChangeListener changeListener = findChangeListener(helper.itemView);
            // Wiring happens only when the holder itself implements IHolderChangeListener and a
            // listener view exists somewhere in the row.
            if (changeListener != null && helper instanceof IHolderChangeListener) {
                ((IHolderChangeListener) helper).setChangeListener(changeListener);
            }
        } else {
            // The item goes straight to next.convert, so next's own item type is not checked and
            // the hand-off goes one step only; the change-listener wiring above is skipped on this
            // branch.
            next.convert(helper, item, listener);
        }

        // 灰度
        if (item instanceof ProductListResBean.ProductListModuleBean.ProductBean){

            ProductListResBean.ProductListModuleBean.ProductBean product = (ProductListResBean.ProductListModuleBean.ProductBean) item;
            View layContainer = helper.itemView;
            GrayManager.INSTANCE.applyGrayIfNeeded(layContainer,product.getNeedGray(),this);
        }

    }

    /**
     * Implemented by each card to fill the row's views and attach click handling to the given
     * listener.
     */
    public abstract void convert(BaseViewHolder helper, T item, OnItemClickListener<T> listener);

    /**
     * The page's lifecycle hooks: a card does nothing on them unless it holds timers or players and
     * overrides them, as the card processor does.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }


    /**
     * Depth-first, pre-order search: the view itself is tested before its children, children are
     * visited in index order, and the first match wins. For example, a layout whose second child
     * implements the interface returns that child. When nothing matches, it returns null.
     */
    public IHolderChangeListener findChangeListener(View view) {
        if (view instanceof IHolderChangeListener) {
            return (IHolderChangeListener) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    IHolderChangeListener childListener = findChangeListener(viewGroup.getChildAt(i));
                    if (childListener != null) {
                        return childListener;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Implemented by row items so a card can compare their type with its own getItemType.
     */
    public interface OnProductResultType {
        int getItemType();
    }

    /**
     * Callbacks a card fires for taps, long presses and data changes on its row.
     */
    public interface OnItemClickListener<M> {
        void onItemClick(int position, M data);

        void onChildClick(View view, int position, Object data);

        <T> void onDataChanged(T data);

        <T> void onChildViewClick(View view, int position, T data, BaseQuickAdapter adapter);

        void onItemLongClick(int position, M data);

        /** A card reports each bind of its item; a listener that does not track binds ignores it. */
        default void onItemBind(int position, M data) {
        }
    }


    @NotNull
    public StringBuilder buildParamText(
        ProductSearchResultBean.ProductSearchResult item) {
        // Names are joined with " | " before every entry but the first, so parameters named 8GB
        // and 128GB give "8GB | 128GB". When BeanUtils.isEmpty reports the list empty, the builder
        // is returned empty.
        StringBuilder mCustomContentBuild = new StringBuilder();
        if (!BeanUtils.isEmpty(item.getParam())) {
            for (int j = 0; j < item.getParam().size(); j++) {
                ProductSearchResultBean.ParamBean mCustomContentBean =
                    item.getParam().get(j);
                if (j != 0) {
                    mCustomContentBuild.append(" | ");
                }
                mCustomContentBuild.append(mCustomContentBean.getParam_name());
            }
        }
        return mCustomContentBuild;
    }
}
