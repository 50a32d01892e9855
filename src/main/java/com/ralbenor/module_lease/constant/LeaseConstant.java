/*
 * An empty class; it declares no constants, fields or methods.
 */
package com.ralbenor.module_lease.constant;

public class LeaseConstant {
}
