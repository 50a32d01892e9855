/*
 * Builds and checks request signatures. Parameters with null or empty values and any key named
 * "sign" are dropped, the rest are sorted by key and joined as key=value pairs with &, every "!"
 * is removed, and the string is passed with the key to EncryptUtil's md5Encode. The characters / \
 * + = are then stripped from the result. veryfy recomputes the signature over the same map and
 * compares it with that map's "sign" entry.
 */
package com.dortefen.financial.borrow.utlis.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {

    /**
     * Only static methods are used, so no instances are created.
     */
    private SignUtil() {

    }

    /** 
     * 按键名排序拼接为 key1=value1&key2=value2&... 
     *  
     * @param para 
     * @return 
     */
    private static String createLinkString(Map<String, String> para) {
        String linkString = "";

        Map<String, String> params = paraFilter(para);

        List<String> keys = new ArrayList<String>(params.keySet());
        // The natural String order is case-sensitive, so uppercase keys sort first. {b=2, a=1,
        // sign=x, c=""} becomes "a=1&b=2".
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                linkString = linkString + key + "=" + value;
            } else {
                linkString = linkString + key + "=" + value + "&";
            }
        }
        return linkString;
    }

    /** 
     * 加密 
     *  
     * @param para 
     * @param prikey 
     * @return 
     */
    public static String getSign(Map<String, String> para, String prikey) {
        String linkString = createLinkString(para);
        // The "!" removal applies to the whole joined string, keys included.
        String signature = EncryptUtil.getInstance().md5Encode(linkString.replaceAll("!", ""), prikey);

        if (signature == null) {
            // A null result from md5Encode is treated as an empty signature.
            signature = "";
        }

        // 去掉 / , 反斜杠 , + , = 这四个字符
        signature = signature.replaceAll("/", "").replaceAll("\\\\", "").replaceAll("\\+", "").replaceAll("=", "");
        return signature;
    }

    /** 
     * 除去多余参数 
     *  
     * @param oldPara 
     * @return 
     */
    private static Map<String, String> paraFilter(Map<String, String> oldPara) {
        Map<String, String> filterPara = new HashMap<String, String>();
        if (oldPara != null && oldPara.size() > 0) {
            for (String key : oldPara.keySet()) {
                String value = oldPara.get(key);
                // Matching "sign" ignoring case also drops "SIGN", so veryfy can pass the full
                // map, signature included.
                if (value == null || "".equals(value) || "sign".equalsIgnoreCase(key)) {
                    continue;
                }
                filterPara.put(key, value);
            }
        }
        return filterPara;
    }

    /** 
     * 验证sign和para 
     *  
     * @param oldPara 
     * @param prikey 
     * @return 
     */
    public static boolean veryfy(Map<String, String> oldPara, String prikey) {
        String sign = "";
        if (oldPara != null && oldPara.get("sign") != null) {
            sign = oldPara.get("sign");
        }
        Charset utf8 = Charset.forName("UTF-8");
        // Compares the UTF-8 bytes of both strings; a length mismatch counts as unequal. A missing
        // "sign" entry is compared as "".
        if (MessageDigest.isEqual(sign.getBytes(utf8), getSign(oldPara, prikey).getBytes(utf8))) {
            return true;
        }
        return false;
    }

}
