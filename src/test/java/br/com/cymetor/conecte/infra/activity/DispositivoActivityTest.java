package br.com.cymetor.conecte.infra.activity;

import static br.com.cymetor.conecte.infra.Apoio.armazenado;
import static br.com.cymetor.conecte.infra.Apoio.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.service.DispositivoService;
import br.com.cymetor.conecte.infra.stubs.DispositivoStub;
import br.com.cymetor.conecte.infra.stubs.WebApiStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DispositivoActivityTest {

    /** The stored login refreshed against the stand-in, which knows the account as given. */
    private static DispositivoActivity atualizar(WebApiStub.Conta conta) throws Exception {
        WebApiStub api = new WebApiStub(conta);
        System.setProperty("conecte.webApiUrl", api.url());
        try {
            // Stored before the activity starts, so the refresh thread finds a login to send.
            Apoio.armazenar("instalador", "segredo", "Cliente Antigo");
            DispositivoActivity activity = Robolectric.buildActivity(DispositivoActivity.class).setup().get();
            // Waits for either outcome: the row is deleted after a refusal, or the description is
            // replaced after a success.
            esperar(() -> armazenado() == null || "Cliente Novo".equals(armazenado().getDescricao()));
            return activity;
        } finally {
            api.parar();
            System.clearProperty("conecte.webApiUrl");
        }
    }

    @Test
    public void atualizacaoTrazADescricaoNova() throws Exception {
        // Same user and password as the stored login, with a new description.
        atualizar(new WebApiStub.Conta(7, "instalador", "segredo", "Cliente Novo"));
        assertEquals("Cliente Novo", armazenado().getDescricao());
    }

    @Test
    public void entradaRecusadaSaiEVoltaAEntrada() throws Exception {
        DispositivoActivity activity = atualizar(new WebApiStub.Conta(7, "instalador", "trocada", "Cliente Antigo"));
        // The return to sign-in happens on another thread, hence the wait before reading the
        // intent.
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EntrarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(armazenado());
    }

    /**
     * Finds a row by its text and fails the test when no visible row matches.
     */
    private static Button botao(DispositivoActivity activity, String nome) {
        RecyclerView lista = activity.findViewById(R.id.recyclerViewDispositivos);
        for (int i = 0; i < lista.getChildCount(); i++) {
            // Each row of the list is expected to be a Button.
            Button button = (Button) lista.getChildAt(i);
            if (nome.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError(nome + " fora da lista");
    }

    private static void tocar(DispositivoActivity activity, String nome, DispositivoStub dispositivo, Class<?> tela) {
        Button button = botao(activity, nome);
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        assertEquals(dispositivo.endereco(), intent.getStringExtra("dispositivoAddress"));
    }

    @Test
    public void listaMostraOsDispositivosEAbreSuasConfiguracoes() {
        DispositivoActivity activity = Apoio.iniciarBusca();
        DispositivoStub sirene = Apoio.noAlcance("Sirene Portaria", DispositivoService.SIRENE, true, true);
        DispositivoStub botao = Apoio.noAlcance("Botão Recepção", DispositivoService.BOTAO_PS, false, true);
        // Advancing one second lets the once-a-second redraw run at least once after the stubs
        // arrive, so their rows exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A connected device shows circle_green as its left icon, and one that is not connected
        // shows circle_red.
        assertEquals(R.drawable.circle_green, shadowOf(botao(activity, "Sirene Portaria").getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.circle_red, shadowOf(botao(activity, "Botão Recepção").getCompoundDrawables()[0]).getCreatedFromResId());
        // The device type decides the screen: a SIRENE row opens the siren settings and a BOTAO_PS
        // row opens ConfiguracoesBotaoPS.
        tocar(activity, "Sirene Portaria", sirene, ConfiguracoesSireneActivity.class);
        tocar(activity, "Botão Recepção", botao, ConfiguracoesBotaoPS.class);
    }
}
