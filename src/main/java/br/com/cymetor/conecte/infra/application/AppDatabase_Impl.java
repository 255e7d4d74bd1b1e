/*
 * Concrete Room database for the Aplicativo table. createOpenHelper builds the SQLite helper,
 * whose callback creates, drops, opens and validates the schema. createInvalidationTracker watches
 * the same table, and aplicativoDao hands out one shared DAO instance. Version 5 and the identity
 * hash written into room_master_table must match the values passed to RoomOpenHelper, which uses
 * them to decide whether the database on disk fits this schema. validateMigration checks the table
 * layout after a migration and stops opening on any mismatch.
 */
package br.com.cymetor.conecte.infra.application;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import br.com.cymetor.conecte.infra.dao.AplicativoDao;
import br.com.cymetor.conecte.infra.dao.AplicativoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
	/**
	 * volatile, so the unlocked first read in aplicativoDao sees a fully built DAO that another
	 * thread published.
	 */
	private volatile AplicativoDao _aplicativoDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
			new RoomOpenHelper.Delegate(5) {
				@Override
				public void createAllTables(SupportSQLiteDatabase _db) {
					_db.execSQL("CREATE TABLE IF NOT EXISTS `Aplicativo` (`id` INTEGER NOT NULL, `usuario` TEXT, `senha` TEXT, `descricao` TEXT, PRIMARY KEY(`id`))");
					// room_master_table keeps the identity hash in the row with id 42;
					// RoomOpenHelper compares it on open to detect a schema that differs from this
					// one.
					_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
					_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6652feaaab2a9d94bfdc3721c76d7fd4\")");
				}

				@Override
				public void dropAllTables(SupportSQLiteDatabase _db) {
					_db.execSQL("DROP TABLE IF EXISTS `Aplicativo`");
				}

				@Override
				protected void onCreate(SupportSQLiteDatabase _db) {
					if (mCallbacks != null) {
						for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
							mCallbacks.get(_i).onCreate(_db);
						}
					}
				}

				@Override
				public void onOpen(SupportSQLiteDatabase _db) {
					// The opened database is stored before the invalidation tracker is set up and
					// before the registered callbacks run, so both see an open database.
					mDatabase = _db;
					internalInitInvalidationTracker(_db);
					if (mCallbacks != null) {
						for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
							mCallbacks.get(_i).onOpen(_db);
						}
					}
				}

				@Override
				protected void validateMigration(SupportSQLiteDatabase _db) {
					// Expected layout: id is a non-null INTEGER at primary-key position 1;
					// usuario, senha and descricao are nullable TEXT columns outside the key.
					final HashMap<String, TableInfo.Column> _columnsAplicativo = new HashMap<String, TableInfo.Column>(4);
					_columnsAplicativo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
					_columnsAplicativo.put("usuario", new TableInfo.Column("usuario", "TEXT", false, 0));
					_columnsAplicativo.put("senha", new TableInfo.Column("senha", "TEXT", false, 0));
					_columnsAplicativo.put("descricao", new TableInfo.Column("descricao", "TEXT", false, 0));
					final HashSet<TableInfo.ForeignKey> _foreignKeysAplicativo = new HashSet<TableInfo.ForeignKey>(0);
					final HashSet<TableInfo.Index> _indicesAplicativo = new HashSet<TableInfo.Index>(0);
					final TableInfo _infoAplicativo = new TableInfo("Aplicativo", _columnsAplicativo, _foreignKeysAplicativo, _indicesAplicativo);
					final TableInfo _existingAplicativo = TableInfo.read(_db, "Aplicativo");
					// Any difference in columns, foreign keys or indices between the expected and
					// actual table stops opening, and the message shows both layouts.
					if (! _infoAplicativo.equals(_existingAplicativo)) {
						throw new IllegalStateException("Migration didn't properly handle Aplicativo(br.com.cymetor.conecte.infra.model.Aplicativo).\n"
							+ " Expected:\n" + _infoAplicativo + "\n"
							+ " Found:\n" + _existingAplicativo);
					}
				}
			}, "6652feaaab2a9d94bfdc3721c76d7fd4");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
			.name(configuration.name)
			.callback(_openCallback)
			.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		return new InvalidationTracker(this, "Aplicativo");
	}

	@Override
	public void clearAllTables() {
		// assertNotMainThread refuses to run the delete on the main thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The DELETE runs in a transaction; endTransaction in the finally block rolls it back
			// if the statement throws before setTransactionSuccessful.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `Aplicativo`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
		}
	}

	@Override
	public AplicativoDao aplicativoDao() {
		// Double-checked locking: once the DAO exists, the fast path skips the lock; the second
		// null check inside the lock keeps two threads from each creating one.
		if (_aplicativoDao != null) {
			return _aplicativoDao;
		} else {
			synchronized(this) {
				if(_aplicativoDao == null) {
					_aplicativoDao = new AplicativoDao_Impl(this);
				}
				return _aplicativoDao;
			}
		}
	}
}
