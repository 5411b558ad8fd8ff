/*
 * Builds a Retrofit Gson converter in which a JSON null read into a String field becomes ""
 * instead of null, e.g. {"name":null} gives name "". NullStringToEmptyAdapterFactory supplies
 * StringNullAdapter only for the String raw type and returns null for every other type, so Gson
 * keeps its default adapters there. Encoding is unchanged: a null String is still written as JSON
 * null.
 */
package com.vise.bledemo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import retrofit2.converter.gson.GsonConverterFactory;

public class GsonCoverUtil {

    /**
     * 获取把 null 字符串转为空串的转换器工厂
     */
    public static  GsonConverterFactory getCover(){
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create();
        return GsonConverterFactory.create(gson);
    }

    private static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    private static class StringNullAdapter extends TypeAdapter<String>{
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed before returning, or the reader would stay on it
                // and the next read would fail.
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }
        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

}
