package com.ralbenor.liveplayermodule.common;

/**
 * Describe : 模块定义的常量
 */
public class Constants {
}
