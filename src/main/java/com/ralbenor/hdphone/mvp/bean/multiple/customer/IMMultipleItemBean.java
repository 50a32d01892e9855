/*
 * Customer message list item that adds a public IMConversation field for rows backed by an IM
 * conversation.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.customer;

import com.ralbenor.platformsdk.components.module_im.domin.IMConversation;

/**
 * IM RecyclerView  Bean类
 */
public class IMMultipleItemBean extends CustomerMultipleItemBean {
    public IMConversation emConversation;
}
