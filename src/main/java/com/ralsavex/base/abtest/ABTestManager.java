/*
 * Process-wide lookup of A/B test values, plus a registry for listeners of remote-data loading.
 * getValue lowercases the key, then tries a matching mock value while mocking is on, then an
 * ImmutableABTestManager entry, then the SharedPreferences file abtest_sp, and finally the default
 * from ABTestConfigSet. Listener registration and the remote-load result share one lock, so a
 * listener added after the result is known is told at once.
 */
package com.ralsavex.base.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ABTestManager {
    public static class Holder {
        /**
         * Created when Holder is first touched, which is the first getInstance call; the
         * constructor needs UtilGetter's application context to be available by then.
         */
        private static ABTestManager INSTANCE = new ABTestManager();

        private Holder() {
        }
    }

    /**
     * 是否进行mock
     */
    private boolean mockEnabled = false;
    /**
     * Null means no load result yet; true or false is the outcome handed to listeners added later.
     */
    private Boolean remoteDataLoaded = null;

    private IABTestMockData mockData;

    private final Object lock = new Object();

    private SharedPreferences preferences;
    private List<IOnABTestRemoteDataLoadListener> remoteDataLoadListeners;

    ABTestManager() {
        this.preferences = UtilGetter.getAppUtil().getApplicationContext().getSharedPreferences("abtest_sp", Context.MODE_PRIVATE);
        this.remoteDataLoadListeners = new ArrayList<>();
    }

    public static ABTestManager getInstance() {
        return Holder.INSTANCE;
    }

    @Nullable
    public String getValue(@NonNull String _key) {
        // Keys are matched in lowercase with Locale.ROOT, so "Foo" and "foo" read the same entry;
        // a null key is passed on unchanged.
        if (_key != null) {
            _key = _key.toLowerCase(Locale.ROOT);
        }
        final String key = _key;
        if (mockEnabled) {
            ABTestMockVo mockVo = mockData == null ? null : mockData.getMockVo();
            List<ABTestItem> itemList = mockVo == null ? null : mockVo.getItemList();
            boolean enableMock = mockVo != null ? mockVo.isEnabled() : false;
            if (enableMock) {
                for (int i = 0; i < UtilGetter.getCollectionUtil().getSize(itemList); i++) {
                    ABTestItem mockItem = UtilGetter.getCollectionUtil().getItem(itemList, i);
                    String mockItemKey = mockItem.getKey() == null ? null : mockItem.getKey().toLowerCase(Locale.ROOT);
                    if (UtilGetter.getStringUtil().isEqual(key, mockItemKey)) {
                        String value = mockItem.getMockValue();
                        // A null mock value is skipped, so the loop goes on to later items and
                        // then to the normal lookup.
                        if (value != null) {
                            ImmutableABTestManager immutableManager = ImmutableABTestManager.INSTANCE;
                            if (immutableManager.hasItem(key)) {
                                return immutableManager.getValueWithDefault(key, value);
                            } else {
                                return value;
                            }
                        }
                    }
                }
            }
        }

        ABTestItem abTestItem = ABTestConfigSet.getConfigItem(key);
        String defaultValue = null;
        if (abTestItem != null) {
            defaultValue = abTestItem.getDefaultValue();
        }
        ImmutableABTestManager immutableManager = ImmutableABTestManager.INSTANCE;
        // An immutable entry wins over both the stored value and the config default.
        if (immutableManager.hasItem(key)) {
            return immutableManager.getValue(key);
        }
        // Example: for "foo" with no stored string and a config default of "0", the result is "0";
        // with no config item either, it is null.
        return preferences.getString(key, defaultValue);
    }

    public Map<String, ?> getAllValues() {
        return preferences.getAll();
    }

    public void addRemoteDataLoadListener(IOnABTestRemoteDataLoadListener listener) {
        Boolean loaded;
        synchronized (lock) {
            remoteDataLoadListeners.add(listener);
            loaded = remoteDataLoaded;
        }
        // The listener is called outside the lock with the snapshot taken inside it, and an
        // exception it throws is logged, not rethrown.
        if (loaded != null) {
            try {
                listener.onRemoteDataLoaded(loaded);
            } catch (Throwable e) {
                Log.w("ABTestManager", "dispatchRemoteDataLoadCompletedEvent error" + e);
            }
        }
    }

    public void removeRemoteDataLoadListener(IOnABTestRemoteDataLoadListener listener) {
        synchronized (lock) {
            remoteDataLoadListeners.remove(listener);
        }
    }


    /**
     * 是否在mock数据
     */
    public boolean isMockEnabled() {
        return mockEnabled;
    }

    /**
     * 判断key对应的值是否为value
     *
     * @param key   key
     * @param value 要判断的值
     * @return 是否为此值
     */
    public boolean isValueEqual(String key, String value) {
        // The comparison ignores case; a null stored value gives false, since
        // equalsIgnoreCase(null) is false.
        if (key == null || value == null) {
            return false;
        }
        String actual = getValue(key);
        return value.equalsIgnoreCase(actual);
    }

}
