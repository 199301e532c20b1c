/*
 * Two text helpers: a case-insensitive substring search, and a method that makes given substrings
 * of a TextView's text clickable, each with its own listener, color and underline.
 */
package app.util3;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import me.syvovik.app.im.log.TZLog;

/**
 * Span utilities about text.
 */
public final class TextSpanUtil {
	
    public static int indexOfIgnoreCase(final String src, final String seg) {
    	if (src != null) {
    		// maxIndex counts the possible start positions. Example: in "Hello", the pattern "LL"
    		// gives maxIndex 4 and a match at index 2. A pattern longer than the text makes
    		// maxIndex negative and the result -1. An empty pattern returns 0.
    		int maxIndex = src.length() - seg.length() + 1;
    		if (maxIndex >= 0) {
    			int segLen = seg.length();
    			if (segLen == 0) {
    				return 0;
    			}
    			for (int i = 0; i < maxIndex; ++i) {
    				if (src.regionMatches(true, i, seg, 0, segLen)) {
    					return i;
    				}
    			}
    		}
    	}
    	return -1;
    }
    
    public static void setClickableSpans(final TextView textView, final String text, final String[] links,
    	final int hyperTextColor, final boolean underlineHyperText, final View.OnClickListener[] listeners) {
    	if (TextUtils.isEmpty(text)) {
    		return;
    	}
    	SpannableStringBuilder sp = new SpannableStringBuilder();
    	sp.append(text);
    	
    	// Only the first occurrence of each link is spanned. The loop stops at the first link that
    	// is not found, so links after it get no span even if the text contains them.
    	for (int i = 0; i < links.length; i++) {
    		int startIndex = text.indexOf(links[i]);
    		if (startIndex < 0) {
    			break;
    		}
    		int endIndex = startIndex + links[i].length();
    		TZLog.d("StrUtils", "startIndex = " + startIndex + ", endIndex = " + endIndex);
    		// The index is captured so each span calls the listener at its own position. A missing
    		// or null listener makes the click do nothing.
    		final int index = i;
    		sp.setSpan(new ClickableSpan() {
    			
    			@Override
    			public void onClick(View widget) {
    				if (listeners != null && listeners.length > index) {
    					if (listeners[index] != null) {
    						listeners[index].onClick(widget);
    					}
    				}
    			}
    			@Override
    			public void updateDrawState(TextPaint ds) {
    				super.updateDrawState(ds);
    				// hyperTextColor is a color resource id. 0 keeps the default link color that
    				// super.updateDrawState applied.
    				if (hyperTextColor != 0) {
    					ds.setColor(ContextCompat.getColor(textView.getContext(), hyperTextColor));
    				}
    				if (underlineHyperText) {
    					ds.setUnderlineText(true);
    				}
    			}
    		}, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	
    	// ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
    	// transparent highlight hides the background shown while a link is pressed.
    	textView.setMovementMethod(LinkMovementMethod.getInstance());
    	textView.setHighlightColor(Color.TRANSPARENT);
    	textView.setText(sp);
    }
}
