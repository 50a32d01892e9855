/*
 * Stand-in for the Meizu (Flyme) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no Meizu device, so nothing registers and no message arrives.
 */
package com.meizu.cloud.pushsdk.platform.message;

import java.util.List;

public class SubTagsStatus extends BasicPushStatus {
    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }

    public static class Tag {
        private String tagName;

        @Override
        public String toString() {
            return tagName;
        }
    }
}
