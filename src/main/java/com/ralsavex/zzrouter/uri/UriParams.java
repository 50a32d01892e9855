/*
 * Public class declaring no fields, constructors or methods.
 */
package com.ralsavex.zzrouter.uri;

public class UriParams {
}
