/*
 * Data holder for an A/B setting reply: one MdData block with an event name and a string-to-string
 * map of event content.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import java.util.HashMap;

/**
 * <p>
 * Function:返回的ab字段数据模型
 */
public class ABEventSettingBean {

    private MdData _md_data;

    public MdData get_md_data() {
        return _md_data;
    }

    public void set_md_data(MdData _md_data) {
        this._md_data = _md_data;
    }

    /**
     * Inner non-static class, so creating one outside deserialization needs an enclosing
     * ABEventSettingBean instance.
     */
    public class MdData {
        private String event;
        private HashMap<String, String> event_content;

        public String getEvent() {
            return event;
        }

        public HashMap<String, String> getEvent_content() {
            return event_content;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setEvent_content(HashMap<String, String> event_content) {
            this.event_content = event_content;
        }
    }
}
