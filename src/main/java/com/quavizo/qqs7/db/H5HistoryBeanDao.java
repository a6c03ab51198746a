/*
 * Maps H5HistoryBean objects to rows of H5_HISTORY_BEAN for greenDAO's AbstractDao. createTable
 * and dropTable hold the table statements, bindValues copies an entity into an insert or update
 * statement by column position, and readEntity and readKey copy a cursor row back. Positions 0 to
 * 4 in Properties, in the CREATE TABLE text, in the bind indexes (plus one) and in the cursor
 * offsets must stay in step. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.quavizo.qqs7.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "H5_HISTORY_BEAN", written in the form greenDAO generates for H5HistoryBean.
 */
public class H5HistoryBeanDao extends AbstractDao<H5HistoryBean, Long> {

    public static final String TABLENAME = "H5_HISTORY_BEAN";

    /**
     * Properties of entity H5HistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id column is named _id and is the primary key (the true flag); the other four are
         * plain text columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Des = new Property(4, String.class, "des", false, "DES");
    }


    public H5HistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public H5HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint the statement is a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"H5_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"ICON\" TEXT," + // 2: icon
                "\"NAME\" TEXT," + // 3: name
                "\"DES\" TEXT);"); // 4: des
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H5_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, H5HistoryBean entity) {
        // Cleared first so a statement reused from an earlier entity keeps no old value in a slot
        // whose field is now null; unbound slots go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is column position plus one, since SQLite parameters count from 1: id
            // goes to 1 and des to 5.
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, H5HistoryBean entity) {
        // Same binding as the DatabaseStatement overload, for callers holding a raw
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor row; a NULL _id reads
        // back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public H5HistoryBean readEntity(Cursor cursor, int offset) {
        H5HistoryBean entity = new H5HistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, H5HistoryBean entity, int offset) {
        // Each column is tested for NULL first, so a NULL column gives the entity null rather than
        // whatever getLong or getString would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(H5HistoryBean entity, long rowId) {
        // Writes the SQLite row id into the entity so later updates and deletes can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(H5HistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(H5HistoryBean entity) {
        // True once the entity has been inserted or given an id by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
