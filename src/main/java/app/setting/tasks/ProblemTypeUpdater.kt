/*
 * Copies the picker's selected problem type into the feedback screen and updates the problem-type
 * row to match. A non-empty type is shown as the row value in darker gray. An empty type shows the
 * "please select" prompt in lighter gray instead.
 */
package app.setting.tasks

import androidx.core.content.ContextCompat
import com.tz.android.businessline.setting.FeedbackActivity
import com.tz.android.businessline.widget.SettingItemView2
import me.easyline.call.text.R

/**
 * Reflects a change in the problem type in view and in the relative variable
 */
class ProblemTypeUpdater(private val activity: FeedbackActivity) : (FeedbackProblemTypePicker) -> Unit {

    override fun invoke(picker: FeedbackProblemTypePicker) {
        activity.problemType = picker.selectedProblemType
        val isNotEmpty = activity.problemType.isNotEmpty()
        activity.findViewById<SettingItemView2>(R.id.stv_problem_type).value =
            if (isNotEmpty) activity.problemType else activity.getString(R.string.feedback_please_select)
        activity.findViewById<SettingItemView2>(R.id.stv_problem_type).tv_val.setTextColor(
            ContextCompat.getColor(
                activity,
                if (isNotEmpty) R.color.color_gray_666666 else R.color.color_gray_BBBBBB
            )
        )
    }
}
