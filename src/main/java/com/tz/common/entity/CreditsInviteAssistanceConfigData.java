/*
 * Holds a configuration record made of two lists of strings and a list of ContentBean entries,
 * where each entry is a flat set of text and numeric values with getters and setters. The class
 * does no checking or computing of its own: callers fill it through the setters and read it back
 * through the getters. The @Keep annotations tell the Android code shrinker to keep these classes
 * and their members under their declared names.
 */
package com.tz.common.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class CreditsInviteAssistanceConfigData {
    /**
     * Starts as an empty list rather than null, so the getter on a fresh instance returns an empty
     * list. A setter can still replace it with any list, including null.
     */
    private List<String> blackList = new ArrayList<>();
    private List<String> numberBlackList = new ArrayList<>();
    /**
     * Starts empty like the other two lists. The getter hands out this list object itself, so
     * adding to the returned list changes this instance.
     */
    private List<ContentBean> content = new ArrayList<>();

    public List<String> getBlackList() {
        return this.blackList;
    }

    public List<ContentBean> getContent() {
        return this.content;
    }

    public List<String> getNumberBlackList() {
        return this.numberBlackList;
    }

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setNumberBlackList(List<String> numberBlackList) {
        this.numberBlackList = numberBlackList;
    }

    /**
     * Builds a one-line summary of blackList and content, each rendered through Arrays.toString,
     * for example CreditsInviteAssistanceConfigData{blackList=[a, b], content=[]}. Each
     * ContentBean inside is printed by its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CreditsInviteAssistanceConfigData{blackList=");
        sb.append(Arrays.toString(this.blackList.toArray()));
        sb.append(", content=");
        sb.append(Arrays.toString(this.content.toArray()));
        sb.append('}');
        return sb.toString();
    }

    /**
     * One entry in content. Every field starts at null or zero until set, and nothing here
     * validates ranges or relations between fields.
     */
    @Keep
    public static class ContentBean {
        private String actionUrl;
        private int clickTimes;
        private int enable;
        private String id;
        private String imgUrl;
        private int position;
        private int ratio;
        private double rewardAmount;
        private int showTimes;
        private int showingSecond;

        public String getActionUrl() {
            return this.actionUrl;
        }

        public int getClickTimes() {
            return this.clickTimes;
        }

        public int getEnable() {
            return this.enable;
        }

        public String getId() {
            return this.id;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public int getPosition() {
            return this.position;
        }

        public int getRatio() {
            return this.ratio;
        }

        public double getRewardAmount() {
            return this.rewardAmount;
        }

        public int getShowTimes() {
            return this.showTimes;
        }

        public int getShowingSecond() {
            return this.showingSecond;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public void setClickTimes(int clickTimes) {
            this.clickTimes = clickTimes;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setShowTimes(int showTimes) {
            this.showTimes = showTimes;
        }

        public void setShowingSecond(int showingSecond) {
            this.showingSecond = showingSecond;
        }

        /**
         * Prints the fields in a fixed order starting with position and quotes the three string
         * fields with single quotes. A null string appears as the word null, for example
         * id='null'.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ContentBean{position=");
            sb.append(this.position);
            sb.append(", id='");
            sb.append(this.id);
            sb.append('\'');
            sb.append(", enable=");
            sb.append(this.enable);
            sb.append(", showTimes=");
            sb.append(this.showTimes);
            sb.append(", clickTimes=");
            sb.append(this.clickTimes);
            sb.append(", imgUrl='");
            sb.append(this.imgUrl);
            sb.append('\'');
            sb.append(", actionUrl='");
            sb.append(this.actionUrl);
            sb.append('\'');
            sb.append(", rewardAmount=");
            sb.append(this.rewardAmount);
            sb.append(", ratio=");
            sb.append(this.ratio);
            sb.append(", showingSecond=");
            sb.append(this.showingSecond);
            sb.append('}');
            return sb.toString();
        }
    }
}
