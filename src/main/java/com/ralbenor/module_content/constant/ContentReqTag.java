/*
 * Empty interface with no constants or methods; implementing it adds nothing.
 */
package com.ralbenor.module_content.constant;

public interface ContentReqTag {
}
