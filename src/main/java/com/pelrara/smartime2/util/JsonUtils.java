package com.pelrara.smartime2.util;

import com.google.gson.GsonBuilder;

/**
 * JSON text of beans handed between screens.
 */
public class JsonUtils {

    /**
     * The object as Gson JSON; with serializeNulls, null fields are written too.
     */
    public static String toJson2(Object src, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        // A new Gson is built on each call. Without serializeNulls a null name is left out:
        // {"age":3} rather than {"name":null,"age":3}.
        return builder.create().toJson(src);
    }
}
