/*
 * Base activity that styles the status bar according to the running Android API level.
 * setStatusBarTheme picks a set of system UI visibility flags for each API band and, from API 21,
 * makes the status bar transparent. It keeps the translucent-status flag only when the
 * ro.build.version.emui system property, read through reflection, has one exact value.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public abstract class BaseActivity2 extends Activity {
    private String getEmuiVersion() {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure, such as a missing class or method or a security restriction, lands in the
            // catch, and the lookup then counts as no match.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            return (String) get.invoke(c, "ro.build.version.emui");
        } catch (Exception e) {
            return "";
        }
    }

    /*
     * 判断是否为 EmotionUI 3.1
     */
    private boolean isEmotionUI() {
        String emuiVersion = getEmuiVersion();
        // Only this exact string matches. Putting the constant first also makes a null result from
        // the reflective call compare as false.
        if ("EmotionUI_3.1".equals(emuiVersion)){
            return true;
        }
        return  false;
    }

    public void setStatusBarTheme(String theme){

        // 获取当前的SDK版本，Android6.0以上且非黑色主题时使用浅色状态栏（深色文字）
        int currentApiVersion = Build.VERSION.SDK_INT;

        // API levels 12 through 18 get a single raw visibility flag. API 19 and 20 match neither
        // branch and fall through to the final else.
        if (currentApiVersion > 11 && currentApiVersion < 19){
            getWindow().getDecorView().setSystemUiVisibility(8);
        }
        else if (currentApiVersion >= 21){
            View decor = getWindow().getDecorView();

            Window window = getWindow();
            // On the matching ROM value the translucent-status flag is left as it is. On all other
            // ROMs it is cleared, because a window with that flag set ignores the transparent
            // color applied below.
            if (!isEmotionUI()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The light status bar, which draws dark icons, exists from API 23 on. Any theme other
            // than exactly "black", including null, takes this branch. For example, API 23 with
            // theme "white" gets dark icons, while API 22 always takes the else branch.
            if (currentApiVersion >= 23 && !"black".equals(theme)){
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            // setStatusBarColor only takes effect while this flag is set, so it is added before
            // the color is applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//表示下面设置statusbar颜色

            window.setStatusBarColor(Color.TRANSPARENT);
        }
        else {
            // Reached for API 11 and below, and for API 19 and 20.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

}
