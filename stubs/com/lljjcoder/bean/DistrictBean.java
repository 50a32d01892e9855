// Stand-in for citypicker's com.lljjcoder.bean.DistrictBean (not served by Maven Central): a
// district and the city it belongs to.
package com.lljjcoder.bean;

public class DistrictBean {
    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The wheel shows the name. */
    @Override
    public String toString() {
        return name;
    }
}
