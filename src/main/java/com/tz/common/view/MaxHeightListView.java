/*
 * Limits how tall a ListView can measure: onMeasure swaps the parent's height spec for an AT_MOST
 * spec of listViewHeight, which setListViewHeight can change before the next layout.
 */
package com.tz.common.view;

import app.contact.ContactHeadHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
   /**
    * Scaled default cap, truncated to int; a scaleFactor of 1.5 gives 450.
    */
   public int listViewHeight = (int)(300.0F * ContactHeadHelper.scaleFactor);

   public MaxHeightListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public int getListViewHeight() {
      return this.listViewHeight;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int maxHeight = this.listViewHeight;
      // The list sizes to its content up to listViewHeight. A negative height removes the cap.
      if (maxHeight > -1) {
         // The parent's own height constraint is discarded here, not combined with the cap.
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setListViewHeight(int listViewHeight) {
      this.listViewHeight = listViewHeight;
   }
}
