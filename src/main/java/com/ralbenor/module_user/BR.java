/*
 * Declares the empty public class BR, which has no fields or methods.
 */
package com.ralbenor.module_user;

public class BR {
}
