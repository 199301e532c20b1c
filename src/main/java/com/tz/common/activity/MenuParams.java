/*
 * Immutable holder passing a menu's labels to the MenuDataSource consumer, together with which
 * label opens the page in a browser, which one refreshes it, and the owning activity.
 */
package com.tz.common.activity;

import dialog.MenuDataSource;

public final class MenuParams implements MenuDataSource {

    public final String[] menuItems;
    public final String browserItem;
    public final String urlActionItem;
    public final WebViewActivity activity;

    public MenuParams(final WebViewActivity activity, final String[] menuItems, final String browserItem,
            final String urlActionItem) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.browserItem = browserItem;
        this.urlActionItem = urlActionItem;
    }
}
