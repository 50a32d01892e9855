/*
 * Pairs a page of goods with a page of messages. Each wrapper holds a has-more flag and a list of
 * entries typed from other modules. The getters return stored references, and nothing here fetches
 * or merges pages.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.MessageCenterDetailBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MessageCenterBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GoodsBean goods;
    private MessageBean message;

    public GoodsBean getGoods() {
        return goods;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public static class GoodsBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * An int here but a String in MessageBean, so the two paging flags must be tested
         * differently.
         */
        private int has_more_page;
        private List<ProductSearchResultBean.ProductSearchResult> list;

        public int getHas_more_page() {
            return has_more_page;
        }

        public List<ProductSearchResultBean.ProductSearchResult> getList() {
            return list;
        }

        public void setHas_more_page(int has_more_page) {
            this.has_more_page = has_more_page;
        }
    }

    public static class MessageBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String has_more_page;
        /**
         * Only a getter is declared for this list; it returns the held reference, which is null
         * until assigned.
         */
        private List<MessageCenterDetailBean> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<MessageCenterDetailBean> getList() {
            return list;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }
    }
}
