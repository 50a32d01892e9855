/*
 * Declares one boolean callback, userAgreement, asking whether the user agreement holds.
 */
package com.tencent.turingfd.sdk.tianyu;

public interface AgreementChecker {

    boolean userAgreement();
}
