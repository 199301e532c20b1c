/*
 * Wraps another ValueAdapter so JSON null reads as Java null and Java null writes as JSON null,
 * leaving every other value to the delegate.
 */
package json;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public final class NullSafeAdapter extends ValueAdapter<Object>
{
	public final ValueAdapter delegate;

	public NullSafeAdapter(ValueAdapter delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final Object read(JsonReader src)
	{
		// 9 is the null token
		if (src.peek() == 9)
		{
			// The null token is consumed before returning so the reader moves past it.
			src.nextNull();
			return null;
		}
		return delegate.read(src);
	}

	@Override
	public final void write(JsonWriter dst, Object value)
	{
		if (value == null) { dst.nullValue(); }
		else delegate.write(dst, value);
	}
}
