// Stand-in for LiteOrm (com.litesuits.orm), a library that no registry serves: only what this app uses.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores objects in SQLite: one table per class (named by its simple name), one column per
 * non-static field of type String, int, long, float, double or boolean (boxed or not). The key
 * is the field marked {@link PrimaryKey}; an AUTO_INCREMENT key is assigned by SQLite on save.
 * Tables are created when first needed.
 */
public class LiteOrm {

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Inserts the object, or replaces the row with the same key; returns the row id, or -1 on failure. */
    public synchronized long save(Object entity) {
        Class<?> type = entity.getClass();
        createTable(type);
        Field key = keyField(type);
        ContentValues values = new ContentValues();
        for (Field field : columns(type)) {
            if (field.equals(key) && isUnassigned(field, entity)) {
                continue;
            }
            put(values, field, entity);
        }
        long id = db.insertWithOnConflict(type.getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1 && key != null && isUnassigned(key, entity)) {
            setKey(key, entity, id);
        }
        return id;
    }

    /** Updates the row with the object's key; returns the number of rows changed. */
    public synchronized int update(Object entity) {
        Class<?> type = entity.getClass();
        createTable(type);
        Field key = keyField(type);
        if (key == null) {
            throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey field");
        }
        ContentValues values = new ContentValues();
        for (Field field : columns(type)) {
            if (!field.equals(key)) {
                put(values, field, entity);
            }
        }
        return db.update(type.getSimpleName(), values, key.getName() + " = ?", new String[]{String.valueOf(get(key, entity))});
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        createTable(type);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(type.getSimpleName(), null, builder.getWhere(), builder.getWhereArgs(), null, null, null)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> columns = columns(type);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : columns) {
                    read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, entity);
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        return list;
    }

    private void createTable(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        Field key = keyField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName()).append(" (");
        List<Field> columns = columns(type);
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field.equals(key)) {
                sql.append(" PRIMARY KEY");
                if (key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT) {
                    sql.append(" AUTOINCREMENT");
                }
            }
        }
        // A table that already exists keeps its old columns here, so a field added to the class
        // later gets no column and query fails at getColumnIndexOrThrow; LiteOrm itself adds
        // missing columns to an existing table.
        db.execSQL(sql.append(')').toString());
        tables.add(type);
    }

    /** The stored fields of the class and its superclasses. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields whose type sqlType does not map are left out of the table here, whereas
                // LiteOrm also stores other field types.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field keyField(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** An AUTO_INCREMENT key that is null or 0 is left for SQLite to assign. */
    private static boolean isUnassigned(Field key, Object entity) {
        if (key.getAnnotation(PrimaryKey.class).value() != AssignType.AUTO_INCREMENT) {
            return false;
        }
        Object value = get(key, entity);
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static void setKey(Field key, Object entity, long id) {
        try {
            Class<?> type = key.getType();
            if (type == int.class || type == Integer.class) {
                key.set(entity, (int) id);
            } else if (type == long.class || type == Long.class) {
                key.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, Field field, Object entity) {
        Object value = get(field, entity);
        String name = field.getName();
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
        } else if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        }
    }
}
