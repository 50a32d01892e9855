/*
 * Holds the user details from an earlier lease as a response object whose data field carries one
 * DataBean. DataBean keeps every value as a plain String, including the fields whose names end in
 * _json, _image or _id. It parses and checks none of them, so callers must expect null for any
 * value the source left out. Its student_type list holds StudentTypeBean title/type pairs. The
 * outer class, DataBean and StudentTypeBean all implement Serializable, so the whole tree can be
 * written with Java serialization.
 */
package com.ralbenor.platformsdk.bean.lease;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 获取上次租赁用户信息的实体类
 */

public class LeaseLastMonthCheckBean extends BaseResponse implements Serializable {
    /**
     * This field is static, so Java serialization never writes it; it is the redirect object the
     * patch library checks for this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed stream version: if it is changed, data serialized under the old value fails to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3889416042546401860L;

    /**
     * Null until setData is called or a deserializer fills it, and getData returns that null as
     * is, so callers check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String or a List with no default, so an absent value reads back as null.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = 805287503918495620L;
        private String add_time;
        private String back_image;
        private String black_box;
        private String email;
        /**
         * The *_json fields store text exactly as received; nothing in this class decodes them, so
         * readers parse them themselves and must handle null or malformed text.
         */
        private String emergency_contact_json;
        private String front_image;
        private String id;
        private String id_card_id;
        private String id_card_name;
        private String jiao_json;
        private String liveness_image_json;
        private String ocr_json;
        private String order_no;
        private String professional_type;
        private String shujumohe_json;
        private String shujumohe_task_id;
        private String unit_address;
        private String user_id;
        /**
         * Kept as a String, so any ordering or arithmetic needs a parse by the caller, which must
         * then handle null or non-numeric text.
         */
        private String zm_score;
        /**
         * Declared as the List interface, so serializing a DataBean throws
         * NotSerializableException if the list implementation assigned here is not Serializable;
         * null when absent.
         */
        private List<StudentTypeBean> student_type;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBack_image() {
            return back_image;
        }

        public void setBack_image(String back_image) {
            this.back_image = back_image;
        }

        public String getBlack_box() {
            return black_box;
        }

        public void setBlack_box(String black_box) {
            this.black_box = black_box;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmergency_contact_json() {
            return emergency_contact_json;
        }

        public void setEmergency_contact_json(String emergency_contact_json) {
            this.emergency_contact_json = emergency_contact_json;
        }

        public String getFront_image() {
            return front_image;
        }

        public void setFront_image(String front_image) {
            this.front_image = front_image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId_card_id() {
            return id_card_id;
        }

        public void setId_card_id(String id_card_id) {
            this.id_card_id = id_card_id;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public void setId_card_name(String id_card_name) {
            this.id_card_name = id_card_name;
        }

        public String getJiao_json() {
            return jiao_json;
        }

        public void setJiao_json(String jiao_json) {
            this.jiao_json = jiao_json;
        }

        public String getLiveness_image_json() {
            return liveness_image_json;
        }

        public void setLiveness_image_json(String liveness_image_json) {
            this.liveness_image_json = liveness_image_json;
        }

        public String getOcr_json() {
            return ocr_json;
        }

        public void setOcr_json(String ocr_json) {
            this.ocr_json = ocr_json;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProfessional_type() {
            return professional_type;
        }

        public void setProfessional_type(String professional_type) {
            this.professional_type = professional_type;
        }

        public String getShujumohe_json() {
            return shujumohe_json;
        }

        public void setShujumohe_json(String shujumohe_json) {
            this.shujumohe_json = shujumohe_json;
        }

        public String getShujumohe_task_id() {
            return shujumohe_task_id;
        }

        public void setShujumohe_task_id(String shujumohe_task_id) {
            this.shujumohe_task_id = shujumohe_task_id;
        }

        public String getUnit_address() {
            return unit_address;
        }

        public void setUnit_address(String unit_address) {
            this.unit_address = unit_address;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getZm_score() {
            return zm_score;
        }

        public void setZm_score(String zm_score) {
            this.zm_score = zm_score;
        }

        public List<StudentTypeBean> getStudent_type() {
            return student_type;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * getStudent_type.
         */
        public void setStudent_type(List<StudentTypeBean> student_type) {
            this.student_type = student_type;
        }

        /**
         * One title/type pair of student_type; both are free Strings with no fixed set of allowed
         * values.
         */
        public static class StudentTypeBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final long serialVersionUID = -614596404850184514L;

            private String title;
            private String type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
