package br.com.cymetor.conecte.infra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.MessageFormat;

@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

    private EntrarActivity entrar(String usuario, String senha) {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextUsuario)).setText(usuario);
        ((EditText) activity.findViewById(R.id.editTextSenha)).setText(senha);
        activity.findViewById(R.id.buttonEntrar).performClick();
        return activity;
    }

    @Test
    public void campoVazioEhRecusado() throws Exception {
        EntrarActivity activity = entrar("", "segredo");
        assertEquals(MessageFormat.format(activity.getString(R.string.preencha_campo), activity.getString(R.string.usuario)),
                Apoio.mensagem(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
