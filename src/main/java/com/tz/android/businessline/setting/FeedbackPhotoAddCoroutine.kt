/*
 * Stores an uploaded photo path in the feedback list, replacing the slot being edited or
 * appending, then refreshes the photo list and closes the dialog.
 */
package com.tz.android.businessline.setting

import androidx.recyclerview.widget.RecyclerView
import me.easyline.call.text.R

suspend fun FeedbackActivity.addPhotoPath(filePath: String?) {
    var handledIndex = -1
    if (filePath != null && filePath.isNotEmpty()) {
        val selectedIndex = selectedIndex
        if (selectedIndex >= 0) {
            handledIndex = selectedIndex
            this.selectedIndex = -1

            photoPaths[handledIndex] = filePath
        } else {
            photoPaths.add(photoPaths.size, filePath)
            // An append that brings the list to three drops the oldest, e.g. [a, b] plus c becomes
            // [b, c].
            if (photoPaths.size == 3) {
                photoPaths.removeAt(0)
            }
        }
        val adapter = findViewById<RecyclerView>(R.id.rv_photo).getAdapter()
        adapter?.notifyDataSetChanged()
    }
    dismissDialog()
}
