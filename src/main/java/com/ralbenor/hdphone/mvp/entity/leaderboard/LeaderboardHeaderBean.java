package com.ralbenor.hdphone.mvp.entity.leaderboard;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LeaderboardHeaderBean extends BaseResponse {
    private LeaderboardHeaderBean.DataBean data;

    public LeaderboardHeaderBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LeaderboardHeaderBean.DataBean.RankBean> rank_list;

        public List<LeaderboardHeaderBean.DataBean.RankBean> getRank_list() {
            return rank_list;
        }

        public static class RankBean {
            private LeaderboardHeaderBean.DataBean.RankBean.FilterBean filter_data;
            private String type;
            private String title;

            public LeaderboardHeaderBean.DataBean.RankBean.FilterBean getFilter_data() {
                return filter_data;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public static class FilterBean {
                private List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> type_filter;
                private List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter> day_filter;
                private List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter> price_filter;

                public List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> getType_filter() {
                    return type_filter;
                }

                public List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter> getDay_filter() {
                    return day_filter;
                }

                public List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter> getPrice_filter() {
                    return price_filter;
                }

                public static class DayFilter {
                    private String title;
                    private String day_select;

                    public String getTitle() {
                        return title;
                    }

                    public String getDay_select() {
                        return day_select;
                    }
                }

                public static class PriceFilter {
                    private String select_name;
                    private String title;
                    private String price_select;

                    public String getSelect_name() {
                        return select_name;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getPrice_select() {
                        return price_select;
                    }
                }

                public static class TypeFilter {
                    private String type_name;
                    private String type_id;
                    private List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> brand_list;

                    public String getType_name() {
                        return type_name;
                    }

                    public String getType_id() {
                        return type_id;
                    }

                    public List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> getBrand_list() {
                        return brand_list;
                    }

                    public static class BrandBean {
                        private String select_name;
                        private String brand_name;
                        private String brand_id;

                        public String getSelect_name() {
                            return select_name;
                        }

                        public String getBrand_name() {
                            return brand_name;
                        }

                        public String getBrand_id() {
                            return brand_id;
                        }
                    }
                }
            }
        }
    }
}
