/*
 * Implements AplicativoDao on a Room database. Insert and update go through reusable entity
 * adapters that bind an Aplicativo's four fields to prepared statements. The delete reuses one
 * shared statement, and the read maps a cursor row back into a new Aplicativo. Each write runs
 * inside its own transaction, which commits only when the statement completes without throwing.
 */
package br.com.cymetor.conecte.infra.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import br.com.cymetor.conecte.infra.model.Aplicativo;

@SuppressWarnings({"unchecked", "deprecation"})
public class AplicativoDao_Impl implements AplicativoDao {
  // Database used for every transaction and query; all three statement helpers are built on it in
  // the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAplicativo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAplicativo;

  private final SharedSQLiteStatement __preparedStmtOfDeletarAplicativo;

  public AplicativoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAplicativo = new EntityInsertionAdapter<Aplicativo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Aplicativo`(`id`,`usuario`,`senha`,`descricao`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Aplicativo value) {
        // Parameters follow the column order id, usuario, senha, descricao; null strings go
        // through bindNull instead of bindString.
        stmt.bindLong(1, value.getId());
        if (value.getUsuario() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsuario());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenha());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescricao());
        }
      }
    };
    this.__updateAdapterOfAplicativo = new EntityDeletionOrUpdateAdapter<Aplicativo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Aplicativo` SET `id` = ?,`usuario` = ?,`senha` = ?,`descricao` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Aplicativo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUsuario() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsuario());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenha());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescricao());
        }
        // The fifth parameter fills the WHERE clause with the same id, so a value whose id has no
        // row changes nothing and adds no row.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeletarAplicativo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM APLICATIVO";
        return _query;
      }
    };
  }

  @Override
  public void inserir(Aplicativo... aplicativo) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back, so none of the varargs rows are kept. With REPLACE, a row with an existing id
    // overwrites the old one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAplicativo.insert(aplicativo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void atualizar(Aplicativo... aplicativo) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element, all inside this one transaction.
      __updateAdapterOfAplicativo.handleMultiple(aplicativo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletarAplicativo() {
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement can be reused by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletarAplicativo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletarAplicativo.release(_stmt);
    }
  }

  @Override
  public Aplicativo getAplicativo() {
    final String _sql = "SELECT * FROM APLICATIVO WHERE ID = 1 LIMIT 1";
    // Zero bind arguments: the id 1 is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name before any read; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsuario = _cursor.getColumnIndexOrThrow("usuario");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("senha");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("descricao");
      final Aplicativo _result;
      // Only the first row is read. With no row for id 1, the method returns null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new Aplicativo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUsuario;
        _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
        _result.setUsuario(_tmpUsuario);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _result.setSenha(_tmpSenha);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _result.setDescricao(_tmpDescricao);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
