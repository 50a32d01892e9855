package com.ralsavex.module.lego4apm.network;

/**
 * 数据转化类
 */
public interface Parser<T> {
    /**
     * 把String格式的数据转换成所需的数据类型
     * @param data String
     * @return T
     * @throws Exception
     */
    T parse(String data) throws Exception;
}
