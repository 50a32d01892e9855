package com.ralsavex.uilib.viewrecycler;

/**
 * 复用容器内的View 避免重复创建
 */

public interface IViewRecycler {
}
