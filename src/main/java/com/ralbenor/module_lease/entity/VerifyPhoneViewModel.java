/*
 * Builder with no fields; build() passes itself to a constructor that reads nothing from it.
 */
package com.ralbenor.module_lease.entity;

public class VerifyPhoneViewModel {
    public static final class Builder {

        public VerifyPhoneViewModel build() {
            return new VerifyPhoneViewModel(this);
        }
    }

    public VerifyPhoneViewModel(Builder builder) {
    }
}
