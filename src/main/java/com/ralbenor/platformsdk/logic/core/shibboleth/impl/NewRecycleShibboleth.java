/*
 * Turns a yen-delimited clipboard code into a type and url and hands them to the inherited
 * dispatchBean. parse cuts the first yen-sign span with findMatch, extractBean decodes its inner
 * text, and toParamMap picks out key-value pairs, of which only "t" and "u" are read. Any failure
 * along the way is caught and leaves an empty bean, which parse then drops. open is inherited
 * unchanged.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenor.platformsdk.logic.core.shibboleth.ShibbolethFactory;
import com.ralbenor.platformsdk.logic.core.shibboleth.bean.ShibbolethParseBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的回收类型的暗号，暗号以¥包裹
 * 以¥进行截取，Base64 解码后以 # 分割，再以 : 拆为键值
 */
public class NewRecycleShibboleth extends RecycleShibboleth {
    private final String logTag = this.getClass().getSimpleName();

    @Override
    public void parse(AppCompatActivity activity, String shibbleth) {
        // parseBean always returns a bean, so a failed decode is stopped by the empty type or url
        // checks.
        ShibbolethParseBean parseBean = parseBean(shibbleth);
        Logger2.log(logTag, "parseBean --> " + parseBean);
        if (parseBean == null || BeanUtils.isEmpty(parseBean.getType())
                || BeanUtils.isEmpty(parseBean.getUrl())) {
            return;
        }
        Logger2.log(logTag, "parseBean.getType() --> " + parseBean.getType());
        Logger2.log(logTag, "parseBean.getUrl() --> " + parseBean.getUrl());
        dispatchBean(parseBean, activity);
    }

    private ShibbolethParseBean parseBean(String shibbleth) {
        // With no match this is null, and extractBean's indexOf throws, is caught and yields an
        // empty bean.
        String cryptograph = ShibbolethFactory.findMatch(shibbleth, "\u00A5.*?\u00A5");
        return extractBean(cryptograph, "¥", "¥");
    }

    private ShibbolethParseBean extractBean(String shibbleth, String startStr, String endStr) {
        ShibbolethParseBean item = new ShibbolethParseBean();
        try {
            //截取第一个
            int startIndex = shibbleth.indexOf(startStr);
            //截取第二个
            int endIndex = shibbleth.lastIndexOf(endStr);

            // For "¥abc¥" start is 0 and end 4, giving "abc"; equal indexes mean one delimiter or
            // none, and nothing is decoded.
            if (startIndex != endIndex) {
                String textBean = shibbleth.substring(startIndex + 1, endIndex);
                Logger2.log(logTag, "textBean --> " + textBean);
                if (!BeanUtils.isEmpty(textBean)) {
                    // Text that is not valid Base64 throws IllegalArgumentException, handled by
                    // the catch below.
                    byte[] beandecode = Base64.decode(textBean, Base64.NO_WRAP);
                    String beanStr = new String(beandecode, "utf-8");
                    // Example: decoded "t:1#u:p:q" becomes {t=1, u=p:q}, so type is "1" and url
                    // "p:q".
                    String[] values = beanStr.split("#");
                    Map<String, String> map = toParamMap(values);
                    item.setType(map.get("t"));
                    item.setUrl(map.get("u"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    private Map<String, String> toParamMap(String[] values) {
        Map<String, String> map = new HashMap<>();
        if (BeanUtils.isNotAllEmpty(values)) {
            for (String value : values) {
                // Pairs like "t:b" are kept, split only at the first colon so values may contain
                // further colons; entries without one are dropped.
                String[] vs = value.split(":", 2);
                int validLength = 2;//t:b
                if (vs != null && vs.length == validLength) {
                    // A repeated key keeps its last value.
                    map.put(vs[0], vs[1]);
                }
            }
        }
        return map;
    }

}
