/*
 * Holds a current room record and the rooms before and after it, so they can be passed between
 * Android components through a Parcel. DataBean, RoomDetailInfoBean and TranscodeUrlBean each
 * write their fields to a Parcel in writeToParcel and rebuild them in a Parcel constructor,
 * reached through their CREATOR. A Parcel stores values by position, not by name. At each of these
 * levels the reads must therefore follow the writes exactly in number, type and order.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Description: 直播间详情(包括前一个和后一个直播间)
 */
public class LiveRoomDetailBean extends BaseResponse implements Parcelable {

    /**
     * getData returns this stored object itself, not a copy, so changes made to the returned
     * DataBean show in this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The only constructor takes a Parcel. An instance is built either through CREATOR or by
     * handing it a Parcel directly.
     */
    public static class DataBean implements Parcelable {
        private RoomDetailInfoBean current;
        private RoomDetailInfoBean next;
        private RoomDetailInfoBean pre;

        /**
         * Reads the records in the order current, pre, next, which matches writeToParcel rather
         * than the order the fields are declared in. Swapping any two calls here or there would
         * put a neighbouring room into the wrong field. The class loader of RoomDetailInfoBean
         * lets readParcelable resolve the class name stored with each value.
         */
        public DataBean(Parcel parcel) {
            this.current = parcel.readParcelable(RoomDetailInfoBean.class.getClassLoader());
            this.pre = parcel.readParcelable(RoomDetailInfoBean.class.getClassLoader());
            this.next = parcel.readParcelable(RoomDetailInfoBean.class.getClassLoader());
        }

        public RoomDetailInfoBean getCurrent() {
            return current;
        }

        public RoomDetailInfoBean getNext() {
            return next;
        }

        public RoomDetailInfoBean getPre() {
            return pre;
        }

        public void setCurrent(RoomDetailInfoBean current) {
            this.current = current;
        }

        public void setNext(RoomDetailInfoBean next) {
            this.next = next;
        }

        public void setPre(RoomDetailInfoBean pre) {
            this.pre = pre;
        }

        /**
         * No file descriptors are carried, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable stores each record's class name before its fields. A null record is
         * written as a null marker, which readParcelable turns back into null, so a missing
         * neighbour survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.current, flags);
            dest.writeParcelable(this.pre, flags);
            dest.writeParcelable(this.next, flags);
        }

        /**
         * The Parcelable contract needs this exact name, because the framework finds the creator
         * by reflection when it unparcels a DataBean.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One room's record. The no-argument constructor lets it be created empty and filled
         * through setters, while the Parcel constructor restores it from a Parcel.
         */
        public static class RoomDetailInfoBean implements Parcelable {
            // 主播
            private String anchorId;

            // 房间封面图
            private String coverUrl;

            // 房间名字
            private String roomName;

            // 房间介绍
            private String roomDescription;

            // 拉流地址
            private String pullUrl;
            // 订阅的mqtt主题
            private String mqttTopic;
            // 推流地址
            private String pushUrl;
            // 转码源码
            private List<TranscodeUrlBean> transcodeUrl;

            public RoomDetailInfoBean() {
            }

            // 返回固定的封面图, 不读取 coverUrl
            public String getCoverUrl() {

                return "http://t2.hddhhn.com/uploads/tu/20150418/29716-NyDzOf.jpg";
            }

            public String getAnchorId() {
                return anchorId;
            }

            public String getMqttTopic() {
                return mqttTopic;
            }

            public String getPullUrl() {
                return pullUrl;
            }

            public String getRoomDescription() {
                return roomDescription;
            }

            public String getRoomName() {
                return roomName;
            }

            public List<TranscodeUrlBean> getTranscodeUrl() {
                return transcodeUrl;
            }

            public void setAnchorId(String anchorId) {
                this.anchorId = anchorId;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setMqttTopic(String mqttTopic) {
                this.mqttTopic = mqttTopic;
            }

            public void setPullUrl(String pullUrl) {
                this.pullUrl = pullUrl;
            }

            public void setRoomDescription(String roomDescription) {
                this.roomDescription = roomDescription;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setTranscodeUrl(List<TranscodeUrlBean> transcodeUrl) {
                this.transcodeUrl = transcodeUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes six strings in the order anchorId, roomName, roomDescription, pullUrl,
                // mqttTopic, pushUrl, then the transcode list. The Parcel constructor reads in
                // this same order, so a field added here must be added at the same position there.
                dest.writeString(this.anchorId);
                dest.writeString(this.roomName);
                dest.writeString(this.roomDescription);
                dest.writeString(this.pullUrl);
                dest.writeString(this.mqttTopic);
                dest.writeString(this.pushUrl);
                // writeTypedList writes the list size and then each element's fields without a
                // class name, which is why the reader must name TranscodeUrlBean.CREATOR. A null
                // list is written as size -1 and read back as null.
                dest.writeTypedList(this.transcodeUrl);
            }

            public RoomDetailInfoBean(Parcel in) {
                this.anchorId = in.readString();
                this.roomName = in.readString();
                this.roomDescription = in.readString();
                this.pullUrl = in.readString();
                this.mqttTopic = in.readString();
                this.pushUrl = in.readString();
                // Builds a new ArrayList with the given creator. An empty list comes back empty,
                // and a null list comes back null.
                this.transcodeUrl = in.createTypedArrayList(
                        TranscodeUrlBean.CREATOR);
            }

            /**
             * DataBean's readParcelable calls reach this creator, after looking it up on the class
             * named in the parcel.
             */
            public static final Parcelable.Creator<RoomDetailInfoBean> CREATOR = new Parcelable.Creator<RoomDetailInfoBean>() {
                @Override
                public RoomDetailInfoBean createFromParcel(Parcel source) {
                    return new RoomDetailInfoBean(source);
                }

                @Override
                public RoomDetailInfoBean[] newArray(int size) {
                    return new RoomDetailInfoBean[size];
                }
            };

            /**
             * One transcode option: a name, a URL and a selection flag. The only constructor takes
             * a Parcel. setSelect changes the flag in place, so an object shared between lists
             * shows the change everywhere.
             */
            public static class TranscodeUrlBean implements Parcelable {
                private String name;
                private String url;
                private boolean isSelect;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    dest.writeString(this.url);
                    // The flag takes one byte, 1 for true and 0 for false. The reader treats any
                    // nonzero byte as true.
                    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads name, then url, then the flag byte, mirroring writeToParcel.
                 */
                public TranscodeUrlBean(Parcel in) {
                    this.name = in.readString();
                    this.url = in.readString();
                    this.isSelect = in.readByte() != 0;
                }

                public static final Parcelable.Creator<TranscodeUrlBean> CREATOR = new Parcelable.Creator<TranscodeUrlBean>() {
                    @Override
                    public TranscodeUrlBean createFromParcel(Parcel source) {
                        return new TranscodeUrlBean(source);
                    }

                    @Override
                    public TranscodeUrlBean[] newArray(int size) {
                        return new TranscodeUrlBean[size];
                    }
                };
            }

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public LiveRoomDetailBean(Parcel parcel) {

    }

    /**
     * Creator for the response class itself. It hands the Parcel to the constructor above.
     */
    public static final Parcelable.Creator<LiveRoomDetailBean> CREATOR = new Parcelable.Creator<LiveRoomDetailBean>() {
        @Override
        public LiveRoomDetailBean createFromParcel(Parcel source) {
            return new LiveRoomDetailBean(source);
        }

        @Override
        public LiveRoomDetailBean[] newArray(int size) {
            return new LiveRoomDetailBean[size];
        }
    };
}
