/*
 * Sorts MediaMeta ranges the way UrlLinkifier stores them, with width holding the start and height
 * the end; for example [0,10) sorts before [0,5), which sorts before [2,4).
 */
package app.media2;

import java.util.Comparator;

public final class SpanOrderComparator implements Comparator
{
	@Override
	public final int compare(Object o1, Object o2)
	{
		MediaMeta m1 = (MediaMeta) o1;
		MediaMeta m2 = (MediaMeta) o2;

		// Earlier start first; for the same start the longer span first.
		if (m1.width < m2.width)
		{
			return -1;
		}
		else if (m1.width > m2.width)
		{
			return 1;
		}
		else if (m1.height > m2.height)
		{
			return -1;
		}
		else if (m1.height < m2.height)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public final boolean equals(Object o)
	{
		return false;
	}
}
