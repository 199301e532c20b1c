/*
 * Supplies a ValueAdapter for the type a TypeReference describes, given the JsonMapper that asks
 * for it.
 */
package json;

import jsonreflect.TypeReference;

public interface AdapterFactory
{
	<T> ValueAdapter<T> create(JsonMapper mapper, TypeReference<T> type);
}
