package com.ralbenor.hdphone.mvp.entity.personal;

/**
 * 彩蛋
 */

public class EastEggBean {
}
