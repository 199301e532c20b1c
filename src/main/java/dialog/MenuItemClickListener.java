/*
 * Handles taps on the menu list. Rows of types 1, 2, 4 and 5 are ignored and the cancel row
 * dismisses the dialog. A menu entry is mapped back to its label in MenuParams, which picks
 * between opening the activity's URL and handing it to handleUrl before the dialog closes.
 */
package dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tz.common.activity.MenuParams;
import com.tz.common.activity.WebViewActivity;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final MenuDataSource menuSource;
    public final String titleText;
    public final String subtitleText;
    public final ListView listView;

    public MenuItemClickListener(Dialog dialog, MenuDataSource params, ListView listView) {
        this.dialog = dialog;
        this.titleText = null;
        this.subtitleText = null;
        this.menuSource = params;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        MenuItem item = (MenuItem) parent.getAdapter().getItem(index);
        int type = item.type;
        
        // rows of types 1, 5, 4 and 2 are not clickable
        if (type == 1 || type == 5 || type == 4 || type == 2) {
            return;
        }
        // cancel row
        if (type == 3) {
            dialog.dismiss();
            return;
        }

        // Counts the rows in front of the menu entries, one for each non-empty title or subtitle.
        // The constructor sets both to null, so offset stays 0 and index 2 maps to menuItems[2].
        int offset = 0;

        if (titleText != null && !titleText.isEmpty()) {
            offset++;
        }
        if (subtitleText != null && !subtitleText.isEmpty()) {
            offset++;
        }

        // The data source is cast to MenuParams, so any other implementation fails here with a
        // ClassCastException.
        MenuParams params = (MenuParams) menuSource;
        String[] menuItems = params.menuItems;
        int position = index - offset;
        if (position < menuItems.length) {
            String selected = menuItems[position];
            // Labels are compared by value, and a label matching neither item just closes the
            // dialog.
            if (selected.equals(params.browserItem)) {
                params.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.activity.url)));
            } else if (selected.equals(params.urlActionItem)) {
                WebViewActivity activity = params.activity;
                activity.handleUrl(activity.url, activity.urlExtra);
            }
        }
        dialog.dismiss();
        listView.requestFocus();
    }
}
