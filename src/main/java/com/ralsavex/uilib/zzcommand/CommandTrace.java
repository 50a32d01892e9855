/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.ralsavex.uilib.zzcommand;

public class CommandTrace {
}
