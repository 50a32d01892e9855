/*
 * Empty nested interfaces that name groups of tracking property values, sorted under the file's
 * section comments into event, basic page, compound, campaign, ad slot and message center groups.
 * None declares a member, so referring to a group compiles but yields no values.
 */
package com.ralbenor.platformsdk.common;

/**
 * Interfaces nested in an interface are implicitly public and static, so each group is reached as
 * ZLJDataPropertyValue.HomePagePropertyValue and so on, with no instance.
 * JPushPreLoginPropertyValue is the one group without a doc comment.
 */
public interface ZLJDataPropertyValue {

    // ================================ 事件属性 ================================

    /**
     * 事件属性
     */
    interface EventPropertyValue {

    }

    // ================================ 基础属性 ================================

    /**
     * 首页
     */
    interface HomePagePropertyValue {

    }

    /**
     * 商品详情
     */
    interface ProductDetailPropertyValue {

    }

    /**
     * 用户模块
     */
    interface UserModulePropertyValue {

    }

    /**
     * 客服入口
     */
    interface CustomerServicesModulePropertyValue {

    }

    /**
     * 个人中心
     */
    interface PersonalCenterPropertyValue {

    }

    // ================================ 复合属性 ================================

    /**
     * 回收
     */
    interface RecyclePropertyValue {

    }

    /**
     * 租赁
     */
    interface LeasePropertyValue {

    }

    // ================================ 运营活动属性 ================================

    /**
     * 运营活动属性
     */
    interface ActivitiesPropertyValue {

    }

    /**
     * 美好甄选
     */
    interface BeautifulChoicePropertyValue {
    }


    /**
     * 精选首页
     */
    interface ChoicenessHomePropertyValue {
    }


    /**
     * 品牌馆
     */
    interface BrandPavilionPropertyValue {

    }


    // ================================ 运营位广告属性 ================================

    /**
     * 直播
     */
    interface LiveOperationAreaValue {

    }

    /**
     *  内容
     */
    interface ContentOperationAreaValue {

    }

    // ================================ 消息中心 ================================

    interface JPushPreLoginPropertyValue {

    }

    /**
     * 消息中心
     */
    interface MsgCenter {

    }

}
