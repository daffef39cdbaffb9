/*
 * Holds two Gson instances built with the same Uri adapter, so a Uri written through
 * forSerialization reads back through forDeserialization from the same text.
 */
package com.pelvaren.session.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson instances of the session module.
 */
public final class GsonHolder {

    /** Uris (the player's tracks) travel as their text. */
    private static final Object URI_ADAPTER = new UriAdapter();
    /**
     * A hierarchy adapter is needed because Uri is abstract: values are instances of its
     * subclasses, which an exact-type adapter would not match.
     */
    private static final Gson serializer = new GsonBuilder().registerTypeHierarchyAdapter(android.net.Uri.class, URI_ADAPTER).create();
    private static final Gson deserializer = new GsonBuilder().registerTypeHierarchyAdapter(android.net.Uri.class, URI_ADAPTER).create();

    private static final class UriAdapter implements com.google.gson.JsonSerializer<android.net.Uri>, com.google.gson.JsonDeserializer<android.net.Uri> {
        @Override
        public com.google.gson.JsonElement serialize(android.net.Uri src, java.lang.reflect.Type type, com.google.gson.JsonSerializationContext context) {
            return new com.google.gson.JsonPrimitive(src.toString());
        }

        @Override
        public android.net.Uri deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type type, com.google.gson.JsonDeserializationContext context) {
            // Uri.parse accepts any string, so reading does not check the text's form.
            return android.net.Uri.parse(json.getAsString());
        }
    }

    private GsonHolder() {
    }

    public static Gson forSerialization() {
        return serializer;
    }

    public static Gson forDeserialization() {
        return deserializer;
    }
}
