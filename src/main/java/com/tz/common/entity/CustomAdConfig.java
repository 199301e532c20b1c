/*
 * Carries the settings for one custom advertisement: image and icon addresses, title, body text,
 * an action label, two pairs of store and web links, and a package name. Every field starts with a
 * built-in default, so a new instance is fully populated before any setter runs, and each setter
 * replaces exactly one value. Nothing here chooses between the link pairs or checks that the
 * package name agrees with the links.
 */
package com.tz.common.entity;

public class CustomAdConfig {
    /**
     * Defaults are plain string literals, so two instances start equal but share no mutable state;
     * calling a setter on one leaves the other unchanged.
     */
    private String customAdConfigImageUrl = "https://cdn.example/boss/Product/FileDrop2.png";
    private String customAdConfigIconUrl = "https://cdn.example/boss/Product/2018717_3.png";
    private String customAdConfigTitle = "FileDrop";
    private String customAdConfigContent = "Share Files Wirelessly Cross-platforms supported!";
    private String customAdConfigAction = "Install";
    /**
     * All four link defaults open the same store listing and differ only in the utm_medium value
     * inside the encoded referrer parameter. The web link defaults also point at the store page
     * rather than a separate site.
     */
    private String customAdConfigGooglePlayLink1 = "https://play.google.com/store/apps/details?id=com.example.filedrop&referrer=utm_source%3DDT-PN%26utm_medium%3Dbanner2.1";
    private String customAdConfigWebLink1 = "https://play.google.com/store/apps/details?id=com.example.filedrop&referrer=utm_source%3DDT-PN%26utm_medium%3Dbanner1";
    private String customAdConfigGooglePlayLink2 = "https://play.google.com/store/apps/details?id=com.example.filedrop&referrer=utm_source%3DDT-PN%26utm_medium%3Dbanner2.2";
    private String customAdConfigWebLink2 = "https://play.google.com/store/apps/details?id=com.example.filedrop&referrer=utm_source%3DDT-PN%26utm_medium%3Dbanner2";
    /**
     * Matches the id parameter in the link defaults, but changing one through a setter does not
     * update the other.
     */
    private String customAdConfigPackageName = "com.example.filedrop";

    public String getCustomAdConfigAction() {
        return this.customAdConfigAction;
    }

    public String getCustomAdConfigContent() {
        return this.customAdConfigContent;
    }

    public String getCustomAdConfigGooglePlayLink1() {
        return this.customAdConfigGooglePlayLink1;
    }

    public String getCustomAdConfigGooglePlayLink2() {
        return this.customAdConfigGooglePlayLink2;
    }

    public String getCustomAdConfigIconUrl() {
        return this.customAdConfigIconUrl;
    }

    public String getCustomAdConfigImageUrl() {
        return this.customAdConfigImageUrl;
    }

    public String getCustomAdConfigPackageName() {
        return this.customAdConfigPackageName;
    }

    public String getCustomAdConfigTitle() {
        return this.customAdConfigTitle;
    }

    public String getCustomAdConfigWebLink1() {
        return this.customAdConfigWebLink1;
    }

    public String getCustomAdConfigWebLink2() {
        return this.customAdConfigWebLink2;
    }

    /**
     * Setters accept any value, null included, and permanently overwrite the default on this
     * instance.
     */
    public void setCustomAdConfigAction(String customAdConfigAction) {
        this.customAdConfigAction = customAdConfigAction;
    }

    public void setCustomAdConfigContent(String customAdConfigContent) {
        this.customAdConfigContent = customAdConfigContent;
    }

    public void setCustomAdConfigGooglePlayLink1(String customAdConfigGooglePlayLink1) {
        this.customAdConfigGooglePlayLink1 = customAdConfigGooglePlayLink1;
    }

    public void setCustomAdConfigGooglePlayLink2(String customAdConfigGooglePlayLink2) {
        this.customAdConfigGooglePlayLink2 = customAdConfigGooglePlayLink2;
    }

    public void setCustomAdConfigIconUrl(String customAdConfigIconUrl) {
        this.customAdConfigIconUrl = customAdConfigIconUrl;
    }

    public void setCustomAdConfigImageUrl(String customAdConfigImageUrl) {
        this.customAdConfigImageUrl = customAdConfigImageUrl;
    }

    public void setCustomAdConfigPackageName(String customAdConfigPackageName) {
        this.customAdConfigPackageName = customAdConfigPackageName;
    }

    public void setCustomAdConfigTitle(String customAdConfigTitle) {
        this.customAdConfigTitle = customAdConfigTitle;
    }

    public void setCustomAdConfigWebLink1(String customAdConfigWebLink1) {
        this.customAdConfigWebLink1 = customAdConfigWebLink1;
    }

    public void setCustomAdConfigWebLink2(String customAdConfigWebLink2) {
        this.customAdConfigWebLink2 = customAdConfigWebLink2;
    }
}
