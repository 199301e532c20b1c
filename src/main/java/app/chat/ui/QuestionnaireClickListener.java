/*
 * Handles clicks for an OfficialMessageActivity by kind. Kind 0 forwards the activity to
 * ModuleSetting's action handler to open the official message, and does nothing if none is
 * registered. Any other kind logs analytics event 114 with the survey URL, then opens that URL
 * with a VIEW intent.
 */
package app.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat.util.AnalyticsLogger;
import app.hub.ModuleSetting;

import com.tz.android.businessline.chat.OfficialMessageActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireClickListener implements View.OnClickListener {
    public final int kind;
    public final OfficialMessageActivity activity;

    public QuestionnaireClickListener(OfficialMessageActivity officialMessageActivity, int kind) {
        this.kind = kind;
        this.activity = officialMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OfficialMessageActivity officialMessageActivity = this.activity;
                Intrinsics.checkNotNullParameter(officialMessageActivity, "this$0");
                ModuleSetting.ModuleChatActions moduleChatActions = ModuleSetting.actionHandler;
                if (moduleChatActions != null) {
                    moduleChatActions.openOfficialMessage(officialMessageActivity);
                    return;
                }
                return;
            default:
                OfficialMessageActivity officialMessageActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(officialMessageActivity2, "this$0");
                String surveyUrl = OfficialMessageActivity.getSurveyUrl(officialMessageActivity2);
                // A null survey URL throws NullPointerException here, before anything is logged or
                // opened.
                Intrinsics.checkNotNullExpressionValue(surveyUrl, "url");
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("url", surveyUrl);
                AnalyticsLogger.logEvent(114, map, 12);
                // The URL is fetched again rather than reusing surveyUrl, so the logged and opened
                // values come from separate calls.
                Uri surveyUri = Uri.parse(OfficialMessageActivity.getSurveyUrl(officialMessageActivity2));
                Intrinsics.checkNotNullExpressionValue(surveyUri, "parse(getQuestionnaireUrl())");
                officialMessageActivity2.startActivity(new Intent("android.intent.action.VIEW", surveyUri));
                return;
        }
    }
}
