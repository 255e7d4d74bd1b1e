/*
 * Drives the sign-in screen under Robolectric against a WebApiStub that holds one account, whose
 * address reaches the app through the conecte.webApiUrl system property. Each test fills the user
 * and password fields and clicks the button through entrar. It then checks the message shown, what
 * Apoio.armazenado returns, and whether DispositivoActivity was started and the screen finished. A
 * sign-in stored beforehand makes the screen skip the form.
 */
package br.com.cymetor.conecte.infra.activity;

import static br.com.cymetor.conecte.infra.Apoio.armazenado;
import static br.com.cymetor.conecte.infra.Apoio.esperar;
import static br.com.cymetor.conecte.infra.Apoio.esperarMensagem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.model.Aplicativo;
import br.com.cymetor.conecte.infra.stubs.WebApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.MessageFormat;

@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

    private WebApiStub api;

    @Before
    public void iniciarApi() throws Exception {
        // The account's id is 7, yet the sign-in test expects the stored row to have id 1, so the
        // stored id is not taken from the server's answer.
        api = new WebApiStub(new WebApiStub.Conta(7, "instalador", "segredo", "Cliente Centro"));
        // Set before each test builds an activity, so the app's requests reach this server's free
        // loopback port.
        System.setProperty("conecte.webApiUrl", api.url());
    }

    @After
    public void pararApi() {
        api.parar();
        // Clearing the property after every test keeps one test's server address from leaking into
        // the next.
        System.clearProperty("conecte.webApiUrl");
    }

    private EntrarActivity entrar(String usuario, String senha) {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextUsuario)).setText(usuario);
        ((EditText) activity.findViewById(R.id.editTextSenha)).setText(senha);
        activity.findViewById(R.id.buttonEntrar).performClick();
        return activity;
    }

    private static void abriuDispositivos(EntrarActivity activity) throws InterruptedException {
        // The next activity is started only after the sign-in answer arrives, so this polls with
        // Apoio.esperar; peek leaves the intent in place for the get below.
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DispositivoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void campoVazioEhRecusado() throws Exception {
        EntrarActivity activity = entrar("", "segredo");
        assertEquals(MessageFormat.format(activity.getString(R.string.preencha_campo), activity.getString(R.string.usuario)),
                Apoio.mensagem(activity));
        // No activity is started when a field is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void entradaArmazenaALinhaUmEAbreOsDispositivos() throws Exception {
        abriuDispositivos(entrar("instalador", "segredo"));
        Aplicativo aplicativo = armazenado();
        assertEquals(1, aplicativo.getId());
        assertEquals("instalador", aplicativo.getUsuario());
        assertEquals("Cliente Centro", aplicativo.getDescricao());
    }

    @Test
    public void senhaErradaNaoArmazenaNada() throws Exception {
        EntrarActivity activity = entrar("instalador", "errada");
        assertEquals(activity.getString(R.string.entrada_incorreta), esperarMensagem(activity));
        assertNull(armazenado());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void semServidorPedeParaVerificarAConexao() throws Exception {
        // With the server stopped, the sign-in request cannot connect, and the screen reports this
        // with the verifique_sua_conexao text.
        api.parar();
        EntrarActivity activity = entrar("instalador", "segredo");
        assertEquals(activity.getString(R.string.verifique_sua_conexao), esperarMensagem(activity));
    }

    @Test
    public void entradaArmazenadaPulaOFormulario() throws Exception {
        // With a sign-in stored before the activity is built, it goes straight to
        // DispositivoActivity without any click.
        Apoio.armazenar("instalador", "segredo", "Cliente Centro");
        abriuDispositivos(Robolectric.buildActivity(EntrarActivity.class).setup().get());
    }
}
