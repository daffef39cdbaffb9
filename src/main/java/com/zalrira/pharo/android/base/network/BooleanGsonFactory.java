/*
 * Builds a Gson instance whose boolean reading accepts JSON booleans, numbers and strings, while
 * writing always emits a real JSON boolean or null. One shared adapter is registered for both the
 * boxed and the primitive boolean type, so fields of either kind parse the same way.
 */
package com.zalrira.pharo.android.base.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanGsonFactory {
    // Accepts booleans encoded as JSON booleans, numbers (non-zero is true) or strings
    private static final TypeAdapter<Boolean> BOOLEAN_ADAPTER = new TypeAdapter<Boolean>() {
        @Override
        public Boolean read(JsonReader reader) throws IOException {
            JsonToken token = reader.peek();
            switch (token) {
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                case NUMBER:
                    // nextInt needs an exact int, so 2 or -1 read as true and 0 as false, but 1.5
                    // throws NumberFormatException instead of rounding.
                    return reader.nextInt() != 0;
                case STRING:
                    // parseBoolean ignores case and returns false for anything but "true", so
                    // "TRUE" reads as true while "1" or "yes" read as false.
                    return Boolean.parseBoolean(reader.nextString());
                default:
                    // Arrays, objects and any other token stop parsing with an exception instead
                    // of being mapped to a value.
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
            }
        }

        @Override
        public void write(JsonWriter writer, Boolean value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }
    };

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, BOOLEAN_ADAPTER)
                .registerTypeAdapter(boolean.class, BOOLEAN_ADAPTER)
                .create();
    }
}
