package br.com.cymetor.conecte.infra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.service.DispositivoService;
import br.com.cymetor.conecte.infra.stubs.DispositivoStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.MessageFormat;

/**
 * Each change screen first refuses an empty second field, then writes its JSON to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class AlterarTest {

    private static void salvar(Class<? extends Activity> tela, String caracteristica, int campo1, String valor1,
                               int campo2, int nome2, String valor2, String json) {
        Apoio.iniciarBusca();
        DispositivoStub dispositivo = Apoio.noAlcance("Dispositivo", DispositivoService.SIRENE, true, true);
        Activity activity = Robolectric.buildActivity(tela,
                new Intent().putExtra("dispositivoAddress", dispositivo.endereco())).setup().get();
        EditText editText1 = activity.findViewById(campo1);
        EditText editText2 = activity.findViewById(campo2);

        editText1.setText(valor1);
        activity.findViewById(R.id.buttonSalvar).performClick();
        assertEquals(MessageFormat.format(activity.getString(R.string.preencha_campo), activity.getString(nome2)),
                Apoio.mensagem(activity));
        assertNull(dispositivo.escrito(caracteristica));

        editText2.setText(valor2);
        activity.findViewById(R.id.buttonSalvar).performClick();
        assertEquals(json, dispositivo.escrito(caracteristica));
        assertEquals("", editText1.getText().toString());
        assertEquals("", editText2.getText().toString());
        assertEquals(activity.getString(R.string.salvo_com_sucesso), Apoio.mensagem(activity));
    }

    @Test
    public void alteraAIdentificacaoDaSirene() {
        salvar(AlterarIdentificacaoSireneActivity.class, DispositivoService.CHARACTERISTIC_IDENTIFICACAO,
                R.id.editTextIdCliente, "120", R.id.editTextIdSirene, R.string.id_sirene, "4",
                "{\"id_cliente\":\"120\",\"id_sirene\":\"4\"}");
    }

    @Test
    public void alteraAIdentificacaoDoBotaoPS() {
        salvar(AlterarIdentificacaoBotaoPSActivity.class, DispositivoService.CHARACTERISTIC_IDENTIFICACAO,
                R.id.editTextIdCliente, "120", R.id.editTextIdBotaoPS, R.string.id_botao_ps, "9",
                "{\"id_cliente\":\"120\",\"id_botao_ps\":\"9\"}");
    }

    @Test
    public void alteraARede() {
        salvar(AlterarRedeActivity.class, DispositivoService.CHARACTERISTIC_ALTERAR_REDE,
                R.id.editTextSsid, "Portaria", R.id.editTextSenha, R.string.senha, "s3nh@",
                "{\"ssid\":\"Portaria\",\"senha\":\"s3nh@\"}");
    }
}
