/*
 * Response model for a bank-card screen: the inherited BaseResponse fields plus one DataBean.
 * DataBean holds the holder's name, card and phone strings, a list of bank entries and a single
 * popup title/content pair. Every value is a String or a nested bean with plain getters and
 * setters, so nothing is validated or converted here. toString chains through the nested beans, so
 * the whole tree prints in one call.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class AddBankCardInfoBean extends BaseResponse {

    /**
     * Null until set, in which case toString prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddBankCardInfoBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Identity and contact strings; none is trimmed or checked in this class.
         */
        private String real_name;
        private String card_id;
        private String mobile_phone;
        /**
         * phone_title and phone_content are a separate title/text pair from bank_popup, stored
         * directly on DataBean.
         */
        private String phone_content;
        private String phone_title;
        private String card_type;
        /**
         * May be null. Printing the list calls BankBean.toString for each element, and a null list
         * prints as null.
         */
        private List<BankBean> bank_list;
        private BankPopupBean bank_popup;

        public String getReal_name() {
            return real_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getPhone_content() {
            return phone_content;
        }

        public String getPhone_title() {
            return phone_title;
        }

        public String getCard_type() {
            return card_type;
        }

        public List<BankBean> getBank_list() {
            return bank_list;
        }

        public BankPopupBean getBank_popup() {
            return bank_popup;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setPhone_content(String phone_content) {
            this.phone_content = phone_content;
        }

        public void setPhone_title(String phone_title) {
            this.phone_title = phone_title;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setBank_list(List<BankBean> bank_list) {
            this.bank_list = bank_list;
        }

        public void setBank_popup(BankPopupBean bank_popup) {
            this.bank_popup = bank_popup;
        }

        @Override
        public String toString() {
            // Prints card_type before phone_title and phone_content, which differs from the order
            // the fields are declared in.
            return "DataBean{" +
                    "real_name='" + real_name + '\'' +
                    ", card_id='" + card_id + '\'' +
                    ", mobile_phone='" + mobile_phone + '\'' +
                    ", card_type='" + card_type + '\'' +
                    ", phone_title='" + phone_title + '\'' +
                    ", phone_content='" + phone_content + '\'' +
                    ", bank_list=" + bank_list +
                    ", bank_popup=" + bank_popup +
                    '}';
        }

        /**
         * One bank entry; bank_type and bank_name are kept as the strings received, with no
         * checks.
         */
        public static class BankBean {

            private String bank_type;
            private String bank_name;

            public String getBank_type() {
                return bank_type;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_type(String bank_type) {
                this.bank_type = bank_type;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            @Override
            public String toString() {
                return "BankBean{" +
                        "bank_type='" + bank_type + '\'' +
                        ", bank_name='" + bank_name + '\'' +
                        '}';
            }
        }

        /**
         * A single popup text pair attached to DataBean, separate from the per-bank entries in
         * bank_list.
         */
        public static class BankPopupBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public String toString() {
                return "BankPopupBean{" +
                        "title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }
        }
    }
}
