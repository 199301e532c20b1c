/*
 * Hosts a data list and a search list in one inflated layout, shows one of them at a time, and
 * lets callers lay a cover view over either list or over the whole area. Every view accessor runs
 * findViewById on each read, so the accessors work only after the constructor has inflated
 * search_and_list into this frame. The show and hide methods return this for chaining.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class SearchAndListLayout : FrameLayout {

    /**
     * Reports only the cover's visibility, not whether a view is attached to it.
     */
    fun isCoverShow(): Boolean {
        return coverLayer.visibility == VISIBLE
    }

    /**
     * Posted to the UI thread, so the cover appears only once the runnable runs. Until then
     * isCoverShow is false, and a hideCover called before the runnable runs is undone when it
     * does.
     */
    fun showCover(v: View): SearchAndListLayout {
        coverLayer.post {
            coverLayer.removeAllViews()
            // A size of 0 with all four sides tied to the parent makes the view fill the cover;
            // any earlier cover view is removed first.
            coverLayer.addView(v, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            })
            coverLayer.visibility = VISIBLE
        }
        return this
    }

    fun hideCover(): SearchAndListLayout {
        // Uses GONE, while the list covers use INVISIBLE; the cover view stays attached until the
        // next show replaces it.
        coverLayer.visibility = GONE
        return this
    }

    val coverLayer: ConstraintLayout
        get() = findViewById(R.id.cover_layer)

    val funcLayer: ConstraintLayout
        get() = findViewById(R.id.func_layer)

    /**
     * Unlike showCover, this runs immediately instead of being posted.
     */
    fun showSearchListCover(v: View): SearchAndListLayout {
        searchListCover.let {
            it.removeAllViews()
            it.addView(v, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            })
            it.visibility = VISIBLE
        }
        return this
    }

    fun hideSearchListCover(): SearchAndListLayout {
        searchListCover.visibility = INVISIBLE
        return this
    }

    fun hideDataListCover(): SearchAndListLayout {
        dataListCover.visibility = INVISIBLE
        return this
    }

    fun showDataListCover(v: View): SearchAndListLayout {
        dataListCover.let {
            it.removeAllViews()
            it.addView(v, ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            })
            it.visibility = VISIBLE
        }
        return this
    }

    val dataListCover: ConstraintLayout
        get() = findViewById(R.id.data_list_cover)

    val searchBar: ELSearchBar
        get() = findViewById(R.id.el_search_bar)

    val dataListRecyclerView: RecyclerView
        get() = findViewById(R.id.data_list_recycler_view)

    val searchListRecyclerView: RecyclerView
        get() = findViewById(R.id.search_list_recycler_view)

    val listArea: ConstraintLayout
        get() = findViewById(R.id.list_area)

    val searchList: ConstraintLayout
        get() = findViewById(R.id.search_list)

    val searchListCover: ConstraintLayout
        get() = findViewById(R.id.search_list_cover)

    val dataList: ConstraintLayout
        get() = findViewById(R.id.data_list)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.search_and_list, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.search_and_list, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.search_and_list, this, true)
    }

    /**
     * Clears the data list's cover and switches visibility; the search list's cover view is left
     * unchanged.
     */
    fun showDataList() {
        hideDataListCover()
        dataList.visibility = VISIBLE
        searchList.visibility = INVISIBLE
    }

    /**
     * Mirror of showDataList for the search list.
     */
    fun showSearchList() {
        hideSearchListCover()
        dataList.visibility = INVISIBLE
        searchList.visibility = VISIBLE
    }

}
