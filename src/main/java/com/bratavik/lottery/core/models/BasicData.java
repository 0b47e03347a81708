package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.ReadOnlyList;

/**
 * The server's basic data: the main screen's tab channels, the lotteries on sale and the
 * recommendation settings.
 */
public class BasicData {

    private AppSettings appConfig;
    private ItemList<LotterySalesInfo> lotterySalesInfos;
    private RecommendConfig recommend;

    public AppSettings getAppConfig() {
        return appConfig;
    }

    public ItemList<LotterySalesInfo> getLotterySalesInfos() {
        return lotterySalesInfos;
    }

    public RecommendConfig getRecommend() {
        return recommend;
    }

    /**
     * The main screen's tab channels, in normal and in review mode.
     */
    public static class AppSettings {
        private AppMainChannelConfig appMainChannel;
        private AppMainChannelConfig appReviewMainChannel;

        public AppMainChannelConfig getAppMainChannel() {
            return appMainChannel;
        }

        public AppMainChannelConfig getAppReviewMainChannel() {
            return appReviewMainChannel;
        }
    }

    /**
     * The tab channels and the index of the tab shown first.
     */
    public static class AppMainChannelConfig {
        private ItemList<AppMainChannel> channels;
        private Integer defaultIndex;

        public ReadOnlyList<AppMainChannel> getChannels() {
            return channels;
        }

        public Integer getDefaultIndex() {
            return defaultIndex;
        }
    }

    /**
     * A tab channel: its code (a ChannelType id), a web page to show instead of the built-in one,
     * its icons and whether its bar is dark.
     */
    public static class AppMainChannel {
        private int code;
        private String url;
        private String selectedLogoUrl;
        private String unselectedLogoUrl;
        private Boolean dark;

        public int getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getSelectedLogoUrl() {
            return selectedLogoUrl;
        }

        public String getUnselectedLogoUrl() {
            return unselectedLogoUrl;
        }

        public Boolean getDark() {
            return dark;
        }
    }

    /**
     * A lottery on sale: its row group, its lottery id and name.
     */
    public static class LotterySalesInfo {
        private int groupId;
        private int lotteryType;
        private String name;

        public int getGroupId() {
            return groupId;
        }

        public int getLotteryType() {
            return lotteryType;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Recommendation settings: the badge on the entry, the filter values, the analysis text rules
     * and the list channels.
     */
    public static class RecommendConfig {
        private String flag;
        private FilterType filter;
        private AnalysisContentTips analysisContentTips;

        public String getFlag() {
            return flag;
        }

        public FilterType getFilter() {
            return filter;
        }

        public AnalysisContentTips getAnalysisContentTips() {
            return analysisContentTips;
        }
    }

    /**
     * The shortest analysis text a published recommendation may have.
     */
    public static class AnalysisContentTips {
        private Integer minLength;

        public Integer getMinLength() {
            return minLength;
        }
    }

    /**
     * The values each recommendation filter offers, in the server's order.
     */
    public static class FilterType {
        private ItemList<RecommendFilterValues> feeType;
        private ItemList<RecommendFilterValues> contentType;
        private ItemList<RecommendFilterValues> expertLevel;
        private ItemList<RecommendFilterValues> tagType;
        private ItemList<RecommendFilterValues> achievement;

        public ItemList<RecommendFilterValues> getFeeType() {
            return feeType;
        }

        public ItemList<RecommendFilterValues> getContentType() {
            return contentType;
        }

        public ItemList<RecommendFilterValues> getExpertLevel() {
            return expertLevel;
        }

        public ItemList<RecommendFilterValues> getTagType() {
            return tagType;
        }

        public ItemList<RecommendFilterValues> getAchievement() {
            return achievement;
        }
    }

    /**
     * One value of a filter: the code sent and the name shown.
     */
    public static class RecommendFilterValues {
        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A recommendation list channel: the list type, its sort and the pay types it shows.
     */
    public static class RecommendChannel {
        private int type;
        private Integer sortType;
        private ItemList<Integer> filterPayType;

        public int getType() {
            return type;
        }

        public Integer getSortType() {
            return sortType;
        }

        public ItemList<Integer> getFilterPayType() {
            return filterPayType;
        }
    }
}
