package app.util3;

import android.widget.ListAdapter;

/**
 * The StringListAdapter interface also supports getItemText,
 * which gets the text at a specific position.
 */
public interface StringListAdapter extends ListAdapter {
	String getItemText(int position);
}
