/*
 * Builds a product_id and app_token pair through a fluent Builder: each builder method stores its
 * value and returns the same Builder for chaining, and build copies both values into a new bean.
 * Builder values that were never set are copied as null.
 */
package com.ralbenor.module_lease.entity;

public class LeaseAliPayProgramBean {
    public String product_id;
    public String app_token;

    /**
     * Public and taking the builder directly, so calling build is optional. Values are read at
     * call time, so later changes to the builder do not affect this bean.
     */
    public LeaseAliPayProgramBean(Builder builder) {
        product_id = builder.product_id;
        app_token = builder.app_token;
    }
    public static class Builder{
        private String product_id;
        private String app_token;

        public Builder product_id(String product_id) {
            this.product_id = product_id;
            return this;
        }

        public Builder app_token(String app_token) {
            this.app_token = app_token;
            return this;
        }

        public LeaseAliPayProgramBean build(){
            return new LeaseAliPayProgramBean(this);
        }
    }
}
