/*
 * Wraps the next response converter Retrofit would pick and returns null for a body whose declared
 * length is zero, so an empty reply never reaches the JSON parser.
 */
package com.pelrara.smartime2.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NobodyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
        return value -> {
            // contentLength is -1 when the length is unknown, so an empty chunked body still goes
            // to the wrapped converter.
            if (value.contentLength() == 0) {
                return null;
            }
            return converter.convert(value);
        };
    }
}
