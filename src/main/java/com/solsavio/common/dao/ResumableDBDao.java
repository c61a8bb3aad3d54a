/*
 * Maps ResumableDB objects to rows of the RESUMABLE_DB table through greenDAO, with the sourcePath
 * string as the primary key. The static createTable and dropTable methods manage the schema. The
 * two bindValues methods write an entity's nine fields into statement slots 1 to 9. readKey and
 * the two readEntity methods read the same fields back from cursor columns offset+0 to offset+8.
 * These orders must stay in step: the Properties ordinals, the column order in CREATE TABLE, the
 * bind indices and the cursor offsets. The two boolean fields are stored as INTEGER 0 or 1.
 */
package com.solsavio.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solsavio.common.model.ResumableDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;

/**
 * DAO for table "RESUMABLE_DB".
 */
public class ResumableDBDao extends AbstractDao<ResumableDB, String> {

    /**
     * The CREATE and DROP statements below spell this name out as a literal, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "RESUMABLE_DB";

    /**
     * Properties of entity ResumableDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the property name, the primary-key flag
         * and the column name; the ordinal equals the column's position in CREATE TABLE and its
         * cursor offset, and only sourcePath is flagged as the key.
         */
        public final static Property sourcePath = new Property(0, String.class, "sourcePath", true, "SOURCE_PATH");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property baoquan = new Property(2, String.class, "baoquan", false, "BAOQUAN");
        public final static Property ossUrl = new Property(3, String.class, "ossUrl", false, "OSS_URL");
        public final static Property objectName = new Property(4, String.class, "objectName", false, "OBJECT_NAME");
        public final static Property extras = new Property(5, String.class, "extras", false, "EXTRAS");
        /**
         * These three fields are Java primitives, so their columns are declared NOT NULL and
         * bindValues binds them on every call.
         */
        public final static Property percentage = new Property(6, int.class, "percentage", false, "PERCENTAGE");
        public final static Property isSubmit = new Property(7, boolean.class, "isSubmit", false, "IS_SUBMIT");
        public final static Property isComplete = new Property(8, boolean.class, "isComplete", false, "IS_COMPLETE");
    }


    public ResumableDBDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the session to the base class, for DAOs created through a
     * DaoSession.
     */
    public ResumableDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SOURCE_PATH is the only key column, and it is TEXT, so rows are identified by path and
        // not by the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"RESUMABLE_DB\" (" + //
                "\"SOURCE_PATH\" TEXT PRIMARY KEY NOT NULL ," + // 0: sourcePath
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BAOQUAN\" TEXT," + // 2: baoquan
                "\"OSS_URL\" TEXT," + // 3: ossUrl
                "\"OBJECT_NAME\" TEXT," + // 4: objectName
                "\"EXTRAS\" TEXT," + // 5: extras
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 6: percentage
                "\"IS_SUBMIT\" INTEGER NOT NULL ," + // 7: isSubmit
                "\"IS_COMPLETE\" INTEGER NOT NULL );"); // 8: isComplete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESUMABLE_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ResumableDB entity) {
        // Null strings are skipped rather than bound, so clearing first makes those slots NULL;
        // without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each index is the property ordinal plus one; for example
        // sourcePath has ordinal 0 and index 1.
        String sourcePath = entity.getSourcePath();
        if (sourcePath != null) {
            stmt.bindString(1, sourcePath);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String baoquan = entity.getBaoquan();
        if (baoquan != null) {
            stmt.bindString(3, baoquan);
        }
 
        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(4, ossUrl);
        }
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(5, objectName);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(6, extras);
        }
        // The int percentage is widened to long, and each boolean is written as 1 or 0; for
        // example isSubmit true binds 1 at index 8.
        stmt.bindLong(7, entity.getPercentage());
        stmt.bindLong(8, entity.getIsSubmit() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsComplete() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ResumableDB entity) {
        // Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement, so
        // any column change must be made in both methods.
        stmt.clearBindings();
 
        String sourcePath = entity.getSourcePath();
        if (sourcePath != null) {
            stmt.bindString(1, sourcePath);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String baoquan = entity.getBaoquan();
        if (baoquan != null) {
            stmt.bindString(3, baoquan);
        }
 
        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(4, ossUrl);
        }
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(5, objectName);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(6, extras);
        }
        stmt.bindLong(7, entity.getPercentage());
        stmt.bindLong(8, entity.getIsSubmit() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsComplete() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset allows reading from a cursor where
        // those columns start partway along the row, and a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResumableDB readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order; NULL text becomes null, and booleans are
        // read as shorts where any nonzero value is true, so a stored 1 gives true.
        ResumableDB entity = new ResumableDB( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sourcePath
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baoquan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ossUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // objectName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extras
            cursor.getInt(offset + 6), // percentage
            cursor.getShort(offset + 7) != 0, // isSubmit
            cursor.getShort(offset + 8) != 0 // isComplete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResumableDB entity, int offset) {
        // Overwrites every field of an existing instance, using the same column order as the
        // constructor path above.
        entity.setSourcePath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaoquan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOssUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtras(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPercentage(cursor.getInt(offset + 6));
        entity.setIsSubmit(cursor.getShort(offset + 7) != 0);
        entity.setIsComplete(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ResumableDB entity, long rowId) {
        // The key is the sourcePath the caller set before inserting, not the SQLite rowid, so
        // rowId is ignored and the entity is left unchanged.
        return entity.getSourcePath();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ResumableDB entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSourcePath();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ResumableDB entity) {
        // An entity whose sourcePath is still null counts as having no key.
        return entity.getSourcePath() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
