/*
 * Room data-access contract for the APLICATIVO table. Inserts replace any row with the same key,
 * updates change existing rows, one query empties the table, and the read looks only at the row
 * whose id is 1.
 */
package br.com.cymetor.conecte.infra.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import br.com.cymetor.conecte.infra.model.Aplicativo;

@Dao
public interface AplicativoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserir(Aplicativo... aplicativo);

    @Update
    void atualizar(Aplicativo... aplicativo);

    @Query("DELETE FROM APLICATIVO")
    void deletarAplicativo();

    /**
     * Returns null when no row has id 1.
     */
    @Query("SELECT * FROM APLICATIVO WHERE ID = 1 LIMIT 1")
    Aplicativo getAplicativo();

}
