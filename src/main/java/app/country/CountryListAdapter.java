/*
 * Fills a ListView with CountryItem rows. Each row shows a name, a dialing code, a section header,
 * and either a flag or a selection radio button. Section labels come from getItemText, and a
 * header appears only where the label changes from the row above. onScroll sends the same labels
 * to the side bar, and getPositionForSection maps a side bar letter back to a row. useAltLayout
 * picks the inflated layout and decides what the row shows: a flag with a bracketed code, or a
 * plain code with a radio button.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tz.common.view.NewContactsSideBar;

import app.billing.StringUtils;
import app.chat.util.AccountConfig;
import app.util3.PinyinUtil;
import app.util3.StringListAdapter;
import me.easyline.call.text.R;

import java.util.ArrayList;
import java.util.List;

public final class CountryListAdapter extends BaseAdapter implements StringListAdapter,
		SectionIndexer, AbsListView.OnScrollListener {

	public Context context;

	/**
	 * The constructor copies the caller's items into this list, so later edits to the caller's
	 * list do not reach the adapter.
	 */
	public ArrayList<CountryItem> items = new ArrayList<CountryItem>();
	public boolean showHeaders = true;
	/**
	 * These drive the radio button in the standard layout. When selectedCode is null or empty,
	 * only the name is matched, ignoring case.
	 */
	public String selectedCode;
	public String selectedName;

	/**
	 * Optional; onScroll does nothing while this is null or not shown.
	 */
	public NewContactsSideBar sideBar;
	public boolean useAltLayout;  //是否加载备选布局

	public final class ViewHolder {
		public TextView numberText;
		public TextView nameText;
		public RadioButton radioButton;
		public TextView headerText;
		public ImageView flagImage;  //国旗
	}

	public CountryListAdapter(Context context, ArrayList<CountryItem> items) {
		this.context = context;
		this.items.clear();
		this.items.addAll(items);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Hot items all share the label "G20". Other rows take the string from
	 * PinyinUtil.getFirstLetter of the country name, and rows with equal labels form one section.
	 */
	@Override
	public String getItemText(int position) {
		    CountryItem item = items.get(position);
			    String selection ;
			    if(item.isHot) {
				        selection = "G20";
				   }else {
				        selection = PinyinUtil.getFirstLetter(item.countryName);
				    }
		return selection;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated. Recycled views reuse the
		// ViewHolder stored in their tag, so anything left unset below keeps its value from the
		// row shown earlier.
		if (convertView == null) {
			//是否加载备选布局
			if (useAltLayout) {
				convertView = LayoutInflater.from(context).inflate(R.layout.recycler_item_select_country_style2, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.recycler_item_select_country, null);
			}
			
			holder = new ViewHolder();
			holder.numberText = (TextView) convertView
						.findViewById(R.id.country_item_num);
			holder.nameText = (TextView) convertView
						.findViewById(R.id.country_item_name);
			holder.radioButton = (RadioButton) convertView
						.findViewById(R.id.country_item_radio);
			holder.headerText = (TextView) convertView
						.findViewById(R.id.contact_header_text);
			holder.flagImage = (ImageView) convertView
					.findViewById(R.id.country_item_national_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CountryItem item = items.get(position);
		holder.nameText.setText(item.countryName);
		
		if (useAltLayout) {
			// For code "86", the alternate layout shows "(+86)" and the standard layout shows
			// "+86".
			holder.numberText.setText(StringUtils.newBuilder("(+")
					.append(item.countryCode)
					.append(")")
					.toString());
			//国旗
			String countryName = item.countryName;
			// Loads the country lists on first use, when countryNames is still null.
			if (AccountConfig.countryNames == null) {
				AccountConfig.loadCountries();
			}
			String countryIdent;
			if (AccountConfig.countryCodes != null) {
				List names = AccountConfig.countryNames;
				if (names != null && countryName != null) {
					// The code is read from countryCodes at the same index where the name appears
					// in countryNames. Any failed lookup, or one that still misses after the
					// reload, falls back to "US".
					int index = names.indexOf(countryName);
					if (index > -1) {
						if (AccountConfig.countryCodes.size() > index) {
							countryIdent = AccountConfig.countryCodes.get(index);
						} else {
							countryIdent = "US";
						}
					} else {
						// Reload the country lists and look the name up again
						AccountConfig.loadCountries();
						int reloadedIndex = AccountConfig.countryNames.indexOf(countryName);
						if (reloadedIndex > -1 && AccountConfig.countryCodes.size() > reloadedIndex) {
							countryIdent = AccountConfig.countryCodes.get(reloadedIndex);
						} else {
							countryIdent = "US";
						}
					}
				} else {
					countryIdent = "US";
				}
			} else {
				countryIdent = "US";
			}
			
			int identifier;
			if (context != null && countryIdent != null) {
				// For example, code "US" looks up the drawable icon_country_us. A result of 0
				// means no such drawable, and the image is then cleared.
				identifier = context.getResources()
						.getIdentifier(StringUtils.newBuilder("icon_country_")
								.append(countryIdent.toLowerCase())
								.toString(), 
								"drawable", 
								context.getPackageName());
			} else {
				identifier = 0;
			}
			if (identifier != 0) {
				holder.flagImage.setImageResource(identifier);
			} else {
				holder.flagImage.setImageDrawable(null);
			}
			
		} else {
			holder.numberText.setText(StringUtils.newBuilder("+")
					.append(item.countryCode)
					.toString());
		}

		// section
		String section = getItemText(position);

		// The first row always shows its header. For labels "A", "A", "B" at positions 0, 1 and 2,
		// headers appear only at positions 0 and 2.
		if (position == 0) {
			holder.headerText.setVisibility(View.VISIBLE);
			holder.headerText.setText(section);
		} else {
			String lastSection = getItemText(position - 1);
			if (section.equals(lastSection)) {
				holder.headerText.setVisibility(View.GONE);
			} else {
				holder.headerText.setVisibility(View.VISIBLE);
				holder.headerText.setText(section);
			}
		}
		// Applied last, so it overrides the visibility worked out above.
		if (!showHeaders) {
			holder.headerText.setVisibility(View.GONE);
		}
		// The radio button is set only in the standard layout; the alternate layout leaves it
		// untouched.
		if (!useAltLayout) {
			if (selectedCode != null && !"".equalsIgnoreCase(selectedCode)) {
				if (item.countryName.equalsIgnoreCase(selectedName) && item.countryCode.equalsIgnoreCase(selectedCode)) {
					holder.radioButton.setChecked(true);
				} else {
					holder.radioButton.setChecked(false);
				}
			} else {
				if (item.countryName.equalsIgnoreCase(selectedName)) {
					holder.radioButton.setChecked(true);
				} else {
					holder.radioButton.setChecked(false);
				}
			}
		}
		return convertView;
	}

	/**
	 * Returns the first non-hot row whose label starts with the section character, or -1 if none
	 * does. For example, section 'C' matches the first non-hot name whose first letter is "C". The
	 * first char is read directly, so an empty string from getFirstLetter would throw.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = PinyinUtil.getFirstLetter(items.get(i).countryName);
			char firstChar = sortStr.toCharArray()[0];
			if ((firstChar == section) && (!items.get(i).isHot)) {
				return i;
			}
		}
		return -1;
	}



	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	// 滑动时让sidebar选中首个可见项的字母
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// isShown is false when the bar or any ancestor is not visible, for example after the
		// country screen's layout listener hides it.
		if (sideBar != null && sideBar.isShown()) {
			sideBar.selectLetter(getItemText(firstVisibleItem));
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
