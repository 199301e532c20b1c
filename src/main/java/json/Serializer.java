/*
 * Turns a source object into a JsonElement tree.
 */
package json;

public interface Serializer<T>
{
	JsonElement serialize(Object src);
}
