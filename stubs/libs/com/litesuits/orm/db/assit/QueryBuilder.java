// Stand-in for LiteOrm (com.litesuits.orm), a library that no registry serves: only what this app uses.
package com.litesuits.orm.db.assit;

/** A query on the table of one class: a where clause with ? placeholders and the values bound to them. */
public class QueryBuilder<T> {

    private final Class<T> type;
    private String where;
    private Object[] whereArgs;

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public String getWhere() {
        return where;
    }

    /** The values as SQLite binds them: booleans as 1/0, everything else as its string. */
    public String[] getWhereArgs() {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            Object arg = whereArgs[i];
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }
}
