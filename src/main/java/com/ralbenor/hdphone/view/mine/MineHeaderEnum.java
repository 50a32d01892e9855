/*
 * Holds two lookup tables for the header: integer status codes mapped to message strings, and an
 * enum of header section weights, each with its own integer code.
 */
package com.ralbenor.hdphone.view.mine;

import java.util.HashMap;
import java.util.Map;

public class MineHeaderEnum {

    public static  class  Status{
        /**
         * This is a public, mutable static map filled by an instance initializer block, so every
         * class that reads it sees the same eight entries.
         */
        public static final Map<Integer,String> messages = new HashMap<Integer, String>(){
            {
                put(10404, "监听为空");
                put(10405, "未找到View");
                put(10406, "传递的View为空");
                put(10407, "传递过来的data为空");
                put(10408, "传递过来的权重为空");
                put(10201, "添加 成功");
                put(10202, "替换 成功");
                put(10203, "修改 成功");
            }
        };

        /**
         * Uses HashMap.get, so a code not in the table returns null.
         */
        public static String getMessage(int state){
            return messages.get(state);
        }
    }


    /**
     * 显示的权重
     */
    public enum MineHeaderWeight{

        MINE_BOUGHT(10101),
        MINE_ORDER_NUM(10102),
        //回收入口
        MINE_TOP_RECYCLE(10103),

        MINE_FINANCIAL_SERVICE(10104),
        MINE_FINANCIAL_SERVICE_NEW(10105),
        MINE_MODULE_COMMON(10106),
        MINE_BOTTOM_AD(10107),
        MINE_BANNER_ADV(10108);

        /**
         * Each constant carries a distinct code from 10101 to 10108, in declaration order.
         */
        private MineHeaderWeight(Integer weight){
            this.mWeight = weight;
        }

        public Integer getWeight(){
            return mWeight;
        }

        private Integer mWeight;
    }
}
