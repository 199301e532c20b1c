/*
 * Callback that dismisses the rating dialog it was built with.
 */
package app.account2

import com.tz.android.businessline.widget.RatingDialog

internal class DismissRatingDialog(private val dialog: RatingDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
