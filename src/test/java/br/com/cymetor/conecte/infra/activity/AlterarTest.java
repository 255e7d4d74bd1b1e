/*
 * Three tests share one walk-through, salvar, passing the change screen, the characteristic, the
 * two field ids, the resource naming the second field, and the JSON expected on the device. Each
 * run starts a scan through Apoio, brings a connected siren stub in range, and opens the screen
 * with that stub's address as the extra. It then drives the result of the stub's GATT write
 * through Robolectric's shadow.
 */
package br.com.cymetor.conecte.infra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothStatusCodes;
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
 * Each change screen first refuses an empty second field, keeps the fields when the device refuses
 * the write, then writes its JSON to the device; once the device has disconnected it keeps them too.
 */
@RunWith(RobolectricTestRunner.class)
public class AlterarTest {

    private static void salvar(Class<? extends Activity> tela, String caracteristica, int campo1, String valor1,
                               int campo2, int nome2, String valor2, String json) {
        // Clears the service's device list and starts the scan, so the stub below is found by the
        // service.
        Apoio.iniciarBusca();
        // The last argument marks the stub as offering the app's service, which lets the service
        // connect and expose its GATT.
        DispositivoStub dispositivo = Apoio.noAlcance("Dispositivo", DispositivoService.SIRENE, true, true);
        // Passes the address under the same extra key that the settings screens use when opening
        // this screen.
        Activity activity = Robolectric.buildActivity(tela,
                new Intent().putExtra("dispositivoAddress", dispositivo.endereco())).setup().get();
        EditText editText1 = activity.findViewById(campo1);
        EditText editText2 = activity.findViewById(campo2);

        editText1.setText(valor1);
        activity.findViewById(R.id.buttonSalvar).performClick();
        // The message names only the second field, which shows that the filled first field passed
        // the check.
        assertEquals(MessageFormat.format(activity.getString(R.string.preencha_campo), activity.getString(nome2)),
                Apoio.mensagem(activity));
        // A null result means nothing reached the device.
        assertNull(dispositivo.escrito(caracteristica));

        editText2.setText(valor2);
        // Takes the GATT that the service holds for this address, so the failure set next hits the
        // same object the screen writes through.
        BluetoothGatt gatt = DispositivoService.dispositivos.get(dispositivo.endereco()).getGatt();
        // A busy result makes writeCharacteristic fail without the stub receiving any data.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        activity.findViewById(R.id.buttonSalvar).performClick();
        assertEquals(activity.getString(R.string.algo_errado), Apoio.mensagem(activity));
        assertNull(dispositivo.escrito(caracteristica));
        // A refused write leaves the typed values in place, so the user can retry.
        assertEquals(valor2, editText2.getText().toString());

        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        activity.findViewById(R.id.buttonSalvar).performClick();
        assertEquals(json, dispositivo.escrito(caracteristica));
        // Only a successful write clears both fields.
        assertEquals("", editText1.getText().toString());
        assertEquals("", editText2.getText().toString());
        assertEquals(activity.getString(R.string.salvo_com_sucesso), Apoio.mensagem(activity));

        editText1.setText(valor1);
        editText2.setText(valor2);
        // After the disconnect, the same values fail again with algo_errado and stay in the
        // fields.
        dispositivo.desconectar();
        activity.findViewById(R.id.buttonSalvar).performClick();
        assertEquals(activity.getString(R.string.algo_errado), Apoio.mensagem(activity));
        assertEquals(valor2, editText2.getText().toString());
    }

    @Test
    public void alteraAIdentificacaoDaSirene() {
        // The ids "120" and "4" go into the JSON as strings, giving
        // {"id_cliente":"120","id_sirene":"4"}.
        salvar(AlterarIdentificacaoSireneActivity.class, DispositivoService.CHARACTERISTIC_IDENTIFICACAO,
                R.id.editTextIdCliente, "120", R.id.editTextIdSirene, R.string.id_sirene, "4",
                "{\"id_cliente\":\"120\",\"id_sirene\":\"4\"}");
    }

    @Test
    public void alteraAIdentificacaoDoBotaoPS() {
        // Same walk-through as for the siren, with the second key being id_botao_ps instead of
        // id_sirene.
        salvar(AlterarIdentificacaoBotaoPSActivity.class, DispositivoService.CHARACTERISTIC_IDENTIFICACAO,
                R.id.editTextIdCliente, "120", R.id.editTextIdBotaoPS, R.string.id_botao_ps, "9",
                "{\"id_cliente\":\"120\",\"id_botao_ps\":\"9\"}");
    }

    @Test
    public void alteraARede() {
        // The network screen writes to its own characteristic, and its second field is checked
        // under the senha label.
        salvar(AlterarRedeActivity.class, DispositivoService.CHARACTERISTIC_ALTERAR_REDE,
                R.id.editTextSsid, "Portaria", R.id.editTextSenha, R.string.senha, "s3nh@",
                "{\"ssid\":\"Portaria\",\"senha\":\"s3nh@\"}");
    }
}
