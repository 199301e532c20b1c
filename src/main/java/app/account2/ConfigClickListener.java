/*
 * Click listener that does nothing for types 0, 1, 3, 4 and 5. Type 2 refreshes the chat
 * connection when a connection control is registered. Any other type passes the clicked view to
 * ELConstraintLayout.onHoldViewClick. Type 0 is the empty OK handler used by DialogRunnable's
 * connecting dialog.
 */
package app.account2;

import android.view.View;

import com.tz.android.businessline.widget.ELConstraintLayout;

import app.hub.ChatConnectionBridge;

public final class ConfigClickListener implements View.OnClickListener {
    public final int type;

    public ConfigClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                ChatConnectionBridge.ConnectionControl connection = ChatConnectionBridge.control;
                if (connection != null) {
                    connection.refresh();
                }
                break;
            }
            case 3:
                break;
            case 4:
            case 5:
                break;
            default:
                ELConstraintLayout.onHoldViewClick(it);
        }
    }
}
