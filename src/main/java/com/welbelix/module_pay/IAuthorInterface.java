package com.welbelix.module_pay;

/**
 * One way to authorize with a payment account.
 */
public interface IAuthorInterface {
}
