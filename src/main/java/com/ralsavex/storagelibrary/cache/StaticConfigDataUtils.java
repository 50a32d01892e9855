/*
 * Keeps one shared, lazily loaded ModuleCacheStaticConfigVo and stores changes to it as JSON.
 * Reads try a saved file under the external files directory first, then the bundled asset of the
 * same name, and keep the first non-null result in memory. Saving replaces the in-memory copy and
 * rewrites that external file with Gson.
 */
package com.ralsavex.storagelibrary.cache;

import android.content.res.AssetManager;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

@Keep
@Deprecated
public class StaticConfigDataUtils {
    public static String mCacheFileName = "staticconfig.json";
    public static String DATA_VERSION_KEY_LOCAL = "STATICCONFIG_DATA_VERSION_KEY_LOCAL";


    private ModuleCacheStaticConfigVo staticConfigVo;
    public static String FILE_IS_DAMAGE = "STATICCONFIG_FILE_IS_DAMAGE";


    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static StaticConfigDataUtils instance = new StaticConfigDataUtils();

    public static StaticConfigDataUtils getInstance() {
        return instance;
    }

    private StaticConfigDataUtils() {

    }

    /**
     * Never returns null: when neither source yields an object, it returns a fresh empty instance
     * without keeping it, so the next call tries the file and the asset again.
     */
    @NonNull
    public ModuleCacheStaticConfigVo getStaticConfigVo() {
        if (staticConfigVo != null) {
            return staticConfigVo;
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            try {
                // Reading LoadDate.directoryName does not initialize LoadDate, since it is a
                // compile-time constant.
                File externalCacheDirFile = new File(UtilGetter.getAppUtil().getApplicationContext().getExternalFilesDir(LoadDate.directoryName), mCacheFileName);
                if (externalCacheDirFile.exists()) {
                    byte bytes[] = UtilGetter.getFileUtil().readFileToBytesSync(externalCacheDirFile);
                    staticConfigVo = UtilGetter.getStringUtil().fromJsonSync(new String(bytes), ModuleCacheStaticConfigVo.class);
                    // A null result or any exception falls through to the asset.
                    if (staticConfigVo != null) {
                        return staticConfigVo;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JsonReader jsonReader = null;
        try {
            AssetManager am = UtilGetter.getAppUtil().getApplicationContext().getAssets();
            InputStream is = am.open(mCacheFileName);
            jsonReader = new JsonReader(new InputStreamReader(is));
            Type type = new TypeToken<ModuleCacheStaticConfigVo>() {
            }.getType();
            staticConfigVo = UtilGetter.getStringUtil().fromJsonSync(jsonReader, type);
            if (staticConfigVo != null) {
                return staticConfigVo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the JsonReader also closes the asset stream it wraps.
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ModuleCacheStaticConfigVo();
    }

    public boolean saveStaticConfigVo(ModuleCacheStaticConfigVo moduleCacheStaticConfigVo) {
        // The in-memory copy is replaced first, so it takes effect even when storage is not
        // mounted or the write fails.
        staticConfigVo = moduleCacheStaticConfigVo;
        Gson gson = new Gson();
        String json = gson.toJson(staticConfigVo);

        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return false;
        }
        File file = new File(UtilGetter.getAppUtil().getApplicationContext().getExternalFilesDir(LoadDate.directoryName), mCacheFileName);
        // Any old file is deleted before the new JSON is written.
        if (file.exists()) {
            file.delete();
        }
        // 只有sdcard 才去存储
        boolean isSuccess = UtilGetter.getFileUtil().writeBytesToFileSync(file, json.getBytes(), false);
        if (isSuccess) {
            return true;
        } else {
            return false;
        }

    }
}
