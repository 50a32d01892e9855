package com.ralbenor.hdphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class PhoneServicesBean implements Serializable {
    private int count;
    private List<Spec> specList;

    public void setCount(int count) {
        this.count = count;
    }

    public void setSpecList(List<Spec> specList) {
        this.specList = specList;
    }


    public static class Services implements Serializable {
        private boolean selected;
        private String serviceName;
        private double price;
        private String serviceId;

        public boolean isSelected() {
            return selected;
        }

        public String getServiceName() {
            return serviceName;
        }

        public double getPrice() {
            return price;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public static class Spec implements Serializable {
        private boolean services;
        private String specName;
        private List<Services> servicesList;
        private String servicesIconId;

        public boolean isServices() {
            return services;
        }

        public String getSpecName() {
            return specName;
        }

        public List<Services> getServicesList() {
            return servicesList;
        }

        public String getServicesIconId() {
            return servicesIconId;
        }

        public void setServicesList(List<Services> servicesList) {
            this.servicesList = servicesList;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setServices(boolean services) {
            this.services = services;
        }

    }
}
