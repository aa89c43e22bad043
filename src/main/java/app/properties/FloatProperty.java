/*
 * Property for float values: set casts its arguments and passes through setFloat to the subclass's
 * setFloatValue, unboxing the Float.
 */
package app.properties;

public abstract class FloatProperty<T> extends Property<T> {
    public FloatProperty(String n) {
        super(Float.class, n);
    }

    public abstract void setFloatValue(T object, float value);

    @Override
    public void set(Object object, Object value) {
        setFloat((T) object, (Float) value);
    }

    public final void setFloat(T object, Float value) {
        setFloatValue(object, value);
    }
}
