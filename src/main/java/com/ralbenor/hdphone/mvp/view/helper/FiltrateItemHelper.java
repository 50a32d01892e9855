/*
 * Turns the app config's composite screen list into one string array, taking each entry's title,
 * key or value according to the FiltrateKey passed. Arrays built for different keys line up by
 * index as long as the config list is unchanged, since nulls keep their slots.
 */
package com.ralbenor.hdphone.mvp.view.helper;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FiltrateItemHelper {
    public static ChangeQuickRedirect changeQuickRedirect;



    public static String[] getFiltrateItems(FiltrateKey filtrate){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filtrate},null,changeQuickRedirect,true,11303, new Class[]{FiltrateKey.class},String[].class);
        if(result.isSupported){
            return (String[])result.result;
        }
        List<AppConfigInfoBean.CompositeScreenList> compositeScreenLists = ConfigInfoHelper.INSTANCE.getCompositeScreenLists();
        // An empty list still yields four slots, all null, rather than an empty array.
        if(BeanUtils.isEmpty(compositeScreenLists)) return new String[4];
        String[] items = new String[compositeScreenLists.size()];
        for (int i = 0; i < compositeScreenLists.size(); i++) {
            AppConfigInfoBean.CompositeScreenList compositeScreenList = compositeScreenLists.get(i);
            // A null entry leaves null at index i, so positions still match the list; for example,
            // three entries with the second null and FILTRATE_KEY give [key0, null, key2].
            if(compositeScreenList!=null){
                // A null filtrate throws NullPointerException here once the list has entries.
                switch (filtrate){
                    case FILTRATE_TITLE:
                        items[i] = compositeScreenList.getCompositeTitle();
                        break;
                    case FILTRATE_KEY:
                        items[i] = compositeScreenList.getCompositeKey();
                        break;
                    case FILTRATE_VALUE:
                        items[i] = compositeScreenList.getCompositeValue();
                        break;
                }
            }
        }
        return items;
    }


    public enum FiltrateKey{
        FILTRATE_TITLE, FILTRATE_KEY, FILTRATE_VALUE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }




}
