/*
 * Handles the keyboard's Done action in the business-type survey's free-text field. A non-empty
 * entry becomes the fragment's business type, enables the continue button and is shown in the
 * other-business-type label with an edit icon. Empty or not, the keyboard is then hidden and the
 * input field is removed from the layout. Every view is reached through getBinding(), which is
 * fetched again before each use.
 */
package subscribe;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import binding.BusinessTypeBinding;

import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment;

import kotlin.jvm.internal.Intrinsics;

import me.easyline.call.text.R;

import app.util3.KeyboardUtils;

public final class SurveyEditorActionListener implements TextView.OnEditorActionListener {
    public final SurveyBusinessTypeFragment fragment;


    public SurveyEditorActionListener(SurveyBusinessTypeFragment surveyBusinessTypeFragment) {
        this.fragment = surveyBusinessTypeFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SurveyBusinessTypeFragment surveyBusinessTypeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(surveyBusinessTypeFragment, "this$0");
        boolean hasText = false;
        // Other editor actions return false so the TextView keeps its default handling for them.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        } else {
            // An unset binding throws UninitializedPropertyAccessException in getBinding()
            // instead of returning.
            BusinessTypeBinding businessTypeBinding = surveyBusinessTypeFragment.getBinding();
            if (businessTypeBinding != null) {
                String businessType = businessTypeBinding.etInputOtherBusinessType.getText().toString();
                // An empty string leaves the business type, the continue button and the label as
                // they were; pressing Done on a blank field only hides the keyboard and the field.
                if (businessType.length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    // The label below is filled from getBusinessType() rather than from the local
                    // string, so it shows whatever the fragment stored.
                    surveyBusinessTypeFragment.setBusinessType(businessType);
                    BusinessTypeBinding businessTypeBinding2 = surveyBusinessTypeFragment.getBinding();
                    if (businessTypeBinding2 != null) {
                        businessTypeBinding2.tvContinue.setEnabled(true);
                        BusinessTypeBinding businessTypeBinding3 = surveyBusinessTypeFragment.getBinding();
                        if (businessTypeBinding3 != null) {
                            businessTypeBinding3.tvOtherBusinessType.setText(surveyBusinessTypeFragment.getBusinessType());
                            BusinessTypeBinding businessTypeBinding4 = surveyBusinessTypeFragment.getBinding();
                            if (businessTypeBinding4 != null) {
                                // The icon goes in the right-hand slot, and requireContext()
                                // throws IllegalStateException if the fragment is no longer
                                // attached to a context.
                                businessTypeBinding4.tvOtherBusinessType.setCompoundDrawablesWithIntrinsicBounds(null, null, surveyBusinessTypeFragment.requireContext().getDrawable(R.drawable.icon_write), null);
                                BusinessTypeBinding businessTypeBinding5 = surveyBusinessTypeFragment.getBinding();
                                if (businessTypeBinding5 != null) {
                                    businessTypeBinding5.tvOtherBusinessType.setSelected(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // This runs for empty and non-empty input alike and uses getContext(), which
                // returns null once the fragment is detached.
                KeyboardUtils.hideKeyboard(surveyBusinessTypeFragment.getContext());
                BusinessTypeBinding businessTypeBinding6 = surveyBusinessTypeFragment.getBinding();
                if (businessTypeBinding6 != null) {
                    businessTypeBinding6.etInputOtherBusinessType.setVisibility(View.GONE);
                    // Returning true marks the Done action as consumed, so the input method does
                    // not apply its own Done handling.
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
