package br.com.cymetor.conecte.infra.activity;

import static br.com.cymetor.conecte.infra.Apoio.armazenado;
import static br.com.cymetor.conecte.infra.Apoio.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.stubs.WebApiStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispositivoActivityTest {

    /** The stored login refreshed against the stand-in, which knows the account as given. */
    private static DispositivoActivity atualizar(WebApiStub.Conta conta) throws Exception {
        WebApiStub api = new WebApiStub(conta);
        System.setProperty("conecte.webApiUrl", api.url());
        try {
            Apoio.armazenar("instalador", "segredo", "Cliente Antigo");
            DispositivoActivity activity = Robolectric.buildActivity(DispositivoActivity.class).setup().get();
            esperar(() -> armazenado() == null || "Cliente Novo".equals(armazenado().getDescricao()));
            return activity;
        } finally {
            api.parar();
            System.clearProperty("conecte.webApiUrl");
        }
    }

    @Test
    public void atualizacaoTrazADescricaoNova() throws Exception {
        atualizar(new WebApiStub.Conta(7, "instalador", "segredo", "Cliente Novo"));
        assertEquals("Cliente Novo", armazenado().getDescricao());
    }

    @Test
    public void entradaRecusadaSaiEVoltaAEntrada() throws Exception {
        DispositivoActivity activity = atualizar(new WebApiStub.Conta(7, "instalador", "trocada", "Cliente Antigo"));
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EntrarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(armazenado());
    }
}
