/*
 * Response model that carries a set of temporary storage credentials, a bucket name and a suffix,
 * all as Strings in the nested Data class. AliOssInfo declares no members of its own, so its
 * payload reaches NewBaseResponse only through the type argument Data.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class AliOssInfo extends NewBaseResponse<AliOssInfo.Data> {
    /**
     * Static nested, so it can be created without an AliOssInfo instance. The capitalised field
     * names are kept as they stand, and renaming one changes the key a field-based binder matches.
     */
    public static class Data {

        /**
         * Static, so it is not instance data; field-based JSON binders that skip statics, as Gson
         * does by default, never fill it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String AccessKeyId;

        private String AccessKeySecret;

        /**
         * Kept as an unparsed String and never compared with the clock here, so any check on
         * whether the credentials are still valid is left to the caller.
         */
        private String Expiration;

        private String SecurityToken;

        private String BucketName;

        private String suffix;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        public String getBucketName() {
            return BucketName;
        }

        public void setBucketName(String BucketName) {
            this.BucketName = BucketName;
        }

        public String getSuffix() {
             return suffix;
        }

        public void setSuffix(String suffix_str) {
             this.suffix = suffix_str;
        }

    }
}
