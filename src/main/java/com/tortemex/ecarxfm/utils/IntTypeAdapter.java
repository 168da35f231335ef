package com.tortemex.ecarxfm.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for int fields: a number may also arrive as a string ("12"); an empty string reads
 * as 0 and null stays null (a primitive field then keeps its default).
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a number token, so 12 and "12" both read. A boolean, object or
        // array throws here.
        String value = in.nextString().trim();
        if (value.isEmpty()) {
            return 0;
        }
        try {
            // Decimals such as "1.5" and values beyond int range fail and surface as
            // JsonSyntaxException.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
