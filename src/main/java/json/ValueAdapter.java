/*
 * Reads one value of type T from a JsonReader and writes one to a JsonWriter.
 */
package json;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public abstract class ValueAdapter<T>
{
	public abstract T read(JsonReader reader);

	public abstract void write(JsonWriter writer, T value);
}
