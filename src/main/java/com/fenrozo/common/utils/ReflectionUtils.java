/*
 * Assigns a field by name through reflection, searching from the object's runtime class up through
 * its superclasses.
 */
package com.fenrozo.common.utils;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectionUtils {

    /**
     * 给对象的字段(含父类声明的)赋值，不管访问权限；字段不存在时不做处理
     */
    public static void setFieldValue(Object obj, String fieldName, Object value) {
        // The first class that declares the name wins, so a subclass field hides one of the same
        // name higher up; a null obj throws NullPointerException.
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(obj, value);
                return;
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
