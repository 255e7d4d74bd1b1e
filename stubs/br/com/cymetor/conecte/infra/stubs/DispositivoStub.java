/*
 * Stand-in for one of the company's Bluetooth LE devices (a siren or a panic button; a device:
 * not rebuilt), acting on Robolectric's Bluetooth shadows. It comes into range of the app's scan,
 * answers the connection with the app's GATT service, sends its information as JSON on the
 * information characteristic, can disconnect, and hands back what the app wrote to it.
 * hospedar() does the host's part: Robolectric creates DispositivoService for bindService, and
 * the location permission is granted.
 */
package br.com.cymetor.conecte.infra.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;

import br.com.cymetor.conecte.infra.service.DispositivoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DispositivoStub {

    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A user-description descriptor, which the information characteristic carries before CCC. */
    public static final UUID DESCRICAO = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final BluetoothGattService servico;
    private final BluetoothGattCharacteristic informacoes;
    private final int tipo;
    private boolean conectado;
    private BluetoothGatt gatt;

    /**
     * servicoDoApp false: a device that serves some other GATT service instead of the app's.
     */
    public DispositivoStub(String address, String nome, int tipo, boolean conectado, boolean servicoDoApp) {
        this.tipo = tipo;
        this.conectado = conectado;
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(nome);
        servico = new BluetoothGattService(servicoDoApp ? UUID.fromString(DispositivoService.SERVICE_DISPOSITIVO)
                : UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        informacoes = caracteristica(DispositivoService.CHARACTERISTIC_INFORMACOES,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        informacoes.addDescriptor(new BluetoothGattDescriptor(DESCRICAO, BluetoothGattDescriptor.PERMISSION_READ));
        informacoes.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        caracteristica(DispositivoService.CHARACTERISTIC_IDENTIFICACAO, BluetoothGattCharacteristic.PROPERTY_WRITE);
        caracteristica(DispositivoService.CHARACTERISTIC_ALTERAR_REDE, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic caracteristica(String uuid, int propriedade) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                propriedade, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        servico.addCharacteristic(characteristic);
        return characteristic;
    }

    /** The host's part: DispositivoService for bindService and the location permission. */
    public static DispositivoService hospedar() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DispositivoService service = Robolectric.setupService(DispositivoService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DispositivoService.class),
                service.onBind(null));
        return service;
    }

    /**
     * Comes into range of the scan the app is running; when the app connects, answers it and
     * sends its information once the app has subscribed.
     */
    public void entrarNoAlcance() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ScanResult result = new ScanResult(device, null, -50, System.nanoTime());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) {
            return;
        }
        gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).addDiscoverableService(servico);
        shadowOf(gatt).allowCharacteristicNotification(informacoes);
        shadowOf(gatt).notifyConnection(device.getAddress());
        enviarInformacoes();
    }

    /**
     * Sends {"tipo":…,"conectado":…} as a notification, as the device does on every change, once
     * the app has written ENABLE_NOTIFICATION_VALUE to its CCC descriptor.
     */
    private void enviarInformacoes() {
        if (!Arrays.equals(informacoes.getDescriptor(CCC).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        informacoes.setValue("{\"tipo\":" + tipo + ",\"conectado\":" + conectado + "}");
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, informacoes);
    }

    public String endereco() {
        return device.getAddress();
    }

    public void setConectado(boolean conectado) {
        this.conectado = conectado;
        enviarInformacoes();
    }

    public void desconectar() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    public boolean fechado() {
        return gatt != null && shadowOf(gatt).isClosed();
    }

    /**
     * What the app last wrote to the characteristic with that UUID, or null when its last write
     * went elsewhere or none was made.
     */
    public String escrito(String uuid) {
        byte[] valor = servico.getCharacteristic(UUID.fromString(uuid)).getValue();
        byte[] ultimo = gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
        return valor != null && Arrays.equals(valor, ultimo) ? new String(valor, StandardCharsets.UTF_8) : null;
    }
}
