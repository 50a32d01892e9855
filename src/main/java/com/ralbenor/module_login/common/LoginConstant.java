/*
 * Empty class with no members or behaviour declared here.
 */
package com.ralbenor.module_login.common;

public class LoginConstant {
}
