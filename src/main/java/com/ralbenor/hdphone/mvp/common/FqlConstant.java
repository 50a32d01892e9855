package com.ralbenor.hdphone.mvp.common;

/**
 * Constants interface for the ixlelor feature; it declares no members.
 */
public interface FqlConstant {

}
