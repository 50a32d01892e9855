/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.module_login.utils.tencent.manager;

public class TencentVerificationAppId {
}
