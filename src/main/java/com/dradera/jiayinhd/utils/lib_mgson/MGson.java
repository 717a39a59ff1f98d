/*
 * Builds a Gson in which int, long, double, float and boolean, both primitive and boxed, are read
 * by two tolerant TypeAdapters. Each adapter peeks at the next token and accepts numbers, strings
 * and booleans in place of one another. It returns null for null, empty, unparsable, object or
 * array values. Writing emits plain numbers and booleans.
 */
package com.dradera.jiayinhd.utils.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A lenient Gson for server replies: numbers may come as text ("12", "" or "1.0"), booleans as
 * 0/1 or "true"/"1". Empty or unreadable text leaves a number field at its default (0 for
 * primitives, null for boxed types).
 */
public class MGson {

    public static Gson newGson() {
        return new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(int.class, new NumberAdapter(Integer.class))
                .registerTypeAdapter(Integer.class, new NumberAdapter(Integer.class))
                .registerTypeAdapter(long.class, new NumberAdapter(Long.class))
                .registerTypeAdapter(Long.class, new NumberAdapter(Long.class))
                .registerTypeAdapter(double.class, new NumberAdapter(Double.class))
                .registerTypeAdapter(Double.class, new NumberAdapter(Double.class))
                .registerTypeAdapter(float.class, new NumberAdapter(Float.class))
                .registerTypeAdapter(Float.class, new NumberAdapter(Float.class))
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .create();
    }

    /**
     * There is one instance per target type; type decides which boxed Number read returns, so an
     * int field gets an Integer rather than a Double.
     */
    private static class NumberAdapter extends TypeAdapter<Number> {
        private final Class<?> type;

        NumberAdapter(Class<?> type) {
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // JSON true and false become 1 or 0 of the target type.
            if (token == JsonToken.BOOLEAN) {
                return convert(in.nextBoolean() ? 1d : 0d);
            }
            // Objects and arrays are skipped whole, so the reader stays positioned at the next
            // value.
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return null;
            }
            // nextString accepts both NUMBER and STRING tokens and gives the raw text either way.
            String text = in.nextString().trim();
            if (text.isEmpty()) return null;
            // Whole-number types try an exact parse first, so large longs keep their precision
            // instead of passing through double.
            try {
                if (type == Integer.class) return Integer.valueOf(text);
                if (type == Long.class) return Long.valueOf(text);
            } catch (NumberFormatException e) {
                // not a whole number: read it as a decimal below
            }
            // Fallback for decimals and exponents: "1.0" for an int parses to 1.0 and becomes 1,
            // and "2.9" becomes 2.
            try {
                return convert(Double.parseDouble(text));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private Number convert(double d) {
            // The narrowing casts truncate toward zero, clamp out-of-range values to the type's
            // min or max, and turn NaN into 0.
            if (type == Integer.class) return (int) d;
            if (type == Long.class) return (long) d;
            if (type == Float.class) return (float) d;
            return d;
        }
    }

    private static class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) return in.nextBoolean();
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return null;
            }
            String text = in.nextString().trim();
            if (text.isEmpty()) return null;
            // "true" and "false" match in any letter case.
            if ("true".equalsIgnoreCase(text)) return true;
            if ("false".equalsIgnoreCase(text)) return false;
            // Any other numeric text is true unless it equals zero, so "1", "2" and "0.5" are true
            // while "0" and "0.0" are false.
            try {
                return Double.parseDouble(text) != 0;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
