package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Realm stand-in: a query over the objects of one class held by {@link Realm}. equalTo takes an
 * int or a String field (a dotted path follows links).
 */
public class RealmQuery<E> {
    private final Class<E> type;
    private final List<E> matches;

    RealmQuery(Class<E> type, List<E> objects) {
        this.type = type;
        this.matches = new ArrayList<>(objects);
    }

    /**
     * Only int and String overloads exist here; Realm also offers equalTo for long, boolean and
     * other types.
     */
    public RealmQuery<E> equalTo(String fieldPath, int value) {
        return matchValue(fieldPath, value);
    }

    public RealmQuery<E> equalTo(String fieldPath, String value) {
        return matchValue(fieldPath, value);
    }

    /**
     * A copy fixed at call time, unlike Realm's RealmResults, which stays live and follows later
     * writes.
     */
    public List<E> findAll() {
        return new ArrayList<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private RealmQuery<E> matchValue(String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Class<?> owner = type;
        for (String name : names) {
            owner = field(Realm.concrete(owner), name, fieldPath).getType();
        }
        matches.removeIf(object -> !matches(object, names, value));
        return this;
    }

    private static boolean matches(Object object, String[] names, Object value) {
        for (String name : names) {
            if (object == null) {
                return false;
            }
            try {
                object = field(object.getClass(), name, name).get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (object instanceof Number && value instanceof Number) {
            return ((Number) object).longValue() == ((Number) value).longValue();
        }
        return value.equals(object);
    }

    static Field field(Class<?> owner, String name, String fieldPath) {
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldPath + "' in " + owner.getSimpleName());
    }
}
