/*
 * Declares the instant-messaging service that other modules obtain through ARouter as an
 * IProvider, so callers depend on this contract instead of a chat library. Login and logout report
 * their outcome asynchronously through IMLoginCallBack or IMCallBack. Conversations and messages
 * are passed as IMConversation and IMMessage wrappers, and getAllUnreadMessage totals unread
 * counts over a list taken from getConversationList.
 */
package com.ralbenor.platformsdk.components.module_im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralbenor.platformsdk.components.module_im.domin.IMCallBack;
import com.ralbenor.platformsdk.components.module_im.domin.IMConversation;
import com.ralbenor.platformsdk.components.module_im.domin.IMLoginCallBack;
import com.ralbenor.platformsdk.components.module_im.domin.IMMessage;
import com.ralbenor.platformsdk.components.module_im.domin.IMMessageListener;

import java.util.List;

public interface IMServiceProvider extends IProvider {
    /**
     * 登录IM
     */
    void loginIM(String username, String password, IMLoginCallBack callBack);

    /**
     * 判断是否已经登录IM
     *
     * @return login status
     */
    boolean isLoggedIn();

    /**
     * 登出IM
     */
    void logout(boolean unbindAlias, IMCallBack callBack);

    /**
     * 获取会话列表
     *
     * @return 会话消息列表
     */
    List<IMConversation> getConversationList(boolean includeGroup);

    /**
     * Returns the message's display content as a Spannable, so it can carry styling spans as well
     * as text.
     */
    Spannable getMsgContent(IMMessage message);

    /**
     * A listener added here stays registered until it is passed to removeMessageListener.
     */
    void addMessagelistener(IMMessageListener listener);

    void removeMessageListener(IMMessageListener listener);

    /**
     * 获取总的未读消息
     *
     * @param allConversationList
     * @return
     */
    int getAllUnreadMessage(List<IMConversation> allConversationList);

    // 我的头像信息，供IM调用。
    void setUserAvatar(final Context context, String avatarUrl, ImageView imageView);

    void setUserNick(String nick, TextView textView);

    void updateUserInfo(String userId, String nickName, String profilePhotoUrl);

    /**
     * 华为推送上线后的token
     *
     * @param activity
     */
    void getHMSToken(Activity activity);

    /**
     * Overload that takes the user details from a received message instead of explicit fields.
     */
    void updateUserInfo(IMMessage message);

    void deleteConversation(String conversationId, Boolean b);
}
