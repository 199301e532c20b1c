/*
 * List adapter for a menu dialog. It turns an array of labels and an optional cancel text into
 * typed rows and inflates a different row layout for each type. The constructor builds the items
 * and records the positions of plain menu entries in selectableIndices, which getView uses to pick
 * row backgrounds. A view is recycled only when its ViewHolder carries the same type as the row
 * being bound. The public headerDisabled and footerDisabled flags change backgrounds and whether
 * row 0 can be clicked.
 */
package dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.common.activity.WebViewActivity;

import java.util.ArrayList;

import me.easyline.call.text.R;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Positions in items of the type-0 rows, in ascending order; for example, labels A and B plus
     * a cancel row give {0, 1}.
     */
    public int[] selectableIndices;
    public ArrayList<MenuItem> items = new ArrayList<MenuItem>();

    public Context context;

    public MenuAdapter(WebViewActivity activity, String[] menuItems, String cancelText) {
        this.context = activity;

        // item types: 0 = menu entry, 1 = title, 2 = special, 3 = cancel, 5 = note
        if (menuItems.length > 0) {
            for (int i = 0; i < menuItems.length; i++) {
                items.add(new MenuItem(0, menuItems[i], 0));
            }
        }

        // A null or empty cancel text adds no cancel row; otherwise the cancel row is always last.
        // This constructor only creates types 0 and 3.
        if (cancelText != null && !"".equals(cancelText)) {
            items.add(new MenuItem(3, cancelText, 0));
        }

        // Only type 0 is collected, so the cancel row is never counted, and with no labels the
        // array is empty.
        ArrayList<Integer> selectablePositionsList = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            if (item.type == 0) {
                selectablePositionsList.add(i);
            }
        }

        selectableIndices = new int[selectablePositionsList.size()];
        for (int i = 0; i < selectablePositionsList.size(); i++) {
            selectableIndices[i] = selectablePositionsList.get(i);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart and callers rely on the position.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = items.get(position);
        int type = item.type;
        String label = item.label;

        ViewHolder holder;

        // Each type has its own layout, so a view is reused only if it was built for the same
        // type. Position-dependent styling is applied only at inflation, so a reused row keeps
        // what it got then; only the text and its colour are refreshed below.
        if (convertView == null
                || ((ViewHolder) convertView.getTag()).type != type) {
            holder = new ViewHolder();
            if (type == 3) {
                convertView = View.inflate(context,
                        R.layout.alert_dialog_menu_list_layout_cancel_new, null);

            } else if (type == 0) {
                convertView = View.inflate(context,
                        R.layout.alert_dialog_menu_list_layout_new, null);
                RelativeLayout layout = (RelativeLayout) convertView
                        .findViewById(R.id.popup_layout_listview_item);
                final View popect_dilive_line = convertView
                        .findViewById(R.id.dilive_line);
                // selectableIndices is non-empty here because this row is itself type 0. The
                // divider line is made visible on every entry except the first one when neither
                // flag is set, and there the layout's default stays.
                if (position == selectableIndices[0]) {
                    if (headerDisabled || footerDisabled) {
                        layout.setBackgroundResource(R.drawable.bg_white_table_mid);
                        popect_dilive_line.setVisibility(TextView.VISIBLE);
                    } else {
                        layout.setBackgroundResource(R.drawable.bg_white_table_top);
                    }

                } else if (position == selectableIndices[selectableIndices.length - 1]) {
                    layout.setBackgroundResource(R.drawable.bg_white_table_bottom);
                    popect_dilive_line.setVisibility(TextView.VISIBLE);
                } else {
                    layout.setBackgroundResource(R.drawable.bg_white_table_mid);
                    popect_dilive_line.setVisibility(TextView.VISIBLE);
                }

                if (selectableIndices.length == 1) {
                    if (headerDisabled || footerDisabled) {
                        layout.setBackgroundResource(R.drawable.bg_white_table_bottom);
                    } else {
                        layout.setBackgroundResource(R.drawable.bg_white_table_single);
                    }
                }

                layout.setBackgroundResource(R.drawable.bg_white_table_mid_new);

                ImageView menu_icon = (ImageView) convertView
                        .findViewById(R.id.popup_icon);
                int menuicon = item.iconRes;
                // An iconRes of 0 or less leaves the icon at its layout visibility.
                if (menuicon > 0) {
                    menu_icon.setImageResource(menuicon);
                    menu_icon.setVisibility(TextView.VISIBLE);
                }

            } else if (type == 1) {
                convertView = View.inflate(context,
                        R.layout.alert_dialog_menu_list_layout_title_new, null);
            } else if (type == 2) {
                convertView = View.inflate(context,
                        R.layout.alert_dialog_menu_list_layout_special, null);
            } else if (type == 5) {
                convertView = View.inflate(context,
                        R.layout.alert_dialog_menu_list_layout_note, null);
                TextView label2 = (TextView) convertView
                        .findViewById(R.id.popup_text);
                // Note rows get the middle background when the header is disabled and the top
                // background otherwise.
                label2.setBackgroundResource(headerDisabled ? R.drawable.ellipse_bg_white_table_mid : R.drawable.ellipse_bg_white_table_top);
            }

            holder.label = (TextView) convertView
                    .findViewById(R.id.popup_text);
            // Saved once per inflated view, so a row can go back to its normal colours after it
            // has been shown in red.
            holder.defaultColors = holder.label.getTextColors();

            holder.type = type;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(label);

        // Labels equal to the delete, recall or block string resources are drawn red. Every other
        // label gets the saved colours back, because a recycled view may still be red.
        if(context.getString(R.string.menu_delete).equals(label) || context.getString(R.string.menu_recall).equals(label) || context.getString(R.string.menu_block).equals(label))
        {
            holder.label.setTextColor(Color.parseColor("#FF001F"));
        } else {
            holder.label.setTextColor(holder.defaultColors);
        }
        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Row 0 stops responding to clicks when headerDisabled is set; every other row falls back
        // to BaseAdapter's default, which is enabled.
        if (position == 0 && headerDisabled) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    public static final class ViewHolder {
        public TextView label;
        public int type;
        public ColorStateList defaultColors;
    }

    public boolean headerDisabled = false;
    public boolean footerDisabled = false;
}
