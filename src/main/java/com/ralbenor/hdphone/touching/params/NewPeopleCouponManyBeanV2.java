/*
 * Wraps a NewPeopleCouponManyBean card, held in couponCard and null until set, together with a
 * card type string and a nextRequestTime long. Unlike the card it holds, this class does not
 * implement Serializable, so only the object from getCouponCard can go through Java serialization.
 */
package com.ralbenor.hdphone.touching.params;

import com.meituan.robust.ChangeQuickRedirect;

public class NewPeopleCouponManyBeanV2 {

    /**
     * cardType : string
     * couponCard : {"bottomInfo":{"afterText":"string","jumpUrl":"string","status":"string","text":"string"},
     * "bottomTopText":"string","couponList":[{"countDownTimeStamp":0,"jumpUrl":"string","planId":"string","price":"string","priceYuan":"string","receiveUrl":"string","remainTime":0,"status":"string",
     * "text":"string","title":"string","type":"string","validDateRange":"string"}],
     * "frameImgInfo":{"bottom":"string","top":"string","receiveButtonBg":"string"},"id":"string","subTitle":"string","title":"string","type":"string"}
     * nextRequestTime : 0
     */
    private String cardType;
    private NewPeopleCouponManyBean couponCard;
    /**
     * A long that reads 0 when never set; no unit is given here.
     */
    private long nextRequestTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getCardType() {
        return cardType;
    }

    public NewPeopleCouponManyBean getCouponCard() {
        return couponCard;
    }

    public long getNextRequestTime() {
        return nextRequestTime;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCouponCard(NewPeopleCouponManyBean couponCard) {
        this.couponCard = couponCard;
    }

    public void setNextRequestTime(long nextRequestTime) {
        this.nextRequestTime = nextRequestTime;
    }

}
