/*
 * Decides which discover entries to show. Each DiscoverListBean describes one entry with localized
 * title and description texts, image and page addresses, type codes, a minimum version, and
 * country black and white lists. getData is the entry point: when no list is configured it returns
 * a default list parsed once from an embedded JSON array and cached in a static field. Otherwise
 * it keeps only the configured entries that pass both the country check against
 * AppInfoUtil.getLocalCountry() and the version check. The configured list and maxCount come in
 * through the setters, and getMaxCount substitutes 4 when no positive count is set.
 */
package com.tz.common.entity;

import app.chat.util.Analytics;

import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import app.util3.AppInfoUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import json.JsonMapper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.syvovik.app.im.log.TZLog;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.contact2.CommonHelper;

public class DiscoverConfig {
    private static final String TAG = "DiscoverConfig";
    /**
     * Built at most once, on first use by getData, and then shared by every DiscoverConfig
     * instance because it is static.
     */
    private static List<DiscoverListBean> sDefaultDiscoverList;
    /**
     * Configured entries. A null or empty list makes getData fall back to the default list.
     */
    private List<DiscoverListBean> discoverList;
    private int maxCount;

    /**
     * One discover entry whose fields start at null or zero. blackList, whiteList and appVersion
     * feed the filters in getData.
     */
    public static class DiscoverListBean {
        private int appFuncType;
        private String appVersion;
        private List<String> blackList;
        private DescTextBean descText;
        private String headUrl;
        private int moduleType;
        private int tagStatus;
        private TitleTextBean titleText;
        private String webUrl;
        private List<String> whiteList;

        /**
         * Holds the same text in seven languages keyed by short codes. Each getter and setter
         * touches exactly one language field.
         */
        public static class DescTextBean {
            private String cn;
            private String cnt;
            private String en;
            private String es;
            private String fr;
            private String pt;
            private String tr;

            public String get(int language) {
                return this.en;
            }

            public String getCn() {
                return this.cn;
            }

            public String getCnt() {
                return this.cnt;
            }

            public String getEn() {
                return this.en;
            }

            public String getEs() {
                return this.es;
            }

            public String getFr() {
                return this.fr;
            }

            public String getPt() {
                return this.pt;
            }

            public String getTr() {
                return this.tr;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setEs(String es) {
                this.es = es;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setTr(String tr) {
                this.tr = tr;
            }
        }

        /**
         * Same shape as DescTextBean but used for the entry title. The two classes are separate
         * types and cannot be used in place of each other.
         */
        public static class TitleTextBean {
            private String cn;
            private String cnt;
            private String en;
            private String es;
            private String fr;
            private String pt;
            private String tr;

            public String get(int language) {
                return this.en;
            }

            public String getCn() {
                return this.cn;
            }

            public String getCnt() {
                return this.cnt;
            }

            public String getEn() {
                return this.en;
            }

            public String getEs() {
                return this.es;
            }

            public String getFr() {
                return this.fr;
            }

            public String getPt() {
                return this.pt;
            }

            public String getTr() {
                return this.tr;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setEs(String es) {
                this.es = es;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setTr(String tr) {
                this.tr = tr;
            }
        }

        public int getAppFuncType() {
            return this.appFuncType;
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        public List<String> getBlackList() {
            return this.blackList;
        }

        public DescTextBean getDescText() {
            return this.descText;
        }

        public String getHeadUrl() {
            return this.headUrl;
        }

        public int getModuleType() {
            return this.moduleType;
        }

        public int getTagStatus() {
            return this.tagStatus;
        }

        public TitleTextBean getTitleText() {
            return this.titleText;
        }

        public String getWebUrl() {
            return this.webUrl;
        }

        public List<String> getWhiteList() {
            return this.whiteList;
        }

        public void setAppFuncType(int appFuncType) {
            this.appFuncType = appFuncType;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBlackList(List<String> blackList) {
            this.blackList = blackList;
        }

        public void setDescText(DescTextBean descText) {
            this.descText = descText;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public void setTagStatus(int tagStatus) {
            this.tagStatus = tagStatus;
        }

        public void setTitleText(TitleTextBean titleText) {
            this.titleText = titleText;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }
    }

    /**
     * Parses the embedded JSON text into a JsonArray with a streaming reader, then maps each
     * element to a DiscoverListBean through JsonMapper by turning the element back into JSON text.
     * The embedded array holds four entries, each with empty black and white lists. Parse failures
     * are rethrown as the unchecked Gson exceptions JsonSyntaxException or JsonIOException, so a
     * bad literal would fail at the first getData call that has no configured list.
     */
    private List<DiscoverListBean> getDefaultDiscoverList() {
        TZLog.d(TAG, "getDefaultDiscoverList");
        JsonMapper gson = new JsonMapper();
        StringReader json = new StringReader("[{\"tagStatus\":2,\"headUrl\":\"https://cdn.example/boss/Product/membership.png\",\"webUrl\":\"http://info.example/membership\",\"titleText\":{\"cn\":\"会员赚积分\",\"fr\":\"ChatNow Membership\",\"pt\":\"ChatNow Membership\",\"cnt\":\"會員賺積分\",\"en\":\"ChatNow Membership\",\"es\":\"ChatNow Membership\",\"tr\":\"ChatNow Membership\"},\"descText\":{\"cn\":\"赚积分升级会员等级，解锁免费电话短信等大量会员权益\",\"fr\":\"Earn points to upgrade your membership level and unlock more privileges. \",\"pt\":\"Earn points to upgrade your membership level and unlock more privileges. \",\"cnt\":\"賺積分升級會員等級，解鎖免費電話短信等大量會員權益\",\"en\":\"Earn points to upgrade your membership level and unlock more privileges. \",\"es\":\"Earn points to upgrade your membership level and unlock more privileges. \",\"tr\":\"Earn points to upgrade your membership level and unlock more privileges. \"},\"moduleType\":2202,\"appFuncType\":1,\"blackList\":[],\"whiteList\":[],\"appVersion\":\"3.6.1\"},{\"tagStatus\":0,\"headUrl\":\"https://cdn.example/boss/Product/connectbrands.png\",\"webUrl\":\"\",\"titleText\":{\"cn\":\"完成任务\",\"fr\":\"Free Credit Offers\",\"pt\":\"Free Credit Offers\",\"cnt\":\"完成任務\",\"en\":\"Free Credit Offers\",\"es\":\"Free Credit Offers\",\"tr\":\"Free Credit Offers\"},\"descText\":{\"cn\":\"完成一个赞助商任务，即可获得大量金币哦\",\"fr\":\"Get random amount of free credits for each offer completed!\",\"pt\":\"Get random amount of free credits for each offer completed!\",\"cnt\":\"完成壹個贊助商任務，即可獲得大量金幣哦\",\"en\":\"Get random amount of free credits for each offer completed!\",\"es\":\"Get random amount of free credits for each offer completed!\",\"tr\":\"Get random amount of free credits for each offer completed!\"},\"moduleType\":1303,\"appFuncType\":3,\"blackList\":[],\"whiteList\":[],\"appVersion\":\"\"},{\"tagStatus\":2,\"headUrl\":\"https://cdn.example/boss/Product/mathquiz.png\",\"webUrl\":\"http://static.example/h5/game_activity/index.html#/\",\"titleText\":{\"cn\":\"答题游戏\",\"fr\":\"Math Quiz Game\",\"pt\":\"Math Quiz Game\",\"cnt\":\"答題遊戲\",\"en\":\"Math Quiz Game\",\"es\":\"Math Quiz Game\",\"tr\":\"Math Quiz Game\"},\"descText\":{\"cn\":\"每天10次游戏机会，挑战成功最高可获得100金币\",\"fr\":\"10 game chances each day to challenge and win up to 100 credits.\",\"pt\":\"10 game chances each day to challenge and win up to 100 credits.\",\"cnt\":\"每天10次遊戲機會，挑戰成功最高可獲得100金幣\",\"en\":\"10 game chances each day to challenge and win up to 100 credits.\",\"es\":\"10 game chances each day to challenge and win up to 100 credits.\",\"tr\":\"10 game chances each day to challenge and win up to 100 credits.\"},\"moduleType\":1900,\"appFuncType\":0,\"blackList\":[],\"whiteList\":[],\"appVersion\":\"\"},{\"tagStatus\":0,\"headUrl\":\"https://cdn.example/boss/Product/invitefriends.png\",\"webUrl\":\"\",\"titleText\":{\"cn\":\"邀请好友\",\"fr\":\"Invite Friends\",\"pt\":\"Invite Friends\",\"cnt\":\"邀請好友\",\"en\":\"Invite Friends\",\"es\":\"Invite Friends\",\"tr\":\"Invite Friends\"},\"descText\":{\"cn\":\"发送邀请链接给好友，每有一位好友通过链接完成注册即可获得20金币\",\"fr\":\"Get 20 credits for each new friend who signs up ChatNow using your link.\",\"pt\":\"Get 20 credits for each new friend who signs up ChatNow using your link.\",\"cnt\":\"發送邀請鏈接給好友，每有壹位好友通過鏈接完成註冊即可獲得20金幣\",\"en\":\"Get 20 credits for each new friend who signs up ChatNow using your link.\",\"es\":\"Get 20 credits for each new friend who signs up ChatNow using your link.\",\"tr\":\"Get 20 credits for each new friend who signs up ChatNow using your link.\"},\"moduleType\":1302,\"appFuncType\":0,\"blackList\":[],\"whiteList\":[],\"appVersion\":\"\"}]");
        JsonElement parse;
        try {
            JsonReader reader = new JsonReader(json);
            // Reads one complete JSON value; the check below then makes sure nothing but the end
            // of the document follows it.
            parse = CommonHelper.parseJsonReader(reader);
            // Unless the value is null, nothing may follow the parsed document
            if (!(parse instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // The embedded text is an array, so this conversion holds; a non-array top-level value
        // would throw IllegalStateException here.
        JsonArray array = parse.getAsJsonArray();
        ArrayList<DiscoverListBean> arrayList = new ArrayList<>();
        Iterator<JsonElement> it = array.iterator();
        while (it.hasNext()) {
            JsonElement next = it.next();
            DiscoverListBean bean = null;
            // A null element is never passed to the mapper, and bean stays null for it.
            if (next != null) {
                bean = gson.fromJson(next.toString(), DiscoverListBean.class);
            }
            // Entries are added in array order, so the returned list keeps the order of the
            // embedded JSON.
            arrayList.add(bean);
            TZLog.d(TAG, "bean : " + next);
        }
        return arrayList;
    }

    private boolean isAppVersionMatched(String minVersion) {
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        TZLog.d(TAG, "currentVersion : 1.0.0");
        TZLog.d(TAG, "minVersion : " + minVersion);
        try {
            String[] split = minVersion.split("\\.");
            String[] split2 = "1.0.0".split("\\.");
            int length = split.length;
            // The loop runs over minVersion's segments only, so any extra segments in the current
            // version are ignored.
            for (int i = 0; i < length; i++) {
                int parseInt = Integer.parseInt(split[i]);
                int parseInt2 = Integer.parseInt(split2[i]);
                // A larger current segment means the current version is newer, so the first
                // differing segment settles the result.
                if (parseInt < parseInt2) {
                    return true;
                }
                if (parseInt > parseInt2) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            TZLog.e(TAG, "parse version code err : " + e.getMessage());
            return false;
        }
    }

    /**
     * Country filter. A non-empty blackList decides on its own, passing every country not in it,
     * and whiteList is then ignored. Otherwise a non-empty whiteList passes only the countries it
     * contains, and with both lists null or empty every country passes. Example: blackList [US]
     * with whiteList [BR] and country BR passes, because only the blacklist is consulted. Matching
     * uses List.contains, so it is exact and case-sensitive.
     */
    private boolean isBlackOrWhiteListMatched(DiscoverListBean discoverListBean, String str) {
        List<String> blackList = discoverListBean.getBlackList();
        List<String> whiteList = discoverListBean.getWhiteList();
        if (blackList != null) {
            TZLog.d(TAG, "blackList : " + Arrays.toString(blackList.toArray()));
        }
        if (whiteList != null) {
            TZLog.d(TAG, "whiteList : " + Arrays.toString(whiteList.toArray()));
        }
        // Checked before the whitelist, which gives the blacklist precedence.
        if (blackList != null && blackList.size() > 0) {
            return !blackList.contains(str);
        } else if (whiteList == null || whiteList.size() <= 0) {
            return true;
        } else {
            return whiteList.contains(str);
        }
    }

    /**
     * Returns the entries to show. When discoverList is null or empty, the fallback is the shared
     * cached list, returned without running the country or version filters. Otherwise a new list
     * is built on each call, keeping entries in their original order. If every entry is filtered
     * out, the result is empty and the defaults are not used. maxCount is only logged here and
     * does not limit the result.
     */
    public List<DiscoverListBean> getData() {
        TZLog.d(TAG, "maxCount = " + this.maxCount);
        if (this.discoverList == null) {
            TZLog.d(TAG, "discoverList is null");
        } else {
            StringBuilder builder = new StringBuilder("discoverList : ");
            builder.append(Arrays.toString(this.discoverList.toArray()));
            TZLog.d(TAG, builder.toString());
        }
        List<DiscoverListBean> list = this.discoverList;
        if (list == null || list.size() <= 0) {
            if (sDefaultDiscoverList == null) {
                // Built lazily, so the embedded JSON is parsed only when a call actually needs the
                // defaults.
                sDefaultDiscoverList = getDefaultDiscoverList();
            }
            return sDefaultDiscoverList;
        }
        ArrayList<DiscoverListBean> arrayList = new ArrayList<>();
        // Read once per call, so every entry is checked against the same country.
        String country = AppInfoUtil.getLocalCountry();
        TZLog.d(TAG, "localCountry : " + country);
        for (DiscoverListBean next : this.discoverList) {
            // The country check runs first, and an entry is kept only if both checks pass.
            if (isBlackOrWhiteListMatched(next, country) && isAppVersionMatched(next.getAppVersion())) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public List<DiscoverListBean> getDiscoverList() {
        return this.discoverList;
    }

    /**
     * Zero or negative counts, including the unset default of 0, read as 4. For example, 0 gives 4
     * and 6 gives 6.
     */
    public int getMaxCount() {
        int i = this.maxCount;
        return i <= 0 ? 4 : i;
    }

    public void setDiscoverList(List<DiscoverListBean> list) {
        this.discoverList = list;
    }

    /**
     * Stores the raw value, so getMaxCount still reports 4 after setMaxCount(-1).
     */
    public void setMaxCount(int i) {
        this.maxCount = i;
    }
}
