package com.dortefen.borrowfinancials.piclib.net;

/**
 * desc   : 网络配置信息
 */
public class NetConfig {
}
