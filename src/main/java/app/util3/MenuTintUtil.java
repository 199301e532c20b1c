/*
 * Applies a color state list as the icon tint of one menu item.
 */
package app.util3;

import android.content.res.ColorStateList;
import android.view.MenuItem;

public final class MenuTintUtil {
    public static void setMenuItemTint(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }
}
