/*
 * Room database over the single Aplicativo entity at schema version 5; callers reach the table
 * through aplicativoDao.
 */
package br.com.cymetor.conecte.infra.application;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import br.com.cymetor.conecte.infra.dao.AplicativoDao;
import br.com.cymetor.conecte.infra.model.Aplicativo;

@Database(entities = Aplicativo.class, version = 5)
public abstract class AppDatabase extends RoomDatabase {
	public abstract AplicativoDao aplicativoDao();
}
