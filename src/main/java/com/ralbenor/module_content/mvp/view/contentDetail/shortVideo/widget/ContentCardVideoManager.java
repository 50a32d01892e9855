package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

/**
 * Description : 内容卡 Video管理器
 */
public class ContentCardVideoManager {
}
