package dialog;

/**
 * One row of a dialog menu list. type: 0 = menu entry, 1 = title, 2 = special, 3 = cancel,
 * 5 = note; iconRes is a drawable resource id, or 0 for none.
 */
public final class MenuItem {
    public final int type;
    public final String label;
    public final int iconRes;

    public MenuItem(int type, String label, int iconRes) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
    }
}
