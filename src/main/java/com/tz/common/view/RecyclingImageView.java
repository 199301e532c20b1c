/*
 * Image view that keeps a display count on TintableBitmapDrawable images and recycles their
 * bitmaps when the count drops to zero. setImageDrawable counts the new drawable up before
 * counting the old one down, so reassigning the same drawable never reaches zero in between;
 * detaching clears the image, which releases it.
 */
package com.tz.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.TintableBitmapDrawable;

public class RecyclingImageView extends AppCompatImageView {
   public RecyclingImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Walks LayerDrawable layers recursively; other drawable types, including null, are ignored.
    */
   public static void updateDrawableUsage(Drawable drawable, boolean displayed) {
      if (drawable instanceof TintableBitmapDrawable) {
         TintableBitmapDrawable countingDrawable = (TintableBitmapDrawable)drawable;
         synchronized(countingDrawable) {
            if (displayed) {
               ++countingDrawable.alpha;
               // Marks the drawable as displayed at least once, so one that was never shown is not
               // recycled.
               countingDrawable.tintEnabled = true;
            } else {
               --countingDrawable.alpha;
            }
         }

         // Recycle the bitmap once it is no longer displayed
         synchronized(countingDrawable) {
            // Recycling needs both a count at or below zero and an earlier display.
            if (countingDrawable.alpha <= 0 && countingDrawable.tintEnabled) {
               boolean hasValidBitmap = false;
               synchronized(countingDrawable) {
                  Bitmap bitmap = countingDrawable.getBitmap();
                  if (bitmap != null && !bitmap.isRecycled()) {
                     hasValidBitmap = true;
                  }
               }

               if (hasValidBitmap) {
                  Log.d("CountingBitmapDrawable", "No longer being used or cached so recycling. " + countingDrawable.toString());
                  if (countingDrawable.getBitmap() != null) {
                     countingDrawable.getBitmap().recycle();
                  }
               }
            }
         }
      } else if (drawable instanceof LayerDrawable) {
         LayerDrawable layerDrawable = (LayerDrawable)drawable;
         int layerCount = layerDrawable.getNumberOfLayers();

         for(int i = 0; i < layerCount; ++i) {
            updateDrawableUsage(layerDrawable.getDrawable(i), displayed);
         }
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      // Passing null runs the count-down path for the current image.
      this.setImageDrawable((Drawable)null);
      super.onDetachedFromWindow();
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      Drawable previous = this.getDrawable();
      super.setImageDrawable(drawable);
      // This order matters: a drawable set twice reaches 2 before dropping back to 1.
      updateDrawableUsage(drawable, true);
      updateDrawableUsage(previous, false);
   }
}
