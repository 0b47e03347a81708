/*
 * Wraps one shared gson instance that has two additions. Every ItemList, whatever its element
 * type, is written and read as a plain JSON array, and Void maps to null so answers with no body
 * still parse. toJson and the fromJson overloads only delegate to that instance.
 */
package com.bratavik.lottery.core.utils;

import com.bratavik.android.core.classes.ItemList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON reading and writing for the app's models and settings (gson), with ItemList read and
 * written as a JSON array of its element type.
 */
public final class JsonUtil {

    /**
     * Built once and shared; gson instances are thread-safe, so requests on I/O threads can use it
     * at the same time.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new ItemListAdapterFactory())
            .registerTypeAdapter(Void.class, new VoidAdapter())
            .create();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * This overload reads generic targets such as LotteryResponse<X>, which a Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A body of no type (Void): whatever the JSON holds is skipped and read as null.
     */
    private static final class VoidAdapter extends TypeAdapter<Void> {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }

    private static final class ItemListAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null tells gson that this factory does not handle the type, so it tries
            // its other adapters.
            if (typeToken.getRawType() != ItemList.class) {
                return null;
            }
            Type type = typeToken.getType();
            // A raw ItemList has no type argument, so its elements fall back to Object:
            // ItemList<Foo> gives Foo, a bare ItemList gives Object.
            Type elementType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            TypeAdapter<Object> elementAdapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(elementType));
            // The element type's raw class, such as List for List<String>, is what ItemList.of
            // receives when the list is built.
            Class<Object> elementClass = (Class<Object>) TypeToken.get(elementType).getRawType();
            return (TypeAdapter<T>) new TypeAdapter<ItemList<Object>>() {
                @Override
                public void write(JsonWriter out, ItemList<Object> list) throws IOException {
                    if (list == null) {
                        out.nullValue();
                        return;
                    }
                    out.beginArray();
                    for (Object item : list) {
                        elementAdapter.write(out, item);
                    }
                    out.endArray();
                }

                @Override
                public ItemList<Object> read(JsonReader in) throws IOException {
                    // A JSON null reads back as a null list, not an empty one.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    List<Object> items = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        // Each element goes through the element type's own adapter, so nested
                        // ItemLists and other registered types are handled too.
                        items.add(elementAdapter.read(in));
                    }
                    in.endArray();
                    return ItemList.of(elementClass, items);
                }
            };
        }
    }
}
