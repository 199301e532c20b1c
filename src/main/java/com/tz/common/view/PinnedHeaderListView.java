/*
 * Shows the section text of the first visible row as a header pinned over the top of a ListView.
 * The view registers itself as its own scroll listener and forwards events to any listener given
 * through setOnScrollListener. On each scroll it reads section text from a StringListAdapter,
 * updates the header TextView and computes headerOffset, which dispatchDraw uses to slide the
 * header up as the next section's row arrives. The header is not added as a child; it is measured
 * and laid out by hand and drawn onto the list's canvas.
 */
package com.tz.common.view;

import app.contact.ContactHeadHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.util3.StringListAdapter;

import me.easyline.call.text.R;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
   public ListAdapter adapter;
   public String currentHeader = "";
   public TextView headerView;
   public int headerHeight;
   public float headerOffset;
   /**
    * Listener supplied by callers; setOnScrollListener stores it here instead of replacing this
    * view as the real listener.
    */
   public AbsListView.OnScrollListener externalScrollListener;
   public int widthMeasureMode;

   public PinnedHeaderListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // super is called directly because the overridden setOnScrollListener would only store the
      // listener.
      super.setOnScrollListener(this);
      TextView header = new TextView(this.getContext());
      this.headerView = header;
      header.setTextColor(this.getResources().getColor(R.color.contact_item_message_text_color));
      this.headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.getResources().getDimensionPixelSize(R.dimen.contact_item_message_text_size));
      this.headerView.setBackgroundColor(this.getResources().getColor(R.color.color_gray_f2f2f2));
      this.headerView.setPadding((int)(15.0F * ContactHeadHelper.scaleFactor), 0, 0, 0);
      this.headerView.setGravity(Gravity.CENTER_VERTICAL);
      this.headerView.setSingleLine();
      this.headerHeight = this.getResources().getDimensionPixelSize(R.dimen.pinned_head_height);
      // The height is fixed to the pinned header size.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.headerHeight);
      this.headerView.setLayoutParams(params);
      int widthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), this.widthMeasureMode);
      // The header measures exactly headerHeight tall.
      int heightSpec = MeasureSpec.makeMeasureSpec(this.headerView.getLayoutParams().height, MeasureSpec.EXACTLY);
      this.headerView.measure(widthSpec, heightSpec);
      // Laid out across ContactHeadHelper.screenWidth rather than this view's width.
      this.headerView.layout(0, 0, ContactHeadHelper.screenWidth, this.headerHeight);
   }

   /**
    * Returns "" for a missing adapter, an out-of-range position, an adapter that is not a
    * StringListAdapter, or a null item text, so callers can compare results without null checks.
    */
   public final String getSectionText(int position) {
      Adapter adapter = this.adapter;
      if (adapter != null && position >= 0 && position < adapter.getCount()) {
         adapter = this.adapter;
         String text = null;
         if (adapter instanceof StringListAdapter) {
            text = ((StringListAdapter)adapter).getItemText(position);
         }

         String result = text;
         if (text == null) {
            result = "";
         }

         return result;
      } else {
         return "";
      }
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      ListAdapter adapter = this.adapter;
      if (adapter != null && adapter.getCount() != 0) {
         TextView header = this.headerView;
         if (header != null) {
            if (!TextUtils.isEmpty(this.currentHeader)) {
               int saveCount = canvas.save();
               // The negative translation moves the header up by headerOffset; the clip keeps
               // drawing within the header's own height at the top.
               canvas.translate(0.0F, -this.headerOffset);
               canvas.clipRect(0, 0, this.getWidth(), this.headerView.getMeasuredHeight());
               header.draw(canvas);
               canvas.restoreToCount(saveCount);
            }
         }
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      AbsListView.OnScrollListener listener = this.externalScrollListener;
      if (listener != null) {
         listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

      if (this.headerView != null) {
         String section = this.getSectionText(firstVisibleItem);
         // An empty section leaves the old text in the TextView, but currentHeader becomes empty
         // below, which stops dispatchDraw from drawing it.
         if (!TextUtils.isEmpty(section) && !this.currentHeader.equals(section)) {
            this.headerView.setText(section);
         }

         this.currentHeader = section;
         // Reset on every scroll so the header returns to rest when the next row belongs to the
         // same section.
         this.headerOffset = 0.0F;
         String nextSection = this.getSectionText(firstVisibleItem + 1);
         // Push the pinned header up while the next section reaches it
         if (!nextSection.equals(section)) {
            // Child 1 is the row after the first visible one, since getChildAt indexes visible
            // children.
            View nextChild = this.getChildAt(1);
            if (nextChild != null) {
               int childTop = nextChild.getTop();
               // With headerHeight 40 and the next row's top at 25 the header moves up 15 px; a
               // top of 50 gives -10, clamped to 0.
               this.headerOffset = (float)(this.headerHeight - childTop);
               if (this.headerOffset < 0.0F) {
                  this.headerOffset = 0.0F;
               }
            }
         }

         this.invalidate();
      }
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      AbsListView.OnScrollListener listener = this.externalScrollListener;
      if (listener != null) {
         listener.onScrollStateChanged(view, scrollState);
      }

   }

   @Override
   public void setOnScrollListener(AbsListView.OnScrollListener listener) {
      this.externalScrollListener = listener;
   }

   @Override
   public void setAdapter(ListAdapter adapter) {
      // Kept here because getSectionText and dispatchDraw read this field rather than
      // getAdapter().
      this.adapter = adapter;
      super.setAdapter(adapter);
   }
}
