package com.ralbenor.module_content.mvp.model;

/**
 * 描述：内容mainModel
 */
public class MainModel {
}
