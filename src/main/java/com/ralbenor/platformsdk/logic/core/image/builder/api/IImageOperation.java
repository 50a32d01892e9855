package com.ralbenor.platformsdk.logic.core.image.builder.api;

/**
 * 类描述：图片操作接口类
 */
public interface IImageOperation {

}
