/*
 * Draws a spinner of twelve spokes whose opacity rises around the circle, and turns it by
 * animating frame through 0..11 and redrawing on each update. The animator exists only while the
 * view is attached and visible: attaching or becoming visible calls startSpinning, which creates
 * or restarts it, and detaching or hiding cancels it and drops it so the next start builds a new
 * one. Size and color come from styled attributes with resource defaults.
 */
package com.tz.lib.widget;

import app.chat.ui.CommonUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import me.easyline.call.text.R;

import androidx.core.content.ContextCompat;

public class TZUILoadingView extends View {
   /**
    * Current animation step from 0 to 11; onDraw rotates the whole spinner by 30 degrees per step.
    */
   public int frame = 0;
   public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public final void onAnimationUpdate(ValueAnimator animation) {
         TZUILoadingView.this.frame = (Integer)animation.getAnimatedValue();
         TZUILoadingView.this.invalidate();
      }
   };
   public int color;
   public Paint paint;
   public int size;
   public ValueAnimator animator;

   public TZUILoadingView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      TypedArray array = context.obtainStyledAttributes(attrs, CommonUtils.tzuiLoadingStyleable);
      int defaultSize = this.getResources().getDimensionPixelSize(R.dimen.tzui_dimen_loading);
      int defaultColor = ContextCompat.getColor(context, R.color.tzui_color_loading);
      // Attribute index 1 holds the size and index 0 the color in
      // CommonUtils.tzuiLoadingStyleable.
      this.size = array.getDimensionPixelSize(1, defaultSize);
      this.color = array.getColor(0, defaultColor);
      array.recycle();
      Paint paint = new Paint();
      this.paint = paint;
      paint.setColor(this.color);
      this.paint.setAntiAlias(true);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
   }

   public final void startSpinning() {
      ValueAnimator current = this.animator;
      if (current == null) {
         // Integer steps rather than a smooth angle make the spinner jump one spoke position at a
         // time, repeating without end.
         ValueAnimator created = ValueAnimator.ofInt(new int[]{0, 11});
         this.animator = created;
         created.addUpdateListener(this.updateListener);
         this.animator.setDuration(600L);
         this.animator.setRepeatMode(1);
         this.animator.setRepeatCount(-1);
         this.animator.setInterpolator(new LinearInterpolator());
         this.animator.start();
      } else {
         // An existing animator is reused; isStarted prevents restarting one already running.
         if (!current.isStarted()) {
            this.animator.start();
         }

      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.startSpinning();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ValueAnimator current = this.animator;
      if (current != null) {
         current.removeUpdateListener(this.updateListener);
         // The animator is discarded rather than paused; startSpinning builds a fresh one.
         this.animator.removeAllUpdateListeners();
         this.animator.cancel();
         this.animator = null;
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // With ALL_SAVE_FLAG, restoreToCount also undoes the rotations and translations
      // below.
      int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), (Paint)null, Canvas.ALL_SAVE_FLAG);
      int rotation = this.frame * 30;
      int spoke = 0;
      int size = this.size;
      // For size 48 the stroke is 4 px, spokes are 8 px long and the center is at 24.
      int strokeWidth = size / 12;
      int spokeLength = size / 6;
      this.paint.setStrokeWidth((float)strokeWidth);
      int center = size / 2;
      canvas.rotate((float)rotation, (float)center, (float)center);

      // Draw 12 spokes with increasing opacity around the center
      for(canvas.translate((float)center, (float)center); spoke < 12; ++spoke) {
         // Rotations accumulate, so spoke k points at 30 * (k + 1) degrees from the starting
         // rotation.
         canvas.rotate(30.0F);
         // Alpha climbs from 21 for the first spoke to 255 for the twelfth.
         this.paint.setAlpha((int)((float)((spoke + 1) * 255) / 12.0F));
         // Moves out to the rim, inset by half the stroke so the round cap stays inside; the
         // matching translate below returns to the center.
         canvas.translate(0.0F, (float)(-this.size / 2 + strokeWidth / 2));
         canvas.drawLine(0.0F, 0.0F, 0.0F, (float)spokeLength, this.paint);
         canvas.translate(0.0F, (float)(this.size / 2 - strokeWidth / 2));
      }

      canvas.restoreToCount(saveCount);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The measure specs are ignored; the view always measures size by size.
      this.setMeasuredDimension(this.size, this.size);
   }

   @Override
   public final void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // 0 is View.VISIBLE; any other visibility stops and discards the animator.
      if (visibility == 0) {
         this.startSpinning();
      } else {
         ValueAnimator current = this.animator;
         if (current != null) {
            current.removeUpdateListener(this.updateListener);
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
         }
      }
   }

   public void setColor(int color) {
      this.color = color;
      this.paint.setColor(color);
      this.invalidate();
   }

   public void setSize(int size) {
      this.size = size;
      this.requestLayout();
   }
}
