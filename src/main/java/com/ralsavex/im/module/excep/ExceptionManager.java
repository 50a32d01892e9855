/*
 * Turns a failed response's code and message into one of three IException subclasses, each tagged
 * with the cmd, subCmd and data it came from.
 */
package com.ralsavex.im.module.excep;

import com.ralsavex.im.module.data.pb.EConstPBRespCodes;
import com.ralsavex.im.module.data.pb.EZZConstPBUserLoginRespCodes;
import com.ralsavex.im.module.interf.IException;

public class ExceptionManager {

	public static IException getException(final String errorMsg, final int code, String cmd, String subCmd, String data) {
		IException ex ;
		// The cookie-error code is routed first, ahead of the general non-success test below.
		if (code == EZZConstPBUserLoginRespCodes.PB_ZZ_USER_LOGIN_RESP_COOKIE_ERROR.getValue()) {
			// 登录返回cookie错误时，认为是PPU的异常
			ex = new PPUErrorException("PPU错误#" + errorMsg);
			ex.setCode(code);
			ex.setSubCmd(subCmd);
			ex.setCmd(cmd);
			ex.setData(data);
			return ex;
		}
		if (code != EConstPBRespCodes.PB_RESP_SUCCESS.getValue() && code > 0) {
			ex = new CodeErrorException("code不是20000#" + errorMsg);
			ex.setCode(code);
			ex.setSubCmd(subCmd);
			ex.setCmd(cmd);
			ex.setData(data);
			return ex;
		}
		// Zero, negative and success codes reach this branch, and here the code goes to the
		// constructor rather than to setCode.
		ex = new SocketErrorException("其他错误#" + errorMsg,code);
		ex.setSubCmd(subCmd);
		ex.setCmd(cmd);
		ex.setData(data);
		return ex;
	}
}
