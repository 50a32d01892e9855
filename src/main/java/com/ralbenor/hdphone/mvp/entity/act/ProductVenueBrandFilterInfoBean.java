package com.ralbenor.hdphone.mvp.entity.act;

public class ProductVenueBrandFilterInfoBean {
    public static class DataBean {
        private String name;
        private boolean select;
        private String brand_id;
        private String model_id;
        private String type_id;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
