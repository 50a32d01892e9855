/*
 * Holds three in-memory maps, each from a key string to a list of strings, behind a double-checked
 * singleton. updateData swaps in copies of the server maps. The set methods apply local add and
 * remove changes so the cache follows user actions without a reload. The is methods look up a
 * key's list and test membership. No locking is done here, and the loader calls clearAll and
 * updateData from an IO thread.
 */
package com.ralbenor.module_content.manager.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.module_content.mvp.entity.ContentUserLikeListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentUserRelatedListManager implements IUserRelatedListManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 点赞
    private Map<String, List<String>> favourMap = new HashMap<>();
    // 关注
    private Map<String, List<String>> focusMap = new HashMap<>();
    // 收藏
    private Map<String, List<String>> collectMap = new HashMap<>();


    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other threads
     * without locking on every call.
     */
    private static volatile ContentUserRelatedListManager instance;

    private ContentUserRelatedListManager() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static ContentUserRelatedListManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true, 23785, new Class[0], ContentUserRelatedListManager.class);
        if (result.isSupported) {
            return (ContentUserRelatedListManager) result.result;
        }
        if (instance == null) {
            synchronized (ContentUserRelatedListManager.class) {
                if (instance == null) {
                    instance = new ContentUserRelatedListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the current map objects in place. The null checks never fire from this class alone,
     * since updateData only assigns non-null copies.
     */
    @Override
    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (favourMap != null) {
            favourMap.clear();
        }
        if (focusMap != null) {
            focusMap.clear();
        }
        if (collectMap != null) {
            collectMap.clear();
        }
    }

    /**
     * Each category is replaced independently. new HashMap copies only the key-to-list mapping, so
     * the list objects are still those held by the response bean, and later add and remove calls
     * change them.
     */
    @Override
    public void updateData(ContentUserLikeListBean entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect,false, 23786, new Class[]{ContentUserLikeListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity or null payload is ignored, keeping whatever the maps held before.
        if (entity == null || entity.getData() == null) {
            return;
        }
        ContentUserLikeListBean.DataBean data = entity.getData();
        Map<String, List<String>> favour = data.getFavour();
        // A null category leaves that map unchanged, which is why the loader calls clearAll first.
        if (favour != null) {
            favourMap = new HashMap<>(favour);
        }
        Map<String, List<String>> focus = data.getFocus();
        if (focus != null) {
            focusMap = new HashMap<>(focus);
        }
        Map<String, List<String>> collect = data.getCollect();
        if (collect != null) {
            collectMap = new HashMap<>(collect);
        }
    }

    /**
     * The first argument is the map key and the second is searched in that key's list. For
     * example, with focusMap {"u1": ["a", "b"]}, isFocus("u1", "b") is true, while isFocus("u2",
     * "b") is false.
     */
    @Override
    public boolean isFocus(@NonNull String userId, @NonNull String linkUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, linkUrl}, this, changeQuickRedirect,false, 23797, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checking the value for null as well means a key mapped to null yields false instead of a
        // NullPointerException on contains.
        if(focusMap.containsKey(userId) && focusMap.get(userId) != null){
            return focusMap.get(userId).contains(linkUrl);
        }
        return false;
    }

    @Override
    public boolean isFavour(@NonNull String userId, @NonNull String linkUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, linkUrl}, this, changeQuickRedirect,false, 23799, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(favourMap.containsKey(userId) && favourMap.get(userId) != null){
            return favourMap.get(userId).contains(linkUrl);
        }
        return false;
    }

    /**
     * Same lookup as isFocus on the third map. It is not part of IUserRelatedListManager, so
     * callers need the concrete class.
     */
    public boolean isCollect(@NonNull String userId, @NonNull String linkUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, linkUrl}, this, changeQuickRedirect,false, 23798, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(collectMap.containsKey(userId) && collectMap.get(userId) != null){
            return collectMap.get(userId).contains(linkUrl);
        }
        return false;
    }

    /**
     * The boolean from addCollect or removeCollect is dropped, so a call ignored for an empty
     * second argument looks the same to the caller as one that changed the list.
     */
    public void setCollect(@NonNull String collectUserId, @NonNull String userId, boolean add) {
        if (PatchProxy.proxy(new Object[]{collectUserId, userId, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false, 23796, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(add) {
            addCollect(collectUserId, userId);
        } else {
            removeCollect(collectUserId, userId);
        }
    }

    public void setFocus(@NonNull String focusedUserId, @NonNull String userId, boolean add){
        if (PatchProxy.proxy(new Object[]{focusedUserId, userId, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false, 23795, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(add) {
            addFocus(focusedUserId, userId);
        } else {
            removeFocus(focusedUserId, userId);
        }
    }

    public void setFavour(String favouredUserId, @NonNull String userId, boolean add) {
        if (PatchProxy.proxy(new Object[]{favouredUserId, userId, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false, 23794, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(add) {
            addFavour(favouredUserId, userId);
        } else {
            removeFavour(favouredUserId, userId);
        }
    }

    /**
     * Returns false only for an empty or null userId, and returns true otherwise, including when
     * the value was already present. For example, on an empty map addFocus("u1", "x") makes {"u1":
     * ["x"]}, and a second identical call changes nothing but still returns true.
     */
    private boolean addFocus(String focusedUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{focusedUserId, userId}, this, changeQuickRedirect,false, 23789, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (focusMap != null) {
            List<String> userList = focusMap.get(focusedUserId);
            if(userList == null) {
                userList = new ArrayList<>();
                userList.add(userId);
                focusMap.put(focusedUserId, userList);
            }else if (!userList.contains(userId)) {
                userList.add(userId);
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as addFocus, applied to favourMap.
     */
    private boolean addFavour(String favouredUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{favouredUserId, userId}, this, changeQuickRedirect,false, 23787, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (favourMap != null) {
            List<String> userList = favourMap.get(favouredUserId);
            if(userList == null) {
                userList = new ArrayList<>();
                userList.add(userId);
                favourMap.put(favouredUserId, userList);
            }else if (!userList.contains(userId)) {
                userList.add(userId);
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as addFocus, applied to collectMap.
     */
    private boolean addCollect(String collectUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectUserId, userId}, this, changeQuickRedirect,false, 23791, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (collectMap != null) {
            List<String> userList = collectMap.get(collectUserId);
            if(userList == null) {
                userList = new ArrayList<>();
                userList.add(userId);
                collectMap.put(collectUserId, userList);
            }else if (!userList.contains(userId)) {
                userList.add(userId);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever the key exists, whether or not the value was in its list, and false
     * for an empty userId or a missing key. The key stays even when its list becomes empty, so
     * later removals for it still return true.
     */
    private boolean removeFocus(String focusedUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{focusedUserId, userId}, this, changeQuickRedirect,false, 23790, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (focusMap != null && focusMap.containsKey(focusedUserId)) {
            List<String> userList = focusMap.get(focusedUserId);
            // A key present with a null value is skipped here, like the null-safe lookup in isFocus.
            if(userList != null && userList.contains(userId)) {
                // List.remove(Object) drops only the first matching element, so a duplicate that
                // came from the server would remain.
                userList.remove(userId);
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as removeFocus, applied to favourMap.
     */
    private boolean removeFavour(String favouredUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{favouredUserId, userId}, this, changeQuickRedirect,false, 23788, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (favourMap != null && favourMap.containsKey(favouredUserId)) {
            List<String> userList = favourMap.get(favouredUserId);
            if(userList != null && userList.contains(userId)) {
                userList.remove(userId);
            }
            return true;
        }
        return false;
    }

    /**
     * Same rules as removeFocus, applied to collectMap.
     */
    private boolean removeCollect(String collectUserId, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectUserId, userId}, this, changeQuickRedirect,false, 23792, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        if (collectMap != null && collectMap.containsKey(collectUserId)) {
            List<String> userList = collectMap.get(collectUserId);
            if(userList != null && userList.contains(userId)) {
                userList.remove(userId);
            }
            return true;
        }
        return false;
    }
}
