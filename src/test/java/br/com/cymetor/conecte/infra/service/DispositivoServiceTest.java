/*
 * Checks how DispositivoService tracks nearby Bluetooth LE devices in its static dispositivos map,
 * keyed by device address. The devices are DispositivoStub objects answering on Robolectric's
 * Bluetooth shadows. Devices found by the scan are added with the tipo and conectado values sent
 * on the information characteristic, updated by later notifications and removed on disconnection.
 * Destroying the service closes the connection, empties the map and unregisters the scan. A device
 * lacking the app's GATT service is closed and not added.
 */
package br.com.cymetor.conecte.infra.service;

import static br.com.cymetor.conecte.infra.Apoio.noAlcance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.activity.DispositivoActivity;
import br.com.cymetor.conecte.infra.model.DispositivoBluetooth;
import br.com.cymetor.conecte.infra.model.DispositivoInformacao;
import br.com.cymetor.conecte.infra.stubs.DispositivoStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispositivoServiceTest {

    private static DispositivoInformacao informacao(DispositivoStub dispositivo) {
        // Throws NullPointerException if the address is not in the map, so it is used only for
        // devices expected to be present.
        return DispositivoService.dispositivos.get(dispositivo.endereco()).getDispositivoInformacao();
    }

    @Test
    public void descobreAtualizaERemoveOsDispositivos() {
        // The scan has to be running first, because a device coming into range only reaches the
        // scan callbacks registered at that moment.
        Apoio.iniciarBusca();
        DispositivoStub sirene = noAlcance("Sirene Portaria", DispositivoService.SIRENE, true, true);
        DispositivoStub botao = noAlcance("Botão Recepção", DispositivoService.BOTAO_PS, false, true);

        // Both devices are kept, whatever their conectado value.
        assertEquals(2, DispositivoService.dispositivos.size());
        assertEquals(DispositivoService.SIRENE, informacao(sirene).getTipo());
        assertTrue(informacao(sirene).isConectado());
        assertEquals(DispositivoService.BOTAO_PS, informacao(botao).getTipo());
        assertFalse(informacao(botao).isConectado());

        // setConectado sends a fresh notification, which the service applies to the existing
        // entry.
        botao.setConectado(true);
        assertTrue(informacao(botao).isConectado());

        // Only the configuration descriptor is written; a malformed or empty notification is ignored.
        BluetoothGatt gatt = DispositivoService.dispositivos.get(botao.endereco()).getGatt();
        BluetoothGattCharacteristic informacoes = DispositivoBluetooth.getCharacteristic(gatt,
                DispositivoService.SERVICE_DISPOSITIVO, DispositivoService.CHARACTERISTIC_INFORMACOES);
        assertNull(informacoes.getDescriptor(DispositivoStub.DESCRICAO).getValue());
        // A truncated JSON and an empty string are each delivered, and each must leave conectado
        // true, the value from the last valid notification.
        for (String valor : new String[]{"{\"tipo\":1,\"conec", ""}) {
            informacoes.setValue(valor);
            // Calls the service's GATT callback directly, as a notification from the device would.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, informacoes);
            assertTrue(informacao(botao).isConectado());
        }

        sirene.desconectar();
        // Disconnecting one device removes only its own entry.
        assertFalse(DispositivoService.dispositivos.containsKey(sirene.endereco()));
        assertTrue(DispositivoService.dispositivos.containsKey(botao.endereco()));
    }

    @Test
    public void aoSerDestruidoParaABuscaEFechaAsConexoes() {
        // The map is static, so it is emptied first to leave only this test's device in it.
        DispositivoService.dispositivos.clear();
        // hospedar grants the location permission and registers this service for bindService
        // before the activity is set up, so DispositivoActivity binds to this instance.
        DispositivoService service = DispositivoStub.hospedar();
        Robolectric.buildActivity(DispositivoActivity.class).setup();
        DispositivoStub sirene = noAlcance("Sirene Portaria", DispositivoService.SIRENE, true, true);

        // onDestroy is called directly rather than through an activity's lifecycle.
        service.onDestroy();
        assertTrue(sirene.fechado());
        assertTrue(DispositivoService.dispositivos.isEmpty());
        // An empty list of scan callbacks on the shadow scanner shows that the scan was stopped.
        assertTrue(shadowOf(((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void dispositivoSemOServicoDoAppEhFechado() {
        Apoio.iniciarBusca();
        // The last argument, false, gives the device a random service UUID in place of the app's.
        DispositivoStub outro = noAlcance("Outro", DispositivoService.SIRENE, true, false);
        assertTrue(outro.fechado());
        assertTrue(DispositivoService.dispositivos.isEmpty());
    }
}
