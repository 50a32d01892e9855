package com.ralbenor.hdphone.mvp.entity.home;

/**
 * Recommendation groups under the home page's product list.
 */
public class NewUnderRecBean {

    /**
     * One recommended group, handed to the home product list as it came.
     */
    public static class NewList {
    }

    /**
     * One entry of a group's horizontal list: its name, and "1" when it is the selected one.
     */
    public static class SubList {
        private String name;
        private String selected;

        public String getName() {
            return name;
        }

        public String getSelected() {
            return selected;
        }
    }
}
