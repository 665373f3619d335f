/*
 * Turns annotated schema classes into SQLite DDL and applies it. Reflection reads the declared
 * fields of a TableSchema subclass, maps each Java type to a SQLite storage class, and folds the
 * field annotations into one CREATE TABLE statement followed by CREATE INDEX statements.
 * createTable runs that text one statement at a time. When a stored definition exists,
 * upgradeTable compares the CREATE statement in sqlite_master with a freshly generated one. It
 * then appends new columns with ALTER TABLE, or copies the surviving columns into a rebuilt table,
 * and throws when neither path fits. The nested annotations are the vocabulary the generator
 * reads.
 */
package com.baidu.android.db.core;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.log.CommonLog;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库创建类
 */
public class DatabaseCreator {
    // sqlite 支持的数据类型
    private static final String COLUMN_TYPE_TEXT = "TEXT";
    private static final String COLUMN_TYPE_INTEGER = "INTEGER";
    private static final String COLUMN_TYPE_REAL = "REAL";
    private static final String COLUMN_TYPE_BLOB = "BLOB";

    /**
     * Appended to the table name to form the scratch table that doTransformData fills, then
     * renames over the original after dropping it.
     */
    private static final String TMP_SUFFIX = "_tmp";

    private static final CommonLog log = CommonLog.getLog("DatabaseCreator");

    // Column 注解的优先级，用在创建表时，按照一定的顺序生成SQL语句
    private static final ArrayList<Type> COLUMN_PRIORITY;

    static {
        // An annotation type's position in this list is the rank compared when a field's
        // annotations are sorted; a type not in the list, such as Index, gets -1 from indexOf.
        COLUMN_PRIORITY = new ArrayList<Type>();
        COLUMN_PRIORITY.add(PrimaryKey.class);
        COLUMN_PRIORITY.add(Unique.class);
        COLUMN_PRIORITY.add(NotNull.class);
        COLUMN_PRIORITY.add(Default.class);
    }

    /**
     * Maps a Java field type to one of the four SQLite storage classes, or null when the type is
     * unsupported; e.g. Boolean gives INTEGER, float gives REAL, int[] gives BLOB, and
     * java.util.Date gives null.
     */
    private static String resolveSQLType(Class cls) {
        // 目前只支持6种数据类型，都是SQLite支持的类型
        if (cls == String.class) {
            return COLUMN_TYPE_TEXT;
        }

        // boolean,byte,short,integer,long,enum会自动转换成INTEGER类型
        if (cls == boolean.class || cls == Boolean.class || cls == byte.class || cls == Byte.class || cls == short.class
                || cls == Short.class || cls == int.class || cls == Integer.class || cls == long.class
                || cls == Long.class || cls.isEnum()) {
            return COLUMN_TYPE_INTEGER;
        }

        if (cls == double.class || cls == Double.class || cls == float.class || cls == Float.class) {
            return COLUMN_TYPE_REAL;
        }

        // Only the exact classes ArrayList and HashMap match, so a field declared as List or
        // LinkedHashMap falls through to null.
        if (cls == ArrayList.class || cls == HashMap.class || cls.isArray()) {
            return COLUMN_TYPE_BLOB;
        }

        if (cls.isEnum()) {
            return COLUMN_TYPE_INTEGER;
        }

        // Null makes generateCreateTableSQL skip or reject the field and makes generateDefault
        // throw.
        return null;
    }

    /**
     * Returns the index in COLUMN_PRIORITY of the annotation object's runtime class, or -1 when
     * that class is absent; because ranks stay within -1..3, the comparator's subtraction cannot
     * overflow.
     */
    static int getColumnPriority(final Annotation a) {
        return COLUMN_PRIORITY.indexOf(a.getClass());
    }

    private static String generateCreateTableSQL(Class<? extends TableSchema> schema, String tableName) {

        // Non-autoincrement key columns are collected and emitted together as one table-level
        // PRIMARY KEY clause, which is how composite keys are expressed.
        ArrayList<String> pks = new ArrayList<String>();
        // Groups column names by index name, so fields sharing one Index value become a single
        // multi-column index.
        HashMap<String, ArrayList<String>> indexMap = new HashMap<String, ArrayList<String>>();

        StringBuilder sql = new StringBuilder("CREATE TABLE if not exists ");
        tableName = tableName == null ? schema.getSimpleName() : tableName;
        sql.append(tableName);
        sql.append("(");
        // 遍历字段生成sql语句
        Field[] fields = schema.getDeclaredFields();
        // Sorting by name gives a fixed alphabetical column order, since reflection does not
        // promise declaration order.
        Arrays.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field lhs, Field rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        for (Field f : fields) {
            StringBuilder columnSql = new StringBuilder();

            String fieldName = f.getName();
            String fieldType = resolveSQLType(f.getType());
            if (fieldType != null) {
                columnSql.append(fieldName);
                columnSql.append(" ");
                columnSql.append(fieldType);
            } else {
                // In a release build an unsupported field type aborts generation; otherwise the
                // field is left out of the table.
                if (InitApplication.isReleased()) {
                    throw new RuntimeException("不支持该类型的字段：" + f.getName() + " " + f.getType().getName());
                }
                // 不支持的字段类型直接跳过
                continue;
            }

            Annotation[] as = f.getDeclaredAnnotations();
            /**
             * 按照COLUMN_PRIORITY的顺序处理字段的注解
             */
            Arrays.sort(as, new Comparator<Annotation>() {
                @Override
                public int compare(Annotation o1, Annotation o2) {
                    return getColumnPriority(o1) - getColumnPriority(o2);
                }
            });
            // AUTOINCREMENT is written inline because SQLite accepts it only on a column-level
            // INTEGER PRIMARY KEY; Index adds nothing to the column text.
            for (Annotation a : as) {
                if (a instanceof PrimaryKey) {
                    if (((PrimaryKey) a).autoIncrement()) {
                        columnSql.append(" PRIMARY KEY AUTOINCREMENT");
                    } else {
                        pks.add(fieldName);
                    }
                } else if (a instanceof Index) {
                    Index index = (Index) a;
                    String indexName = index.value();
                    ArrayList<String> cls = indexMap.get(indexName);
                    if (cls == null) {
                        cls = new ArrayList<String>();
                        indexMap.put(indexName, cls);
                    }
                    cls.add(fieldName);
                } else if (a instanceof Unique) {
                    columnSql.append(" UNIQUE");
                } else if (a instanceof NotNull) {
                    columnSql.append(" NOT NULL");
                } else if (a instanceof Default) {
                    columnSql.append(generateDefault(f, (Default) a));
                }
            }
            sql.append(columnSql);
            sql.append(",");
        }

        // Removes the comma left after the last column.
        sql.deleteCharAt(sql.length() - 1);

        // 处理组合主键的语句
        if (!pks.isEmpty()) {
            sql.append(", PRIMARY KEY (");
            sql.append(TextUtils.join(",", pks));
            sql.append(")");
        }

        sql.append(");");

        // 处理Index索引
        if (!indexMap.isEmpty()) {
            StringBuilder indexSql = new StringBuilder();
            // HashMap iteration order is unspecified, so the order of index statements can vary.
            // Each one begins with "CREATE INDEX " right after a ';', which is what createTable's
            // split pattern looks for.
            for (Map.Entry<String, ArrayList<String>> entry : indexMap.entrySet()) {
                indexSql.append("CREATE INDEX IF NOT EXISTS ");
                indexSql.append(entry.getKey());
                indexSql.append(" on ");
                indexSql.append(tableName);
                indexSql.append("(");
                indexSql.append(TextUtils.join(",", entry.getValue()));
                indexSql.append(");");
            }
            sql.append(indexSql);
        }

        return sql.toString();

    }

    /**
     * Returns " DEFAULT <literal>" for the field's type and throws for unsupported or BLOB types.
     * Only the Default member matching the type is read: a boolean with booleanValue=true gives "
     * DEFAULT 1", and a String with stringValue it's gives " DEFAULT 'it''s'".
     */
    private static String generateDefault(Field f, Default d) {
        StringBuilder sql = new StringBuilder();
        String sqlType = resolveSQLType(f.getType());
        if (sqlType == null) {
            throw new RuntimeException("暂时不支持" + f.getType().getSimpleName() + "类型的列");
        }
        if (COLUMN_TYPE_BLOB.equals(sqlType)) {
            throw new RuntimeException("不支持对ArrayList,HashMap,数组类型设置默认值");
        }

        sql.append(" DEFAULT ");
        // DEFAULT操作符类型转换
        if (f.getType() == boolean.class || f.getType() == Boolean.class) {
            if (d.booleanValue()) {
                sql.append("1");
            } else {
                sql.append("0");
            }
        } else if (f.getType().isEnum()) {
            // Enum columns are INTEGER, so their default comes from intValue.
            sql.append(d.intValue());
        } else if (f.getType() == byte.class || f.getType() == Byte.class) {
            sql.append(d.byteValue());
        } else if (f.getType() == short.class || f.getType() == Short.class) {
            sql.append(d.shortValue());
        } else if (f.getType() == int.class || f.getType() == Integer.class) {
            sql.append(d.intValue());
        } else if (f.getType() == long.class || f.getType() == Long.class) {
            sql.append(d.longValue());
        } else if (f.getType() == float.class || f.getType() == Float.class) {
            sql.append(d.floatValue());
        } else if (f.getType() == double.class || f.getType() == Double.class) {
            sql.append(d.doubleValue());
        } else if (f.getType() == String.class) {
            sql.append("'");
            // 处理单引号转义的问题
            sql.append(d.stringValue().replaceAll("'", "''"));
            sql.append("'");
        }
        return sql.toString();
    }

    /**
     * 根据指定Class类生成一个表
     * 
     * @param tableName 如果tableName为空，使用默认的类名作为表名
     */
    public static void createTable(SQLiteDatabase db, Class<? extends TableSchema> cls, String tableName) {
        try {
            // The lookbehind/lookahead split cuts only between a ';' and a following "CREATE INDEX
            // ", keeping each semicolon with its statement, because execSQL runs a single
            // statement. E.g. "CREATE TABLE ...;CREATE INDEX IF NOT EXISTS a on T(x);" becomes two
            // pieces.
            for (String stmt : generateCreateTableSQL(cls, tableName).split("(?<=;)(?=CREATE INDEX )")) {
                db.execSQL(stmt);
            }
        } catch (SQLException e) {
            // Logs and rethrows, so callers such as DatabaseManager.init still see the failure.
            log.e(e, "创建表失败:%s", String.valueOf(tableName));
            throw e;
        }
    }

    /**
     * 从SQL语句中解析字段值对
     * 
     * @param sql 执行:create table xxx......语句
     * @return Pair(字段名,字段定义)
     */
    private static ArrayList<String[]> extractColumDefFromSQL(String sql) {
        // Takes the text between the first '(' and the last ')', drops a trailing table-level
        // PRIMARY KEY clause, splits on commas, and cuts each piece at its first space. E.g.
        // "CREATE TABLE if not exists T(id INTEGER,name TEXT, PRIMARY KEY (id))" gives [id,
        // INTEGER] and [name, TEXT]. Relies on no column definition containing a comma, such as
        // inside a quoted default.
        String columnDef = sql.substring(sql.indexOf("(") + 1, sql.lastIndexOf(")"));
        // 过滤掉Primary key的定义，考虑到空格的存在
        columnDef = columnDef.replaceAll(",\\s*PRIMARY KEY\\s*(.*)", "");

        String[] columnArray = columnDef.split(",");

        ArrayList<String[]> columns = new ArrayList<String[]>();
        for (String colum : columnArray) {
            colum = colum.trim();
            columns.add(new String[] { colum.substring(0, colum.indexOf(" ")).trim(),
                    colum.substring(colum.indexOf(" ")).trim() });
        }

        return columns;
    }

    /**
     * 如果TableSchema中有新加入的nullable字段，可以通过该接口升级，不能处理字段类型变更
     */
    public static void upgradeTable(SQLiteDatabase db, Class<? extends TableSchema> schema) {
        // Looks the table up by the schema's simple name, so only tables created without a custom
        // name are found.
        String tableName = schema.getSimpleName();
        String selection = "tbl_name = ? and type = ?";
        // 取出原始的Sql语句
        Cursor c = db.query("sqlite_master", new String[] { "sql" }, selection, new String[] { tableName, "table" },
                null, null, null);
        // When no stored definition is found, the cursor is closed and nothing is changed.
        if (c != null && c.moveToFirst()) {
            String oldCreateSql = c.getString(c.getColumnIndex("sql"));
            c.close();
            String newCreateSql = generateCreateTableSQL(schema, null);
            // 将SQL语句分割成存放column的数据
            newCreateSql = newCreateSql.split(";")[0];

            ArrayList<String[]> oldColumn = extractColumDefFromSQL(oldCreateSql);
            ArrayList<String[]> newColumn = extractColumDefFromSQL(newCreateSql);

            // 旧SQL出现新SQL交集的定义且定义不一样，从技术上无法处理
            for (String[] oColumn : oldColumn) {
                for (String[] nColumn : newColumn) {
                    if (oColumn[0].equals(nColumn[0]) && !oColumn[1].equals(nColumn[1])) {
                        throw new RuntimeException(String.format("表[%s]升级时列定义冲突,需要自行处理升级方法 %s %s => %s %s", tableName,
                                oColumn[0], oColumn[1], nColumn[0], nColumn[1]));
                    }
                }
            }

            ArrayList<String> oldColumnName = new ArrayList<String>();
            for (String[] s : oldColumn) {
                oldColumnName.add(s[0]);
            }
            // The list holds every declared field, including any whose type generateCreateTableSQL
            // skipped.
            Field[] fields = schema.getDeclaredFields();
            ArrayList<String> fieldName = new ArrayList<String>(fields.length);
            for (Field f : fields) {
                fieldName.add(f.getName());
            }
            // Computed before the branch below removes the old names from fieldName.
            boolean columnSuper = oldColumnName.containsAll(fieldName);
            // 如果新表的column是老表的超集
            if (fieldName.containsAll(oldColumnName) && fieldName.size() > oldColumnName.size()) {
                fieldName.removeAll(oldColumnName);
                boolean couldSolveWithAlter = true;
                // 新加入的Field列表
                ArrayList<Field> changedField = new ArrayList<Field>();
                // 找到新加的字段，而且这些字段满足NULLABLE
                for (String name : fieldName) {
                    for (Field f : fields) {
                        if (f.getName().equals(name)) {
                            // SQLite cannot ADD COLUMN with PRIMARY KEY or UNIQUE, or NOT NULL
                            // without a default, because existing rows would have no valid value;
                            // one such field sends the whole upgrade down the slower path.
                            if (f.isAnnotationPresent(PrimaryKey.class)
                                    || f.isAnnotationPresent(Unique.class)
                                    || (f.isAnnotationPresent(NotNull.class) && !f
                                            .isAnnotationPresent(Default.class))) {
                                couldSolveWithAlter = false;
                            } else {
                                changedField.add(f);
                            }
                            break;
                        }
                    }
                    if (!couldSolveWithAlter) {
                        changedField = null;
                        break;
                    }
                }

                // 如果字段变化能通过简单的Alter命令解决
                if (couldSolveWithAlter) {
                    // One builder is reused and cleared per column; each column gets its own ALTER
                    // statement.
                    StringBuilder sql = new StringBuilder();
                    for (Field f : changedField) {
                        sql.setLength(0);
                        // 构造Alter Table +字段的语句
                        sql.append("ALTER TABLE ");
                        sql.append(tableName);
                        sql.append(" ADD COLUMN ");
                        sql.append(f.getName());
                        sql.append(" ");
                        sql.append(resolveSQLType(f.getType()));

                        if (f.isAnnotationPresent(NotNull.class)) {
                            sql.append(" NOT NULL");
                        }
                        if (f.isAnnotationPresent(Default.class)) {
                            sql.append(generateDefault(f, f.getAnnotation(Default.class)));
                        }
                        sql.append(";");
                        try {
                            db.execSQL(sql.toString());
                        } catch (SQLException e) {
                            log.e(e, "试图通过增加字段升级数据库失败，生成的SQL语句为:%s", sql.toString());
                            throw e;
                        }
                    }
                    // 升级成功
                    return;
                } else {
                    // Restores the full field list, so the size comparison below counts every
                    // field rather than only the new ones.
                    fieldName.addAll(oldColumnName);

                }
            }
            // 老表是新表的超集，表字段被删除了，需要进行数据的迁移
            if (columnSuper && oldColumnName.size() > fieldName.size()) {
                log.d("新表中删除了部分字段，试图进行数据迁移");
                doTransformData(db, schema, oldColumnName, fieldName);
            } else {
                throw new RuntimeException("表结构变化太多，无法自动处理，或者误升级了表版本号，请覆盖" + tableName
                        + ".upgrade方法进行升级或者检查版本号");
            }
        } else {
            if (c != null) {
                c.close();
            }
        }

    }

    private static void doTransformData(SQLiteDatabase db, Class<? extends TableSchema> schema,
            ArrayList<String> oColumns, ArrayList<String> nColumns) {
        // retainAll leaves the shared columns in their old order. The schema is created under the
        // temporary name, those columns are copied with INSERT ... SELECT, and the old table is
        // dropped so the copy can take its name.
        String tableName = schema.getSimpleName();
        oColumns.retainAll(nColumns);

        DatabaseCreator.createTable(db, schema, tableName + TMP_SUFFIX);

        // 从老表中插入数据
        db.execSQL("INSERT INTO " + tableName + TMP_SUFFIX + "(" + TextUtils.join(",", oColumns) + ")"
                + " select " + TextUtils.join(",", oColumns) + " from " + tableName);

        // 删除老表
        db.execSQL("DROP TABLE " + tableName);

        // 重命名新表为老表
        db.execSQL("ALTER TABLE " + tableName + TMP_SUFFIX + " RENAME TO " + tableName);
    }

    /**
     * 这个注解，用来定义表的版本号
     * 
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface Version {
        /**
         * Read by DatabaseManager.init, which compares it with the version stored for the table
         * and calls upgrade when this value is higher.
         */
        int value();
    }

    /**
     * 主键定义注解
     * 
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface PrimaryKey {
        /**
         * True writes PRIMARY KEY AUTOINCREMENT on the column; false adds the column to the
         * table-level composite key. It has no default, so it must always be given.
         */
        boolean autoIncrement();
    }

    /**
     * 创建Index注解，为列建立索引
     * 
     * 
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface Index {
        /**
         * The index name, used verbatim; fields naming the same index form one index whose columns
         * follow alphabetical field order.
         */
        String value();
    }

    /**
     * 是否 Not Null
     * 
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface NotNull {
    }

    /**
     * Unique注解，使列不能重复
     * 
     * 
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface Unique {
    }

    /**
     * 设置列的默认值
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Default {
        public long longValue() default 0L;

        public int intValue() default 0;

        public short shortValue() default 0;

        public byte byteValue() default 0;

        public boolean booleanValue() default false;

        public double doubleValue() default 0.0d;

        public float floatValue() default 0.0f;

        public String stringValue() default "";
    }
}
