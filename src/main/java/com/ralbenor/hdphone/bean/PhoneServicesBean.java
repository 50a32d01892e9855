package com.ralbenor.hdphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the phone-services dialog shows: the product, its specs and the services that can be
 * added to it. The promotions page builds it from the product package and the service list.
 */
public class PhoneServicesBean implements Serializable {
    private int count;
    private int stock;
    private double price;
    private String productImage;
    private String productName;
    private String instruction;
    private String freight_title;
    private String freight_content;
    private List<Spec> specList;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getStock() {
        return stock;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getFreight_title() {
        return freight_title;
    }

    public void setFreight_title(String freight_title) {
        this.freight_title = freight_title;
    }

    public String getFreight_content() {
        return freight_content;
    }

    public void setFreight_content(String freight_content) {
        this.freight_content = freight_content;
    }

    public List<Spec> getSpecList() {
        return specList;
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

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

    }

    public static class Spec implements Serializable {
        private boolean services;
        private String specName;
        private List<Services> servicesList;
        private int servicesIconId;

        public boolean isServices() {
            return services;
        }

        public String getSpecName() {
            return specName;
        }

        public List<Services> getServicesList() {
            return servicesList;
        }

        public int getServicesIconId() {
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

        public void setServicesIconId(int servicesIconId) {
            this.servicesIconId = servicesIconId;
        }

    }
}
