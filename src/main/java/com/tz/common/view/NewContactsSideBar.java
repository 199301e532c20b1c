/*
 * Draws a vertical index of catalog labels centred in the view and turns finger position into a
 * label choice. onDraw computes the top margin that dispatchTouchEvent later uses to map a y
 * coordinate to an index, so touch mapping relies on an earlier draw. Touching reports each newly
 * entered label to the listener at once. selectLetter, called from outside, stores its match in
 * pendingSelectedIndex and applies it immediately when no finger is down, or on ACTION_UP
 * otherwise.
 */
package com.tz.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.easyline.call.text.R;

import app.base.BaseApplication;

public class NewContactsSideBar extends View {
   public float circleRadius;
   public Paint circlePaint;
   /**
    * Vertical midpoint of the text's font box relative to its baseline; subtracting it from a row
    * centre centres the label.
    */
   public float baselineOffset;
   public String[] catalogs = new String[]{"\ud83d\udd0d", "\u2729", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
   public String favoritesLabel;
   public NewContactsSideBar.OnTouchingLetterChangedListener listener;
   /**
    * Index drawn with the circle; -1 means none.
    */
   public int selectedIndex;
   public int pendingSelectedIndex;
   public Paint textPaint;
   public boolean touchDown;
   public float itemHeight;
   /**
    * Top margin set in onDraw so the column sits vertically centred; dispatchTouchEvent reads it.
    */
   public float top;

   public NewContactsSideBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.selectedIndex = -1;
      this.pendingSelectedIndex = -1;
      this.textPaint = new Paint();
      this.circlePaint = new Paint();
      this.touchDown = false;
      Resources resources = context.getResources();
      float dimension = resources.getDimension(R.dimen.contacts_sidebar_TextSize);
      int textSize = (int)dimension;
      dimension = resources.getDimension(R.dimen.contacts_sidebar_radius);
      this.circleRadius = dimension;
      // Each row is one circle diameter tall.
      this.itemHeight = dimension * 2.0F;
      this.textPaint.setColor(-9737365);
      this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setTextSize((float)textSize);
      this.circlePaint.setAntiAlias(true);
      this.circlePaint.setColor(-14540254);
      Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
      dimension = fontMetrics.bottom;
      // Equals (top + bottom) / 2; with top -20 and bottom 6 it is -7, so baselines land 7 px
      // below each row centre.
      dimension = (dimension - fontMetrics.top) / 2.0F + fontMetrics.top;
      this.baselineOffset = dimension;
      context = BaseApplication.instance;
      this.favoritesLabel = context.getString(R.string.catalog_name_favorites);
   }

   public final void selectLetter(String letter) {
      // The localized favorites label is mapped to the fixed entry stored in catalogs.
      if (this.favoritesLabel.equals(letter)) {
         letter = "\u2729";
      }

      int index = this.selectedIndex;
      // This also acts while selectedIndex is -1, so the letter is looked up even with no
      // current selection.
      String[] catalogs = this.catalogs;
      // A selectedIndex at or past the end, possible after setCatalogs shrinks the array, makes
      // the call do nothing.
      if (index < catalogs.length) {
         if (index >= 0 && TextUtils.equals(letter, catalogs[index])) {
            return;
         }

         // An unmatched letter leaves pending at -1, which clears the selection if applied below.
         this.pendingSelectedIndex = -1;
         index = 0;

         while(true) {
            if (index >= this.catalogs.length) {
               break;
            }

            if (this.catalogs[index].equals(letter)) {
               this.pendingSelectedIndex = index;
               break;
            }

            ++index;
         }

         // During a gesture the match waits in pendingSelectedIndex until ACTION_UP.
         if (!this.touchDown) {
            this.selectedIndex = this.pendingSelectedIndex;
            this.invalidate();
         }

      }
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      int action = event.getAction();
      float y = event.getY();
      int previousIndex = this.selectedIndex;

      // Touches above or below the letter column select nothing
      int touchedIndex;
      if (y < this.top || y > (float)this.getHeight() - this.top) {
         touchedIndex = -1;
      } else {
         float top = this.top;
         float count = (float)this.catalogs.length;
         // Reduces to (y - top) / itemHeight; with top 15 and itemHeight 30, y = 90 gives 2.5,
         // truncated to 2.
         touchedIndex = (int)((y - top) / (count * this.itemHeight) * (float)this.catalogs.length);
      }

      // MOVE falls through to the tracking below. DOWN
      // clears pending so that UP applies only a selectLetter made during this gesture.
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP) {
            // Cancel drops the selection without applying any pending letter.
            if (action == MotionEvent.ACTION_CANCEL) {
               this.touchDown = false;
               this.selectedIndex = -1;
               this.invalidate();
               return true;
            }
         } else {
            this.touchDown = false;
            int pending = this.pendingSelectedIndex;
            // Without a pending match the last touched index stays selected.
            if (pending != -1) {
               this.selectedIndex = pending;
            }

            this.invalidate();
            return true;
         }
      } else {
         this.pendingSelectedIndex = -1;
      }

      this.touchDown = true;
      // The listener fires only when the finger enters a different row; y exactly at height - top
      // yields catalogs.length, which the next check rejects.
      if (previousIndex != touchedIndex && touchedIndex >= 0) {
         String[] catalogs = this.catalogs;
         if (touchedIndex < catalogs.length) {
            NewContactsSideBar.OnTouchingLetterChangedListener listener = this.listener;
            if (listener != null) {
               listener.onTouchingLetterChanged(catalogs[touchedIndex]);
            }

            this.selectedIndex = touchedIndex;
            this.invalidate();
         }
      }

      return true;
   }

   public String[] getCataLogs() {
      return this.catalogs;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int height = this.getHeight();
      int width = this.getWidth();
      // For height 900, itemHeight 30 and 29 labels the column is 870 tall, so top is 15.
      this.top = ((float)height - this.itemHeight * (float)this.catalogs.length) / 2.0F;

      for(int i = 0; i < this.catalogs.length; ++i) {
         float x = (float)width / 2.0F - this.textPaint.measureText(this.catalogs[i]) / 2.0F;
         float itemHeight = this.itemHeight;
         float baselineOffset = this.baselineOffset;
         float top = this.top;
         float position = (float)i;
         float baseline = itemHeight / 2.0F + itemHeight * position - baselineOffset + top;
         if (i == this.selectedIndex) {
            this.textPaint.setColor(Color.WHITE);
            // The selected row gets a circle, except the entry equal to the first default catalog
            // string, which shows its circle only while touched.
            if (this.touchDown || !"\ud83d\udd0d".equals(this.catalogs[i])) {
               canvas.drawCircle((float)width / 2.0F, itemHeight / 2.0F + position * itemHeight + top, this.circleRadius, this.circlePaint);
            }
         } else {
            // Unselected labels reset to the normal color because one paint is shared by all rows.
            this.textPaint.setColor(-9737365);
         }

         canvas.drawText(this.catalogs[i], x, baseline, this.textPaint);
      }

   }

   public void setCatalogs(String[] catalogs) {
      // Null or empty arrays are ignored; selectedIndex is not adjusted to the new length.
      if (catalogs != null && catalogs.length != 0) {
         this.catalogs = catalogs;
         this.invalidate();
      }
   }

   public void setOnTouchingLetterChangedListener(NewContactsSideBar.OnTouchingLetterChangedListener listener) {
      this.listener = listener;
   }

   public interface OnTouchingLetterChangedListener {
      void onTouchingLetterChanged(String letter);
   }
}
