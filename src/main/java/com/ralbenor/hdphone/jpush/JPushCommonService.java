/*
 * Subclasses JPush's JCommonService unchanged, giving the push SDK a service class in this app's
 * package.
 */
package com.ralbenor.hdphone.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {
}
