/*
 * Base for named accessors that get and set one value on a target object; it stores the value
 * class and name.
 */
package app.properties;

public abstract class Property<T> {
    private final Class type;
    private final String name;

    public Property(Class type, String name) {
        this.name = name;
        this.type = type;
    }

    public abstract void set(T view, Object value);

    public abstract Object get(T view);

    public String getName() {
        return this.name;
    }
}
