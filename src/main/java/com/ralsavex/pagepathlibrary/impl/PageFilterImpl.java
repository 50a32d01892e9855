package com.ralsavex.pagepathlibrary.impl;

import com.ralsavex.pagepathlibrary.interf.IPageFilter;

/**
 * 页面过滤默认实现
 *
 */
public class PageFilterImpl extends IPageFilter {
}
