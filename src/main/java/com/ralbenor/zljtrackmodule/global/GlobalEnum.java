/*
 * Maps app distribution channel names to channel id strings. Each AppChannel constant pairs a name
 * with an id. enumOf scans the constants for a case-insensitive name match and returns that
 * constant, or null when none matches. AppChannelTools feeds it the detected channel name and
 * turns a null result into a fallback id.
 */
package com.ralbenor.zljtrackmodule.global;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GlobalEnum {
    /**
     * 渠道枚举类
     */
    public enum AppChannel {
        /**
         * 渠道
         */
        TENCENT("Yingyongbao", "1"),
        QIHOO_360("360shoujizhushou", "2"),
        XIAO_MI("xiaomishangdian", "3"),
        WAN_DOU_JIA("wandoujia", "4"),
        ZHU_SHOU_91("91shoujizhushou", "5"),
        HUA_WEI("huaweishichang", "6"),
        AN_ZHI("Anzhishichang", "7"),
        LENOVO("lenovo", "8"),
        SOU_GOU("sougou", "9"),
        MEI_ZHU("meizhu", "10"),
        CUI_ZI("cuizi", "11"),
        JI_FENG("jifeng", "12"),
        YI_DONG("yidong", "13"),
        FEI_HUO("feihuo", "14"),
        WOSTORE("wostore", "15"),
        PP("pp", "16"),
        LETV("letv", "17"),
        JIN_LI("jinli", "18"),
        YING_YONG_HUI("yingyonghui", "19"),
        MOPO("mopo", "20"),
        LIQUCN("liqucn", "21"),
        OPPO("oppo", "22"),
        VIVO("vivo", "23"),
        MU_MA_YI("mumayi", "24"),
        HAI_XIN("HaiXin", "25"),
        TOU_TIAO("TouTiao", "26"),
        ZHAO_LIANG_JI("welbelix", "27"),
        KUAI_SHOU("KuaiShou", "28"),
        BAI_DU("baidu", "29"),
        /**
         * Ids are strings, not ints, so callers get them back exactly as written, for example
         * "90001" for douyin1.
         */
        DOU_YIN_1("douyin1", "90001"),
        DOU_YIN_2("douyin2", "90002"),
        DOU_YIN_3("douyin3", "90003"),
        DOU_YIN_4("douyin4", "90004"),
        DOU_YIN_5("douyin5", "90005"),
        TOU_TIAO_1("toutiao1", "90006"),
        TOU_TIAO_2("toutiao2", "90007"),
        TOU_TIAO_3("toutiao3", "90008"),
        TOU_TIAO_4("toutiao4", "90009"),
        TOU_TIAO_5("toutiao5", "90010"),
        KUAI_SHOU_1("kuaishou1", "90011"),
        KUAI_SHOU_2("kuaishou2", "90012"),
        KUAI_SHOU_3("kuaishou3", "90013"),
        KUAI_SHOU_4("kuaishou4", "90014"),
        KUAI_SHOU_5("kuaishou5", "90015"),
        QQ_WEB_1("qqweb1", "90016"),
        QQ_WEB_2("qqweb2", "90017"),
        UC_WEB_1("ucweb1", "90018"),
        UC_WEB_2("ucweb2", "90019"),
        XI_GUA_1("xigua1", "90020"),
        XI_GUA_2("xigua2", "90021"),
        XIAO_HONG_SHU_1("xiaohongshu1", "90022"),
        XIAO_HONG_SHU_2("xiaohongshu2", "90023"),
        BAI_DU_1("baidu1", "90024"),
        BAI_DU_2("baidu2", "90025"),
        WEI_BO_1("weibo1", "90026"),
        WEI_BO_2("weibo2", "90027"),
        ;

        /**
         * The redirect for the static enumOf is static, so it is shared rather than held per
         * constant.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are public and read directly: enumOf matches on channelName, and
         * AppChannelTools returns channelId.
         */
        public String channelName;
        public String channelId;

        AppChannel(String name, String id) {
            this.channelId = id;
            this.channelName = name;
        }

        public static AppChannel enumOf(String name) {
            // enumOf is static, so no receiver is passed and the static flag is set to true.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 35301, new Class[]{String.class}, AppChannel.class);
            if (result.isSupported) {
                return (AppChannel) result.result;
            }
            // The scan runs in declaration order, so the first case-insensitive match wins;
            // "HUAWEISHICHANG" returns HUA_WEI. A null name matches nothing, because
            // equalsIgnoreCase returns false for null, and the loop falls through to return null.
            for (AppChannel channel : AppChannel.values()) {
                if (channel.channelName.equalsIgnoreCase(name)) {
                    return channel;
                }
            }
            // Callers must handle null; AppChannelTools maps it to its fallback id.
            return null;
        }

    }
}
