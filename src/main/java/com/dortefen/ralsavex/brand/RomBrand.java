package com.dortefen.ralsavex.brand;

/**
 * The ROM family that RomBrandUtil detects, with the device's brand, model, manufacturer and the
 * ROM's version text ("MIUI_12", "COLOROS_V7"...) that it finds.
 */
public enum RomBrand {
    MIUI, EMUI, OPPO, VIVO, MEIZU, SAMSUNG, VIBE, NUBIA, HTC, TCL, AMIGO, SMARTISAN, DIDO, UNKNOWN;

    private String brand;
    private String model;
    private String manufacturer;
    private String os;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
