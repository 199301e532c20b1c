/*
 * Finds web URLs in a Spannable and marks them with URLSpan objects. linkify removes every
 * existing URLSpan, collects matches through findUrls, sorts them with SpanOrderComparator and
 * drops overlapping ranges, then attaches one span per remaining range; it returns false when no
 * range is left.
 */
package app.media2;

import android.text.Spannable;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlLinkifier
{
	public static boolean linkify(Spannable spannable)
	{
		// Old URL spans are removed even when no new link is found, so a false return still leaves
		// the text without any.
		URLSpan[] old = spannable.getSpans(0, spannable.length(), URLSpan.class);

		for (int i = old.length - 1; i >= 0; i--)
		{
			spannable.removeSpan(old[i]);
		}

		ArrayList<MediaMeta> links = new ArrayList<MediaMeta>();

		Pattern pattern = android.util.Patterns.WEB_URL;
		Matcher matcher = pattern.matcher(spannable);
		findUrls(links, spannable, pattern, new String[]{
				"http://",
				"https://",
				"rtsp://",
		}, sentinel);

		Collections.sort(links, new SpanOrderComparator());
		// Drop overlapping links; after a removal the same index is checked again.
		for (int i = 0, count = links.size() - 1; i < count; )
		{
			MediaMeta a = links.get(i);
			MediaMeta b = links.get(i + 1);
			int remove = -1;

			// Sorting puts a's start no later than b's, so they overlap when a ends past b's
			// start. If b ends inside a, as with a = [0,20) and b = [5,12), b goes; if b runs past
			// a's end, the strictly shorter one goes.
			if (a.width <= b.width)
			{
				if (a.height > b.width)
				{
					if (b.height > a.height)
					{
						if ((a.height - a.width) <= (b.height - b.width))
						{
							if (a.height - a.width < b.height - b.width)
							{
								remove = i;
							}
						}
						else
						{
							remove = i + 1;
						}
					}
					else
					{
						remove = i + 1;
					}
				}
			}
			if (remove != -1)
			{
				links.remove(remove);
				// count is the last index that still has a successor, so it shrinks with the list.
				count--;
				continue;
			}
			i++;
		}
		if (links.size() == 0) return false;

		for (MediaMeta link : links)
		{
			String url = link.path;
			int start = link.width;
			int end = link.height;

			try
			{
				// setSpan errors are printed and skipped so one bad range does not stop the others
				// from being linked.
				spannable.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Any non-null value passed to findUrls turns on its '@' check; linkify always passes this
	 * one.
	 */
	public static final Object sentinel = new Object()
	{
	};

	public static void findUrls(ArrayList<MediaMeta> links, Spannable spannable, Pattern pattern, String[] prefixes, Object sentinel)
	{
		Matcher matcher = pattern.matcher(spannable);

		while (matcher.find())
		{
			int start = matcher.start();
			int end = matcher.end();

			boolean isSpan = true;

			if (sentinel != null)
			{
				isSpan = false;
				if (start == 0 || spannable.charAt(start - 1) != '@')
				{
					isSpan = true;
				}
			}

			if (isSpan)
			{
				MediaMeta link = new MediaMeta();

				String url = matcher.group(0);

				boolean hasPrefix = false;
				for (int i = 0; i < prefixes.length; i++)
				{
					if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length()) ||
							url.contains("http://") || url.contains("https://"))
					{
						hasPrefix = true;

						// Fix capitalization if necessary
						if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length()) &&
								!url.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length()))
						{
							url = prefixes[i] + url.substring(prefixes[i].length());
						}

						break;
					}
				}

				if (!hasPrefix)
				{
					StringBuilder sb = new StringBuilder();
					sb.append(prefixes[0]);
					sb.append(url);
					url = sb.toString();
				}

				link.path = url;
				link.width = start;
				link.height = end;

				links.add(link);
			}
		}
	}
}
