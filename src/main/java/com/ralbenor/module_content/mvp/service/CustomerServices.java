package com.ralbenor.module_content.mvp.service;

/**
 * @Description //客服
 */
public interface CustomerServices  {

}
