/*
 * Empty interface with no constants or methods, so implementing it adds no members to a class.
 */
package com.ralbenor.hdphone.myinterface;

public interface SpConstant {
}
