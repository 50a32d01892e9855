package com.ralsavex.uilib.image;

/**
 * 图片配置类
 */
public final class ImageConfig extends CommonImageConfig {


}
