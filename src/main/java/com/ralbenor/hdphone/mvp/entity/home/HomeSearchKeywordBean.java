/*
 * Response for the search keywords: a BaseResponse subclass wrapping a DataBean that holds a list
 * of KeywordBean entries and a flush time. DataBean and KeywordBean both define value equality, so
 * two keyword payloads can be compared. KeywordBean matches on title, jump url and color only, and
 * ignores sf and logId. Each equals, hashCode and toString first lets Robust's PatchProxy supply a
 * result and runs its own body only when none is supported. Several accessor names differ from
 * their fields (respData, keyWords, flushTime, newJumpUrl).
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeSearchKeywordBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reached through getData and setData, even though the field is named respData.
     */
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read and written through getKeywords and setKeywords.
         */
        private List<KeywordBean> keyWords;
        /**
         * Has no setter in this class and is read only through getFlush_time.
         */
        private String flushTime;

        public List<KeywordBean> getKeywords() {
            return keyWords;
        }

        public void setKeywords(List<KeywordBean> keyWords) {
            this.keyWords = keyWords;
        }

        public String getFlush_time() {
            return flushTime;
        }

        /**
         * Equality over both the keyword list and the flush time, so a payload with the same
         * keywords but a different flush time counts as different.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5316, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == obj) {
                return true;
            }
            // instanceof also rejects null and accepts subclasses of DataBean.
            if (!(obj instanceof DataBean)) {
                return false;
            }
            DataBean other = (DataBean) obj;
            // Both comparisons go through the platformsdk Objects helper, not java.util.Objects.
            // For the list, element matching falls to KeywordBean.equals.
            return Objects.equals(getKeywords(), other.getKeywords()) && Objects.equals(getFlush_time(), other.getFlush_time());
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5317, new Class[]{}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes the same two values that equals compares, through the same helper, so equal
            // DataBeans hash alike.
            return Objects.hash(getKeywords(), getFlush_time());
        }

        /**
         * One keyword entry: display title, jump target, color, and the sf and logId values, which
         * have getters only.
         */
        public static class KeywordBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String newJumpUrl;
            private String color;
            private String sf;
            private String logId;

            /**
             * logId can only be read here; no setter and no equality or toString use it.
             */
            public String getLogId() {
                return logId;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSf() {
                return sf;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the newJumpUrl field under the name getJump_url.
             */
            public String getJump_url() {
                return newJumpUrl;
            }

            @Override
            public String toString() {
                // The patch gate applies to toString as well, so a patch can replace this text.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5320, new Class[]{}, String.class);
                if (patchProxyResult.isSupported) {
                    return (String) patchProxyResult.result;
                }
                // Prints title, newJumpUrl, color and sf, and leaves out logId. A null field
                // prints as null inside the quotes, so title "abc" with everything else null gives
                // KeywordBean{title='abc', newJumpUrl='null', color='null', sf='null'}.
                return "KeywordBean{" +
                        "title='" + title + '\'' +
                        ", newJumpUrl='" + newJumpUrl + '\'' +
                        ", color='" + color + '\'' +
                        ", sf='" + sf + '\'' +
                        '}';
            }

            @Override
            public boolean equals(Object obj) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5318, new Class[]{Object.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof KeywordBean)) {
                    return false;
                }
                KeywordBean other = (KeywordBean) obj;
                // Reads title and color through their getters and newJumpUrl directly. Two entries
                // that differ only in sf or logId are equal.
                return Objects.equals(getTitle(), other.getTitle()) && Objects.equals(newJumpUrl, other.newJumpUrl) && Objects.equals(getColor(), other.getColor());
            }

            @Override
            public int hashCode() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5319, new Class[]{}, Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return (int) patchProxyResult.result;
                }
                // Hashes the same three values that equals compares, so it stays consistent when
                // sf or logId differ.
                return Objects.hash(getTitle(), newJumpUrl, getColor());
            }
        }
    }
}
