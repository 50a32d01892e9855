/*
 * Abstract class declaring no members, usable only through subclasses.
 */
package com.ralsavex.zzrouter.vo;

public abstract class RoutePage {
}
