/*
 * Property for int values: set casts its arguments and passes through setInt to the subclass's
 * setIntValue, unboxing the Integer.
 */
package app.properties;

public abstract class IntProperty<T> extends Property<T> {
    public IntProperty(String n) {
        super(Integer.class, n);
    }

    public abstract void setIntValue(T object, int value);

    @Override
    public void set(Object object, Object value) {
        setInt((T) object, (Integer) value);
    }

    public final void setInt(T object, Integer value) {
        setIntValue(object, value.intValue());
    }
}
