/*
 * Parcelable description of one controller: module, controller name, service class and its action
 * id list. It crosses process boundaries as the argument of IApiService connect and disconnect
 * calls. Its id is not stored; getId derives it from module and controller each time. isValid is
 * the shared check that callers use before recording or removing a bean.
 */
package com.ralsavex.router.api.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsavex.router.api.util.IdGenerator;

import java.util.List;

/**
 * Object of api controller
 */
public class ControllerBean implements Parcelable {

    private String module;
    private String controller;
    private String serviceClass;

    // action ids in current controller
    private List<String> actionIds;

    public ControllerBean() {
    }

    /**
     * A null bean is invalid. A valid bean needs a non-empty derived id and a non-empty service
     * class.
     */
    public static boolean isValid(ControllerBean controllerBean) {
        return null != controllerBean && !TextUtils.isEmpty(controllerBean.getId()) && !TextUtils.isEmpty(controllerBean.getServiceClass());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ControllerBean) {
            ControllerBean controllerBean = (ControllerBean) obj;
            if (isValid(controllerBean) && controllerBean.module.equals(this.module) && controllerBean.controller.equals(this.controller) &&
                    controllerBean.serviceClass.equals(this.serviceClass)) {
                return true;
            }
        }
        return false;
    }

    public static final Parcelable.Creator<ControllerBean> CREATOR = new Parcelable.Creator<ControllerBean>() {
        @Override
        public ControllerBean createFromParcel(Parcel source) {
            return new ControllerBean(source);
        }

        @Override
        public ControllerBean[] newArray(int size) {
            return new ControllerBean[size];
        }
    };

    public List<String> getActionIds() {
        return actionIds;
    }

    public String getController() {
        return controller;
    }

    /**
     * Computed on each call from module and controller, so it is never parceled and always follows
     * the current field values.
     */
    public String getId() {
        return IdGenerator.buildControllerId(module, controller);
    }

    public String getModule() {
        return module;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setActionIds(List<String> actionIds) {
        this.actionIds = actionIds;
    }

    public void setController(String controller) {
        this.controller = controller;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public String toString() {
        return "ControllerBean{" + "module='" + module + '\'' + ", controller='" + controller + '\'' + ", serviceClass='" + serviceClass + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order module, controller, serviceClass, actionIds must match the read order in
        // the Parcel constructor.
        dest.writeString(this.module);
        dest.writeString(this.controller);
        dest.writeString(this.serviceClass);
        dest.writeStringList(this.actionIds);
    }

    /**
     * Reads the fields in the same order as writeToParcel. A list written as null comes back as
     * null.
     */
    protected ControllerBean(Parcel in) {
        this.module = in.readString();
        this.controller = in.readString();
        this.serviceClass = in.readString();
        this.actionIds = in.createStringArrayList();
    }
}
