/*
 * Checks that both buttons on each settings screen start the expected change screen and pass on
 * the device address received. abre builds the screen with the address extra, clicks one button,
 * and reads the intent that Robolectric's shadow records as the next started activity.
 */
package br.com.cymetor.conecte.infra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import br.com.cymetor.conecte.infra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    /**
     * The address never has to match a real device, because only the forwarding of the extra is
     * checked.
     */
    private static final String ENDERECO = "02:00:00:00:00:AA";

    private static void abre(Class<? extends Activity> tela, int botao, Class<?> alteracao) {
        Intent intent = new Intent().putExtra("dispositivoAddress", ENDERECO);
        Activity activity = Robolectric.buildActivity(tela, intent).setup().get();
        activity.findViewById(botao).performClick();
        // getNextStartedActivity also consumes the intent, so each call of abre checks its own
        // click.
        Intent aberta = shadowOf(activity).getNextStartedActivity();
        assertEquals(alteracao.getName(), aberta.getComponent().getClassName());
        assertEquals(ENDERECO, aberta.getStringExtra("dispositivoAddress"));
    }

    @Test
    public void sireneAbreSuasAlteracoes() {
        abre(ConfiguracoesSireneActivity.class, R.id.buttonAlterarIdentificacao, AlterarIdentificacaoSireneActivity.class);
        abre(ConfiguracoesSireneActivity.class, R.id.buttonAlterarRede, AlterarRedeActivity.class);
    }

    @Test
    public void botaoPSAbreSuasAlteracoes() {
        // The panic-button screen differs only in its identification screen. Its network button
        // leads to the same AlterarRedeActivity.
        abre(ConfiguracoesBotaoPS.class, R.id.buttonAlterarIdentificacao, AlterarIdentificacaoBotaoPSActivity.class);
        abre(ConfiguracoesBotaoPS.class, R.id.buttonAlterarRede, AlterarRedeActivity.class);
    }
}
