/*
 * Public class declaring no fields, constructors or methods.
 */
package com.ralsavex.zzrouter.vo;

public class JumpSource {
}
