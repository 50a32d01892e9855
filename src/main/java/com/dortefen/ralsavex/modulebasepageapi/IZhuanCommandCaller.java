package com.dortefen.ralsavex.modulebasepageapi;

import com.dortefen.ralsavex.modulebasepageapi.vo.CommandShareVo;
import com.ralsavex.remotecaller.interfaces.IServiceCaller;

/**
 * Called through RemoteCaller when a WeChat share in command mode shows the share command's dialog
 * instead of sending a message.
 */
public interface IZhuanCommandCaller extends IServiceCaller {

    void onShowZhuanCommandDialog(CommandShareVo commandShareVo);
}
