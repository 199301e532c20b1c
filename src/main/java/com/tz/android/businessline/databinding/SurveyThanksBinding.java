package com.tz.android.businessline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.tz.lib.widget.TZUIToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.fragment_survey_thanks, the last survey page.
 */
public final class SurveyThanksBinding implements ViewBinding {
    public final LinearLayout root;
    public final TZUIToolbar toolbar;
    public final TextView tvSendTextToSelf;
    public final TextView tvStartNow;

    public SurveyThanksBinding(LinearLayout root, TZUIToolbar toolbar, TextView tvSendTextToSelf, TextView tvStartNow) {
        this.root = root;
        this.toolbar = toolbar;
        this.tvSendTextToSelf = tvSendTextToSelf;
        this.tvStartNow = tvStartNow;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SurveyThanksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurveyThanksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_survey_thanks, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SurveyThanksBinding bind(View view) {
        int[] ids = {R.id.toolbar, R.id.tv_send_text_to_self, R.id.tv_start_now};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new SurveyThanksBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.tv_send_text_to_self),
                ViewBindings.findChildViewById(view, R.id.tv_start_now));
    }
}
