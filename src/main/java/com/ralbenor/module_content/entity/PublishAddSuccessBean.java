/*
 * Parses the reply to adding a post: BaseResponse extended with a data object holding a message,
 * the channel ids and a card_info. CardInfo pairs an int item_type with the content feed's
 * ItemDataBean, so the new card's payload has the same shape as the items in the content stream.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class PublishAddSuccessBean extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * BaseResponse is extended without a type argument, so the payload lives in this class's own
     * field and getData() is typed as Data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * msg : 添加成功
         * sub_channel_id : []
         * channel_id : 2
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String msg;
        private CardInfo card_info;
        private String channel_id;
        /**
         * Both channel ids are single Strings, so any list of ids arrives as text and is split or
         * parsed by the reader.
         */
        private String sub_channel_id;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public CardInfo getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfo card_info) {
            this.card_info = card_info;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getSub_channel_id() {
            return sub_channel_id;
        }

        public void setSub_channel_id(String sub_channel_id) {
            this.sub_channel_id = sub_channel_id;
        }

        public static class CardInfo {
            /**
             * item_type : 1
             */

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * An int, so a reply without item_type leaves it at 0 rather than null, and code that
             * chooses a layout from it sees 0 in that case.
             */
            private int item_type;
            /**
             * Reuses ContentStremDataBean's ItemDataBean, so the returned data can be handed to
             * code that already reads feed items.
             */
            private ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data;

            public int getItem_type() {
                return item_type;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            public ContentStremDataBean.DataBean.ListBean.ItemDataBean getItem_data() {
                return item_data;
            }

            public void setItem_data(ContentStremDataBean.DataBean.ListBean.ItemDataBean item_data) {
                this.item_data = item_data;
            }
        }
    }
}
