package mdmf.example.com.allutil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches declared (also private) members of an object, searching its class and then its
 * superclasses.
 */
public class ReflectionUtils {

    /**
     * @return the field, or null when no class in the chain declares it
     */
    public static Field getDeclaredField(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        return null;
    }

    /**
     * Calls the method, made accessible first.
     *
     * @return the method's result, or null when it is not found or fails
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes,
                                      Object[] parameters) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(object, parameters);
            } catch (NoSuchMethodException e) {
                // try the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
