/*
 * Checks that the app keeps a single stored sign-in: a second armazenar replaces the first and
 * leaves one row in the Aplicativo table. After deletarAplicativo, Apoio.armazenado returns null.
 */
package br.com.cymetor.conecte.infra.dao;

import static br.com.cymetor.conecte.infra.Apoio.armazenado;
import static br.com.cymetor.conecte.infra.Apoio.armazenar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.application.ConecteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AplicativoDaoTest {

    @Test
    public void inserirSubstituiALinhaUmEDeletarEsvazia() throws Exception {
        assertNull(armazenado());
        armazenar("instalador", "segredo", "Cliente Centro");
        armazenar("outro", "senha", "Cliente Sul");
        assertEquals("Cliente Sul", armazenado().getDescricao());
        // Counting the table's rows directly shows that the second insert replaced the row instead
        // of adding one; try-with-resources closes the cursor.
        assertEquals(1, (int) Apoio.foraDaPrincipal(() -> {
            try (Cursor linhas = ConecteApplication.getDb().query("SELECT * FROM Aplicativo", null)) {
                return linhas.getCount();
            }
        }));

        Apoio.foraDaPrincipal(() -> {
            // The DAO is called through Apoio.foraDaPrincipal, as the query above is, with null
            // returned only to satisfy the lambda.
            ConecteApplication.getDb().aplicativoDao().deletarAplicativo();
            return null;
        });
        assertNull(armazenado());
    }
}
