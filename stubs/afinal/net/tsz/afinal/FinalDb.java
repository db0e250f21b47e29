// Stand-in for afinal's FinalDb, written for this app.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A small ORM over SQLiteDatabase. Each entity class has a table (named after the class, or the
 * table name given) with a column per non-static, non-transient field of a simple type
 * (String, int, long, boolean, float, double and their wrappers). An int/Integer field named
 * "id" is the auto-increment primary key: save leaves it to the database, update(entity),
 * delete(entity) and findById use it. Tables are created when missing. The where and order-by
 * strings are used as written.
 */
public class FinalDb {

	private static final HashMap<String, FinalDb> dbs = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * One FinalDb per database file.
	 */
	public static synchronized FinalDb create(Context context, String dbName) {
		String path = context.getDatabasePath(dbName).getPath();
		FinalDb finalDb = dbs.get(path);
		if (finalDb == null || !finalDb.db.isOpen()) {
			finalDb = new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			dbs.put(path, finalDb);
		}
		return finalDb;
	}

	public void save(Object entity) {
		saveWithTableName(entity, tableName(entity.getClass()));
	}

	public void saveWithTableName(Object entity, String tableName) {
		createTable(entity.getClass(), tableName);
		db.insert(tableName, null, values(entity));
	}

	public void saveListWithTableName(List<?> list, String tableName) {
		if (list.isEmpty()) {
			return;
		}
		createTable(list.get(0).getClass(), tableName);
		db.beginTransaction();
		try {
			for (Object entity : list) {
				db.insert(tableName, null, values(entity));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void update(Object entity) {
		updateWithTableName(entity, tableName(entity.getClass()));
	}

	/**
	 * Writes every column but id to the rows that strWhere selects.
	 */
	public void update(Object entity, String strWhere) {
		String tableName = tableName(entity.getClass());
		createTable(entity.getClass(), tableName);
		db.update(tableName, values(entity), strWhere, null);
	}

	public void updateWithTableName(Object entity, String tableName) {
		createTable(entity.getClass(), tableName);
		db.update(tableName, values(entity), "id=?", new String[] { idOf(entity) });
	}

	public void delete(Object entity) {
		deleteWithTableName(entity, tableName(entity.getClass()));
	}

	public void deleteWithTableName(Object entity, String tableName) {
		createTable(entity.getClass(), tableName);
		db.delete(tableName, "id=?", new String[] { idOf(entity) });
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		deleteByWhereWithTableName(clazz, strWhere, tableName(clazz));
	}

	public void deleteByWhereWithTableName(Class<?> clazz, String strWhere, String tableName) {
		createTable(clazz, tableName);
		db.delete(tableName, strWhere, null);
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	public void dropTable(String tableName) {
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	public <T> T findById(Object id, Class<T> clazz) {
		List<T> list = query(clazz, tableName(clazz), "id=?", new String[] { String.valueOf(id) },
				null);
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, tableName(clazz), null, null, null);
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return query(clazz, tableName(clazz), null, null, orderBy);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return query(clazz, tableName(clazz), strWhere, null, null);
	}

	public <T> List<T> findAllWithTableName(Class<T> clazz, String tableName) {
		return query(clazz, tableName, null, null, null);
	}

	/**
	 * The first row that strWhere selects, or null.
	 */
	public <T> T findByWhereWithTableName(Class<T> clazz, String tableName, String strWhere) {
		List<T> list = query(clazz, tableName, strWhere, null, null);
		return list.isEmpty() ? null : list.get(0);
	}

	private <T> List<T> query(Class<T> clazz, String tableName, String where, String[] args,
			String orderBy) {
		createTable(clazz, tableName);
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = db.query(tableName, null, where, args, null, null, orderBy);
		try {
			List<Field> fields = fields(clazz);
			while (cursor.moveToNext()) {
				T entity = newInstance(clazz);
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private void createTable(Class<?> clazz, String tableName) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName + " (");
		boolean first = true;
		for (Field field : fields(clazz)) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(field.getName()).append(' ').append(columnType(field.getType()));
			if (isId(field)) {
				sql.append(" PRIMARY KEY AUTOINCREMENT");
			}
		}
		sql.append(')');
		db.execSQL(sql.toString());
	}

	/**
	 * Every column of the entity but the primary key; nulls are written as NULL.
	 */
	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields(entity.getClass())) {
				if (isId(field)) {
					continue;
				}
				Object value = field.get(entity);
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
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (cursor.isNull(index)) {
			// NULL leaves a primitive field at false/0
			if (type == boolean.class) {
				return false;
			}
			return type.isPrimitive() ? (Object) 0 : null;
		}
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else {
			return cursor.getDouble(index);
		}
	}

	private static String columnType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == int.class || type == Integer.class || type == long.class
				|| type == Long.class || type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class
				|| type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static boolean isId(Field field) {
		return field.getName().equals("id")
				&& (field.getType() == int.class || field.getType() == Integer.class);
	}

	/**
	 * The stored fields of the class and its superclasses.
	 */
	private static List<Field> fields(Class<?> clazz) {
		ArrayList<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				// In this stub, fields of any other type, such as java.util.Date, char or short,
				// get no column and are skipped on save and load. Afinal stores those base types
				// too.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| columnType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				list.add(field);
			}
		}
		return list;
	}

	private static String idOf(Object entity) {
		for (Field field : fields(entity.getClass())) {
			if (isId(field)) {
				try {
					return String.valueOf(field.get(entity));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return null;
	}

	private static String tableName(Class<?> clazz) {
		return clazz.getName().replace('.', '_').replace('$', '_');
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
