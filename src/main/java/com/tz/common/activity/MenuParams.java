package com.tz.common.activity;

import dialog.MenuDataSource;

/**
 * Holds the menu strings and owning activity for the menu click listener. The items array is kept
 * by reference, not copied.
 */
public final class MenuParams implements MenuDataSource {

    public final String[] items;
    public final String title;
    public final String cancelText;
    public final WebViewActivity activity;

    public MenuParams(final WebViewActivity activity, final String[] items, final String title,
            final String cancelText) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.cancelText = cancelText;
    }
}
