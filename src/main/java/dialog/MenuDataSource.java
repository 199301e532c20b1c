package dialog;

/**
 * What a menu dialog's item-click listener is given to work on; the caller's own type (such as
 * com.tz.common.activity.MenuParams) carries the items and texts.
 */
public interface MenuDataSource {
}
