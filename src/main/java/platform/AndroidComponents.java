/*
 * Reflection helpers that probe for the Android runtime without a hard dependency on it.
 * hasMainLooper checks that android.os.Looper exists and has a main looper. isPresent checks that
 * the event bus's Android implementation class loads, and create instantiates that class. Each
 * probe turns a lookup failure into false or null instead of throwing.
 */
package platform;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidComponents {
    public static boolean isPresent() {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class.forName(AndroidComponentsImpl.class.getName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static PlatformHolder create() {
        try {
            Class<?> impl = Class.forName(AndroidComponentsImpl.class.getName());
            // Any failure here, including the cast to PlatformHolder, yields null instead of an
            // exception.
            return (PlatformHolder) impl.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean hasMainLooper() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            // getMainLooper is static, so it is invoked with a null target; a null main looper
            // also counts as absent.
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException e) {
            // ignore
        } catch (NoSuchMethodException e) {
            // ignore
        } catch (IllegalAccessException e) {
            // ignore
        } catch (InvocationTargetException e) {
            // ignore
        }
        // Reached when any reflective step fails, so a JVM without Android classes gets false.
        return false;
    }
}
