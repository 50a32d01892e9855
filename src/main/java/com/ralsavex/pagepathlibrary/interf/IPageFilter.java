package com.ralsavex.pagepathlibrary.interf;

/**
 * 过滤页面
 */
public abstract class IPageFilter {
}
