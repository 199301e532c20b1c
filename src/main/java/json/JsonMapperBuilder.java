package json;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * Builds a {@link JsonMapper} with the given field settings.
 */
public class JsonMapperBuilder {

    /**
     * Gson reads and writes fields, never getters or setters, so a property with only a getter is not
     * seen either way; the flag is kept for the callers that set it.
     */
    public boolean readOnlyAnnotatedProperties;

    /** When set, private fields are read and written too; otherwise only non-private ones. */
    public boolean fieldVisibilityAny;

    public JsonMapper build() {
        GsonBuilder builder = new GsonBuilder();
        if (!fieldVisibilityAny) {
            builder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT);
        }
        return new JsonMapper(builder.create());
    }
}
