package com.tz.android.businessline.subscribe

/**
 * Button event names of the onboarding survey.
 */
object BusinessLineEventNames {
    const val SURVEY_USE_TYPE_MODIFY_CONFIRM_CLICK = "Survey_UseType_Confirm_Click"
    const val SURVEY_BUSINESS_TYPE_MODIFY_CONFIRM_CLICK = "Survey_BusinessType_Confirm_Click"
    const val SURVEY_THANKS_TRY_CLICK = "Survey_Thanks_Try_Click"
    const val SURVEY_THANKS_CLOSE_CLICK = "Survey_Thanks_Close_Click"
}
