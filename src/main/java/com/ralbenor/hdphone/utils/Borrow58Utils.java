/*
 * Configures the BorrowManager singleton with a context and key pair, then starts its verification
 * step for one user. Both methods reach the manager through BorrowManager.getInstance(). Only
 * initBorrowManager passes the context and keys to a Builder, so startBorrowVerify relies on that
 * call having run first.
 */
package com.ralbenor.hdphone.utils;

import android.app.Activity;
import android.content.Context;

import com.dortefen.financial.borrow.BorrowManager;

public class Borrow58Utils {

    /**
     * 58借款SDK初始化
     */
    public static void initBorrowManager(Context context) {
        // The built value is not kept here; the next line reads the instance back through
        // getInstance.
        new BorrowManager.Builder()
                .setContext(context)
                .setAppKey("YOUR_APP_KEY")
                .setSeceretKey("YOUR_SECRET_KEY")
                .build();
        BorrowManager borrowManager = BorrowManager.getInstance();
        borrowManager.initBorrow();
    }

    public static void startBorrowVerify(Activity activity, String packageName,
                                         String idCard, String phone,
                                         String uid, String userName) {
        // A null activity makes the call a silent no-op. The other arguments are not checked and
        // reach the Builder as given.
        if (activity == null) return;
        // This fresh Builder carries only the user's identity fields. It is never built; instead
        // it is handed to startVerify together with the activity and the package name.
        BorrowManager.Builder builder = new BorrowManager.Builder().setIdCard(idCard)
                .setPhone(phone)
                .setUid(uid)
                .setUserName(userName);
        BorrowManager borrowManager = BorrowManager.getInstance();
        borrowManager.startVerify(activity, builder, packageName);
    }
}
