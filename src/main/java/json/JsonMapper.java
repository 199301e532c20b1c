/*
 * Wraps one Gson instance to turn objects into JSON text or trees and back. fromJson and
 * getClassObject do the same work, and the Type overloads serve generic types that a Class cannot
 * express.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back, with Gson.
 */
public class JsonMapper {

    private final Gson gson;

    public JsonMapper() {
        this(new Gson());
    }

    /**
     * Package-private so JsonMapperBuilder can pass in a Gson it has configured.
     */
    JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public JsonElement toJsonElement(Object src) {
        return gson.toJsonTree(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T getClassObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T readValue(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String writeValue(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
