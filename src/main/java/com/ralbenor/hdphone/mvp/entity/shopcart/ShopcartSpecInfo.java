package com.ralbenor.hdphone.mvp.entity.shopcart;

import java.util.List;

/**
 * What the shopping cart posts (event 24581) after the user changes a phone's services there: the
 * chosen service ids and names, and the services on offer with their prices.
 */
public class ShopcartSpecInfo {
    private List<String> servicesId;
    private List<String> servicesName;
    private List<ServicesInfo> mServicesInfoList;

    public List<String> getServicesId() {
        return servicesId;
    }

    public List<String> getServicesName() {
        return servicesName;
    }

    public List<ServicesInfo> getmServicesInfoList() {
        return mServicesInfoList;
    }

    public static class ServicesInfo {
        private String server_id;
        private double server_price;

        public String getServer_id() {
            return server_id;
        }

        public double getServer_price() {
            return server_price;
        }
    }
}
