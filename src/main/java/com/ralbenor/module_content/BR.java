/*
 * Declares no members; the id-to-name table lives in DataBinderMapperImpl.
 */
package com.ralbenor.module_content;

public class BR {
}
