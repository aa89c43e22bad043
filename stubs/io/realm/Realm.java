package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Realm stand-in (Realm's library carries only Android native code). It keeps the app's objects in
 * memory, read once from the bundled data file: one JSON object whose keys are model class names
 * of app.gallery.model, each holding an array of objects. An object's keys are the model's own
 * field names; its first key is its id, unique in the whole file, and a link field (a model or a
 * RealmList) holds the id, or the ids, of the linked objects.
 */
public class Realm {
    public static final String DATA_FILE = "content.json";
    private static final String MODEL_PACKAGE = "app.gallery.model.";
    private static Realm defaultInstance;

    private final List<Object> objects = new ArrayList<>();

    /**
     * Unlike Realm, which reads a database file, this builds every object at once from JSON. A
     * first pass makes one object per row, keyed by its first value; a second pass fills the
     * fields, so a link may name a row of any table.
     */
    private Realm(Reader data) {
        Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(data,
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
        Map<Long, Object> byId = new HashMap<>();
        Map<Object, Map<String, Object>> rows = new IdentityHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
            Class<?> model = modelClass(table.getKey());
            for (Map<String, Object> row : table.getValue()) {
                Object object = newObject(model);
                byId.put(((Number) row.values().iterator().next()).longValue(), object);
                rows.put(object, row);
                objects.add(object);
            }
        }
        for (Map.Entry<Object, Map<String, Object>> entry : rows.entrySet()) {
            for (Map.Entry<String, Object> value : entry.getValue().entrySet()) {
                Field field = RealmQuery.field(entry.getKey().getClass(), value.getKey(), value.getKey());
                set(entry.getKey(), field, value.getValue(), byId);
            }
            emptyLists(entry.getKey());
        }
    }

    /**
     * Reads the whole asset file on the first call only, while Realm.init sets up the library and
     * a default configuration.
     */
    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8")) {
                defaultInstance = new Realm(reader);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + DATA_FILE, e);
            }
        }
    }

    /**
     * Every call on every thread gets the same shared instance, where Realm hands out
     * thread-confined instances that must be closed.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return defaultInstance;
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        List<E> matches = new ArrayList<>();
        for (Object object : objects) {
            if (type.isInstance(object)) {
                matches.add(type.cast(object));
            }
        }
        return new RealmQuery<>(type, matches);
    }

    /** The class whose fields hold an object of the model: the model, or its generated proxy. */
    static Class<?> concrete(Class<?> model) {
        if (!Modifier.isAbstract(model.getModifiers())) {
            return model;
        }
        try {
            return Class.forName("io.realm." + model.getName().replace('.', '_') + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No proxy for " + model.getName(), e);
        }
    }

    private static Class<?> modelClass(String name) {
        try {
            return Class.forName(MODEL_PACKAGE + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown model " + name, e);
        }
    }

    private static Object newObject(Class<?> model) {
        try {
            return concrete(model).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + model.getName(), e);
        }
    }

    private static void set(Object object, Field field, Object value, Map<Long, Object> byId) {
        Class<?> type = field.getType();
        Object converted = value;
        if (value == null) {
            converted = null;
        } else if (type == long.class) {
            converted = ((Number) value).longValue();
        } else if (type == int.class) {
            converted = ((Number) value).intValue();
        } else if (RealmList.class.isAssignableFrom(type)) {
            RealmList<Object> list = new RealmList<>();
            for (Object id : (List<?>) value) {
                list.add(linked(id, byId));
            }
            converted = list;
        } else if (RealmObject.class.isAssignableFrom(type)) {
            converted = linked(value, byId);
        }
        try {
            field.set(object, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like Realm, a list field that the data leaves out is an empty list, never null. */
    private static void emptyLists(Object object) {
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    if (field.getType() == RealmList.class && field.get(object) == null) {
                        field.set(object, new RealmList<>());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Object linked(Object id, Map<Long, Object> byId) {
        Object object = byId.get(((Number) id).longValue());
        if (object == null) {
            throw new IllegalArgumentException("No object with id " + id);
        }
        return object;
    }
}
