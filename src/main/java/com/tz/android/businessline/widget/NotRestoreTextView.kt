package com.tz.android.businessline.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState

import androidx.appcompat.widget.AppCompatTextView

class NotRestoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Saved state is ignored, so text set earlier is not brought back after recreation. super is
     * given an empty state on purpose, so the saved text is not applied.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE)
    }
}
