/*
 * Parsing runs objectWithJsonStr, then objectWithJson, then value, with value calling back into
 * objectWithJson for nested objects and into itself for list elements, so nesting is followed to
 * any depth. An exception inside any objectWithJson call makes that call return null: at the top
 * that is the result, and for a nested object it becomes the field's value.
 */
package com.baidu.adp.lib.orm.json.model.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a JSON object onto a data class by field name: every non-static field (private ones too)
 * whose name is a key of the object takes its value; numbers, booleans and strings directly, a
 * nested object as an instance of the field's class, a list element by element (the element class
 * comes from the field's generic type). Keys that are absent leave the field's default.
 */
public class JsonObjectParser {
    public static Object objectWithJsonStr(String json, Class<?> clazz) {
        try {
            // Malformed text makes the JSONObject constructor throw, which ends here as null.
            return objectWithJson(new JSONObject(json), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object objectWithJson(JSONObject json, Class<?> clazz) {
        if (json == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor of any visibility; otherwise this throws
            // and the result is null.
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            // Walks up the superclass chain, stopping before Object, so inherited fields are
            // filled too.
            for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Absent keys and JSON null are skipped, so such fields keep the value the
                    // constructor gave them.
                    if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName()) || json.isNull(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // The generic type is passed along only so that value can find a list's
                    // element class.
                    field.set(object, value(json.get(field.getName()), field.getType(), field.getGenericType()));
                }
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object value(Object json, Class<?> type, Type generic) throws Exception {
        if (type == int.class || type == Integer.class) {
            // Numbers are narrowed (3.9 into an int gives 3) and text is parsed after trimming;
            // text such as "abc" throws and fails the whole object.
            return json instanceof Number ? ((Number) json).intValue() : Integer.parseInt(json.toString().trim());
        } else if (type == long.class || type == Long.class) {
            return json instanceof Number ? ((Number) json).longValue() : Long.parseLong(json.toString().trim());
        } else if (type == float.class || type == Float.class) {
            return json instanceof Number ? ((Number) json).floatValue() : Float.parseFloat(json.toString().trim());
        } else if (type == double.class || type == Double.class) {
            return json instanceof Number ? ((Number) json).doubleValue() : Double.parseDouble(json.toString().trim());
        } else if (type == boolean.class || type == Boolean.class) {
            // Only the exact texts "1" and "true" count as true, so the number 1 gives true while
            // "TRUE" or "yes" gives false.
            return json instanceof Boolean ? json : "1".equals(json.toString()) || "true".equals(json.toString());
        } else if (type == String.class) {
            // A String field takes the text of any value: the number 5 becomes "5", a nested
            // object its JSON text.
            return json.toString();
        } else if (List.class.isAssignableFrom(type) && json instanceof JSONArray) {
            // A raw List, or an argument that is not a plain class such as List<List<X>>, gives
            // Object, and the elements are kept as the parsed JSON values.
            Type element = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> elementClass = element instanceof Class ? (Class<?>) element : Object.class;
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // A JSON null element of a typed list ends in the fallback below and is added as
                // null.
                list.add(elementClass == Object.class ? array.get(i) : value(array.get(i), elementClass, elementClass));
            }
            return list;
        } else if (json instanceof JSONObject) {
            return objectWithJson((JSONObject) json, type);
        }
        // Any other value is kept only when the field's class can hold it, for example a JSONArray
        // field; otherwise the field gets null.
        return type.isInstance(json) ? json : null;
    }
}
