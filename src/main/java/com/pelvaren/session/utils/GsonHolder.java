package com.pelvaren.session.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson instances of the session module.
 */
public final class GsonHolder {

    private static final Gson serializer = new GsonBuilder().create();
    private static final Gson deserializer = new GsonBuilder().create();

    private GsonHolder() {
    }

    public static Gson forSerialization() {
        return serializer;
    }

    public static Gson forDeserialization() {
        return deserializer;
    }
}
