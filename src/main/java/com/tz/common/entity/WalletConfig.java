/*
 * Holds wallet settings as a tree of mutable beans that have getters and setters and no other
 * logic. The settings cover top-level limits, access and banner entries, daily free call and
 * message caps, chat point surprise rates split by high or low value country and by ad or no ad,
 * and a task point reward. Nothing validates ranges or copies values, so callers read and replace
 * the live objects. Some nested beans are built eagerly with defaults and others start null until
 * set, which decides which getter chains are null-safe on a fresh instance.
 */
package com.tz.common.entity;

import java.util.List;

/**
 * A fresh instance already has non-null client data record and surprise rate trees, so
 * getChatPointSurpriseRateConfige().getPstnMsg().getHighValueCountry().getAd().getHighRate()
 * yields 0.5 without any setter call; accessConfig, bannerConfig, taskConfig and topVersion are
 * still null at that point and must be checked before use.
 */
public class WalletConfig {
    /**
     * Has no initializer, so this stays null until setAccessConfig is called.
     */
    private AccessConfigBean accessConfig;
    /**
     * Null until set; the list reference is stored as given, so later changes to the caller's list
     * show up here, and an empty list is kept as empty rather than replaced.
     */
    private List<BannerConfigBean> bannerConfig;
    /**
     * Built eagerly together with its FreeCallBean and FreeMessageBean children, so the free call
     * defaults (100, 2000, 60) and free message defaults (1, 1000) apply even when no client data
     * record settings are supplied.
     */
    private ClientDataRecordConfigBean clientDataRecordConfig = new ClientDataRecordConfigBean();
    /**
     * Defaults to 1; any int is accepted, including zero or negative values, because the setter
     * does no checking.
     */
    private int guideTimesADay = 1;
    /**
     * Defaults to 10 and, like the other int limits here, is stored without range checks.
     */
    private int pointAlertMinCount = 10;
    //点数惊喜概率相关配置
    private ChatPointSurpriseRateConfigeBean chatPointSurpriseRateConfige = new ChatPointSurpriseRateConfigeBean();
    /**
     * Unlike the other nested configs this field has no initializer, so the 10-point default
     * inside TaskConfig exists only once a TaskConfig is created and passed to setTaskConfig; on a
     * fresh instance getTaskConfig() returns null.
     */
    private TaskConfig taskConfig;
    /**
     * Kept as an opaque string; nothing in this class parses or compares it.
     */
    private String topVersion;

    public String getTopVersion() {
        return topVersion;
    }

    public void setTopVersion(String topVersion) {
        this.topVersion = topVersion;
    }

    public TaskConfig getTaskConfig() {
        return taskConfig;
    }

    public void setTaskConfig(TaskConfig taskConfig) {
        this.taskConfig = taskConfig;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this config's banners.
     */
    public List<BannerConfigBean> getBannerConfig() {
        return bannerConfig;
    }

    public void setBannerConfig(List<BannerConfigBean> bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public AccessConfigBean getAccessConfig() {
        return accessConfig;
    }

    public void setAccessConfig(AccessConfigBean accessConfig) {
        this.accessConfig = accessConfig;
    }

    public ClientDataRecordConfigBean getClientDataRecordConfig() {
        return clientDataRecordConfig;
    }

    /**
     * Passing null replaces the eager default tree, after which
     * getClientDataRecordConfig().getFreeCall() throws NullPointerException.
     */
    public void setClientDataRecordConfig(ClientDataRecordConfigBean clientDataRecordConfig) {
        this.clientDataRecordConfig = clientDataRecordConfig;
    }

    public int getGuideTimesADay() {
        return guideTimesADay;
    }

    public void setGuideTimesADay(int guideTimesADay) {
        this.guideTimesADay = guideTimesADay;
    }

    public void setPointAlertMinCount(int pointAlertMinCount) {
        this.pointAlertMinCount = pointAlertMinCount;
    }

    public int getPointAlertMinCount() {
        return pointAlertMinCount;
    }

    public ChatPointSurpriseRateConfigeBean getChatPointSurpriseRateConfige() {
        return chatPointSurpriseRateConfige;
    }

    /**
     * Passing null discards every built-in surprise rate default, including the nested high and
     * low value country trees.
     */
    public void setChatPointSurpriseRateConfige(ChatPointSurpriseRateConfigeBean chatPointSurpriseRateConfige) {
        this.chatPointSurpriseRateConfige = chatPointSurpriseRateConfige;
    }

    /**
     * One banner entry; every field starts null except walletType.
     */
    public static class BannerConfigBean {

        private String image;
        private String link;
        /**
         * Starts at -1 rather than 0, so an entry whose wallet type was never set can be told
         * apart from one explicitly set to 0.
         */
        private int walletType = -1;
        /**
         * Null until set; it is stored and returned as the same list reference.
         */
        private List<String> openCC;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getWalletType() {
            return walletType;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public List<String> getOpenCC() {
            return openCC;
        }

        public void setOpenCC(List<String> openCC) {
            this.openCC = openCC;
        }
    }

    /**
     * Has no initializers, so both int fields default to 0 and both strings to null.
     */
    public static class AccessConfigBean {
        private String contactUsEmail;
        private int contactUs;
        private int telegram;
        private String telegramGroupUrl;

        public int getTelegram() {
            return telegram;
        }

        public void setTelegram(int telegram) {
            this.telegram = telegram;
        }

        public String getTelegramGroupUrl() {
            return telegramGroupUrl;
        }

        public void setTelegramGroupUrl(String telegramGroupUrl) {
            this.telegramGroupUrl = telegramGroupUrl;
        }

        public String getContactUsEmail() {
            return contactUsEmail;
        }

        public void setContactUsEmail(String contactUsEmail) {
            this.contactUsEmail = contactUsEmail;
        }

        public int getContactUs() {
            return contactUs;
        }

        public void setContactUs(int contactUs) {
            this.contactUs = contactUs;
        }
    }

    /**
     * Both children are created eagerly, so a fresh instance returns non-null from both getters
     * unless a setter later stores null.
     */
    public static class ClientDataRecordConfigBean {
        private FreeCallBean freeCall = new FreeCallBean();
        private FreeMessageBean freeMessage = new FreeMessageBean();

        public FreeCallBean getFreeCall() {
            return freeCall;
        }

        public void setFreeCall(FreeCallBean freeCall) {
            this.freeCall = freeCall;
        }

        public FreeMessageBean getFreeMessage() {
            return freeMessage;
        }

        public void setFreeMessage(FreeMessageBean freeMessage) {
            this.freeMessage = freeMessage;
        }

        public static class FreeCallBean {
            /**
             * Defaults are 100 per day, a daily total of 2000 and a shortest time of 60; the class
             * fixes no units and enforces no relation among the three, so shortestTime may be set
             * above the daily total.
             */
            private int maxCount4OneDay = 100;
            private int maxTotalTime4OneDay = 2000;
            private int shortestTime = 60;

            public int getMaxCount4OneDay() {
                return maxCount4OneDay;
            }

            public void setMaxCount4OneDay(int maxCount4OneDay) {
                this.maxCount4OneDay = maxCount4OneDay;
            }

            public int getMaxTotalTime4OneDay() {
                return maxTotalTime4OneDay;
            }

            public void setMaxTotalTime4OneDay(int maxTotalTime4OneDay) {
                this.maxTotalTime4OneDay = maxTotalTime4OneDay;
            }

            public int getShortestTime() {
                return shortestTime;
            }

            public void setShortestTime(int shortestTime) {
                this.shortestTime = shortestTime;
            }
        }

        public static class FreeMessageBean {
            /**
             * Defaults are timeInterval 1 and maxCount4OneDay 1000. This field shares its name
             * with the one in FreeCallBean, but the two are separate values: 100 for calls and
             * 1000 for messages.
             */
            private int timeInterval = 1;
            private int maxCount4OneDay = 1000;

            public int getMaxCount4OneDay() {
                return maxCount4OneDay;
            }

            public void setMaxCount4OneDay(int maxCount4OneDay) {
                this.maxCount4OneDay = maxCount4OneDay;
            }

            public int getTimeInterval() {
                return timeInterval;
            }

            public void setTimeInterval(int timeInterval) {
                this.timeInterval = timeInterval;
            }
        }
    }

    //点数惊喜概率相关配置
    public static class ChatPointSurpriseRateConfigeBean {
        //点数惊喜等待时间
        private int pointSurpriseWaitTime = 8;
        //普通概率
        private double normalRate = 0.05;
        //普通概率抽取上限次数
        private int normalLimitTime = 1;
        //发送消息的点数惊喜概率配置
        private PstnMsgBean pstnMsg = new PstnMsgBean();

        /**
         * The enclosing bean defaults to a wait time of 8, a top-level normalRate of 0.05 with a
         * normal draw limit of 1, and a pstnMsg tree built eagerly. Rates are plain doubles with
         * no check that they lie between 0 and 1, so a setter stores 1.5 or -0.2 unchanged.
         */
        public int getNormalLimitTime() {
            return normalLimitTime;
        }

        public void setNormalLimitTime(int normalLimitTime) {
            this.normalLimitTime = normalLimitTime;
        }

        public double getNormalRate() {
            return normalRate;
        }

        public void setNormalRate(double normalRate) {
            this.normalRate = normalRate;
        }

        public int getPointSurpriseWaitTime() {
            return pointSurpriseWaitTime;
        }

        public void setPointSurpriseWaitTime(int pointSurpriseWaitTime) {
            this.pointSurpriseWaitTime = pointSurpriseWaitTime;
        }

        public PstnMsgBean getPstnMsg() {
            return pstnMsg;
        }

        public void setPstnMsg(PstnMsgBean pstnMsg) {
            this.pstnMsg = pstnMsg;
        }

        //发送消息的点数惊喜概率配置
        public static class PstnMsgBean {
            //高价值国家概率配置
            private HighValueCountryBean highValueCountry = new HighValueCountryBean();
            //低价值国家概率配置
            private LowValueCountryBean lowValueCountry = new LowValueCountryBean();

            /**
             * Both country tiers are created eagerly, so a fresh instance resolves high-value and
             * low-value settings without any setup.
             */
            public HighValueCountryBean getHighValueCountry() {
                return highValueCountry;
            }

            public void setHighValueCountry(HighValueCountryBean highValueCountry) {
                this.highValueCountry = highValueCountry;
            }

            public LowValueCountryBean getLowValueCountry() {
                return lowValueCountry;
            }

            public void setLowValueCountry(LowValueCountryBean lowValueCountry) {
                this.lowValueCountry = lowValueCountry;
            }

            //高价值
            public static class HighValueCountryBean {
                //高价值次数上限
                private int limitTime = 3;
                //高价值看广告概率配置
                private AdBean ad = new AdBean();
                //高价值不看广告概率配置
                private NoAdBean noAd = new NoAdBean();

                /**
                 * The limitTime default here is 3, against 1 in the low-value tier; the ad and
                 * noAd children are created eagerly.
                 */
                public int getLimitTime() {
                    return limitTime;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public AdBean getAd() {
                    return ad;
                }

                public void setAd(AdBean ad) {
                    this.ad = ad;
                }

                public NoAdBean getNoAd() {
                    return noAd;
                }

                public void setNoAd(NoAdBean noAd) {
                    this.noAd = noAd;
                }

                /**
                 * The ad defaults are highRate 0.5, highRateTime 2 and normalRate 0.1. Compared
                 * with the no-ad defaults of 0.1 and 0.05, that is five times the high rate and
                 * twice the normal rate.
                 */
                public static class AdBean {
                    //高概率
                    private double highRate = 0.5;
                    //高概率抽取上限次数
                    private int highRateTime = 2;
                    //普通概率
                    private double normalRate = 0.1;

                    public double getHighRate() {
                        return highRate;
                    }

                    public void setHighRate(double highRate) {
                        this.highRate = highRate;
                    }

                    public int getHighRateTime() {
                        return highRateTime;
                    }

                    public void setHighRateTime(int highRateTime) {
                        this.highRateTime = highRateTime;
                    }

                    public double getNormalRate() {
                        return normalRate;
                    }

                    public void setNormalRate(double normalRate) {
                        this.normalRate = normalRate;
                    }
                }

                /**
                 * Defaults are highRate 0.1, highRateTime 2 and normalRate 0.05. This normalRate
                 * equals the top-level normalRate, but the two are separate fields, so changing
                 * one leaves the other unchanged.
                 */
                public static class NoAdBean {
                    //高概率
                    private double highRate = 0.1;
                    //高概率抽取上限次数
                    private int highRateTime = 2;
                    //普通概率
                    private double normalRate = 0.05;

                    public double getHighRate() {
                        return highRate;
                    }

                    public void setHighRate(double highRate) {
                        this.highRate = highRate;
                    }

                    public int getHighRateTime() {
                        return highRateTime;
                    }

                    public void setHighRateTime(int highRateTime) {
                        this.highRateTime = highRateTime;
                    }

                    public double getNormalRate() {
                        return normalRate;
                    }

                    public void setNormalRate(double normalRate) {
                        this.normalRate = normalRate;
                    }
                }
            }

            //低价值
            public static class LowValueCountryBean {
                //低价值次数上限
                private int limitTime = 1;
                //低价值看广告概率配置
                private AdBeanX ad = new AdBeanX();
                //低价值不看广告概率配置
                private NoAdBeanX noAd = new NoAdBeanX();

                /**
                 * The limitTime default here is 1, while the AdBeanX and NoAdBeanX defaults equal
                 * the high-value AdBean and NoAdBean ones; out of the box, limitTime is the only
                 * difference between the two country tiers.
                 */
                public int getLimitTime() {
                    return limitTime;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public AdBeanX getAd() {
                    return ad;
                }

                public void setAd(AdBeanX ad) {
                    this.ad = ad;
                }

                public NoAdBeanX getNoAd() {
                    return noAd;
                }

                public void setNoAd(NoAdBeanX noAd) {
                    this.noAd = noAd;
                }

                /**
                 * This is a distinct type from AdBean despite identical fields and defaults (0.5,
                 * 2, 0.1), so one cannot be passed where the other is expected, and copying
                 * between them must go field by field.
                 */
                public static class AdBeanX {
                    //高概率
                    private double highRate = 0.5;
                    //高概率抽取上限次数
                    private int highRateTime = 2;
                    //普通概率
                    private double normalRate = 0.1;

                    public double getHighRate() {
                        return highRate;
                    }

                    public void setHighRate(double highRate) {
                        this.highRate = highRate;
                    }

                    public int getHighRateTime() {
                        return highRateTime;
                    }

                    public void setHighRateTime(int highRateTime) {
                        this.highRateTime = highRateTime;
                    }

                    public double getNormalRate() {
                        return normalRate;
                    }

                    public void setNormalRate(double normalRate) {
                        this.normalRate = normalRate;
                    }
                }

                /**
                 * Has the same fields and defaults as NoAdBean (0.1, 2, 0.05) but is a separate
                 * type, accepted only by LowValueCountryBean.setNoAd.
                 */
                public static class NoAdBeanX {
                    //高概率
                    private double highRate = 0.1;
                    //高概率抽取上限次数
                    private int highRateTime = 2;
                    //普通概率
                    private double normalRate = 0.05;

                    public double getHighRate() {
                        return highRate;
                    }

                    public void setHighRate(double highRate) {
                        this.highRate = highRate;
                    }

                    public int getHighRateTime() {
                        return highRateTime;
                    }

                    public void setHighRateTime(int highRateTime) {
                        this.highRateTime = highRateTime;
                    }

                    public double getNormalRate() {
                        return normalRate;
                    }

                    public void setNormalRate(double normalRate) {
                        this.normalRate = normalRate;
                    }
                }
            }
        }
    }

    //任务配置
    public static class TaskConfig {
        //新手任务点数
        private int greenhandPoint = 10;

        /**
         * Returns 10 on any new instance until the setter changes it; no range is enforced.
         */
        public int getGreenhandPoint() {
            return greenhandPoint;
        }

        public void setGreenhandPoint(int greenhandPoint) {
            this.greenhandPoint = greenhandPoint;
        }
    }
}
