/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.welbelix.module_pay.master;

public class ZljAuthorizationManager {

}
