/*
 * Models the channel navigation response. ChannelData holds an optional search-banner config and a
 * list of top-level channels (ListBean). Each ListBean may carry a channel2 list of Channel2Bean
 * sub-channels. Channel2Bean alone implements Parcelable, so sub-channels can travel in a Bundle
 * or Intent. Its constructor and writeToParcel must read and write the same four strings in the
 * same order. All flags such as is_focus or is_selected are strings, and callers compare their
 * text values.
 */
package com.ralbenor.module_content.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ChannelBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the response omits data; callers reach the banner and channel list through it.
     */
    private ChannelData data;

    public ChannelData getData() {
        return data;
    }

    public void setData(ChannelData data) {
        this.data = data;
    }

    public static class ChannelData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Search-banner settings, a jump_url and status pair, stored separately from the channel
         * list.
         */
        private homeSearchBanner  home_search_banner;
        /**
         * Top-level channels in response order; that order is kept as received.
         */
        private List<ListBean> list;

        public homeSearchBanner getHome_search_banner() {
            return home_search_banner;
        }

        public void setHome_search_banner(homeSearchBanner home_search_banner) {
            this.home_search_banner = home_search_banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One top-level channel. Most fields have setters, so the list can be edited in place, for
         * example to move the selected flag or clear a red dot. channel_type and list_type have
         * getters only and can change only through deserialization.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Second-level channels of this channel; null or empty when it has none.
             */
            private List<Channel2Bean> channel2;
            private String channel_id;
            private String channel_type;
            private String is_focus;
            private String is_red_dot;
            /**
             * Text flag. This class does not enforce that only one channel is marked selected;
             * that rule belongs to any caller that sets it.
             */
            private String is_selected;
            private String is_show_release;
            private String list_type;
            private String name;
            private String show_focus;
            private String url;

            public List<Channel2Bean> getChannel2() {
                return channel2;
            }

            public void setChannel2(List<Channel2Bean> channel2) {
                this.channel2 = channel2;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getChannel_type() {
                return channel_type;
            }

            public String getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(String is_focus) {
                this.is_focus = is_focus;
            }

            public String getIs_red_dot() {
                return is_red_dot;
            }

            public void setIs_red_dot(String is_red_dot) {
                this.is_red_dot = is_red_dot;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }
            public String getIs_show_release() {
                return is_show_release;
            }

            public void setIs_show_release(String is_show_release) {
                this.is_show_release = is_show_release;
            }


            public String getList_type() {
                return list_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShow_focus() {
                return show_focus;
            }

            public void setShow_focus(String show_focus) {
                this.show_focus = show_focus;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Sub-channel that can be written to a Parcel. Its only constructor takes a Parcel, so
             * an instance is built either by the framework through CREATOR or by reflective
             * deserialization from the response.
             */
            public static class Channel2Bean implements Parcelable{
                public static ChangeQuickRedirect changeQuickRedirect;

                private String channel_id;
                private String name;
                private String url;
                private String channel_type;

                public String getChannel_id() {
                    return channel_id;
                }

                public void setChannel_id(String channel_id) {
                    this.channel_id = channel_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getChannel_type() {
                    return channel_type;
                }

                public void setChannel_type(String channel_type) {
                    this.channel_type = channel_type;
                }

                /**
                 * Reads the four strings in exactly the order writeToParcel writes them. If
                 * writeToParcel wrote name before channel_id, the restored object would hold each
                 * in the other's field.
                 */
                public Channel2Bean(Parcel in) {
                    channel_id = in.readString();
                    name = in.readString();
                    url = in.readString();
                    channel_type = in.readString();

                }

                /**
                 * Returns 0 because the parcel carries only strings, with no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes channel_id, name, url and channel_type. Any field added to this class
                 * must be written here and read in the constructor at the same position, or the
                 * fields read after it shift.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A loaded Robust patch may take over the write; the normal writes below are
                    // then skipped.
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 24072,
                            new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                        return;
                    }
                    dest.writeString(channel_id);
                    dest.writeString(name);
                    dest.writeString(url);
                    dest.writeString(channel_type);
                }

                /**
                 * The framework finds CREATOR by name to rebuild Channel2Bean from a Parcel, so
                 * the field must stay public static final and keep this name.
                 */
                public static final Parcelable.Creator<Channel2Bean> CREATOR = new Parcelable.Creator() {
                    // Checks for a Robust patch first, then delegates to the Parcel constructor,
                    // which performs the ordered reads.
                    public Channel2Bean createFromParcel(Parcel in) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect,
                                false, 24073, new Class[]{Parcel.class}, Channel2Bean.class);
                        if (result.isSupported) {
                            return (Channel2Bean) result.result;
                        }
                        return new Channel2Bean(in);
                    }

                    // Lets the framework allocate typed arrays when it unparcels a list of
                    // sub-channels, for example new Channel2Bean[3] for three entries.
                    public Channel2Bean[] newArray(int size) {
                        return new Channel2Bean[size];
                    }
                };}
        }
    }
    /**
     * Banner shown with home search: jump_url is the link target, and status is a text flag that
     * callers interpret.
     */
    public static class homeSearchBanner{
        public static ChangeQuickRedirect changeQuickRedirect;
        private  String jump_url;
        private  String status;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
