/*
 * Runs a bound Android service that scans for Bluetooth LE devices, connects to each new address
 * it sees, and keeps the latest JSON status each device sends. A scan result opens a GATT
 * connection. The connection callback then requests a larger MTU, the MTU callback starts service
 * discovery, and discovery subscribes to notifications on the information characteristic. Each
 * notification is parsed into DispositivoInformacao and stored in the static dispositivos map
 * keyed by device address, together with its open gatt. Clients must call initialize after
 * binding, because it sets the context and adapter that scanning and connecting rely on.
 */
package br.com.cymetor.conecte.infra.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import br.com.cymetor.conecte.infra.model.DispositivoBluetooth;
import br.com.cymetor.conecte.infra.model.DispositivoInformacao;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DispositivoService extends Service{

    /**
     * Of these UUIDs, only the service and information UUIDs are matched in this class, in their
     * string form.
     */
    public static String SERVICE_DISPOSITIVO = "13614c69-e340-4000-8785-15ed12903242";
    public static String CHARACTERISTIC_IDENTIFICACAO = "3a195216-3d38-47a2-a048-d03686004fa8";
    public static String CHARACTERISTIC_INFORMACOES = "d67c6a65-d630-47a5-85d9-e72092dc6bc4";
    public static String CHARACTERISTIC_ALTERAR_REDE = "17c0c2dc-eb0f-41f4-9490-b6f37bb441b8";
    /**
     * This is the standard Client Characteristic Configuration Descriptor (0x2902). Writing to it
     * turns on notifications at the peripheral.
     */
    private static final UUID DESCRIPTOR_CONFIGURACAO = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    //AUTOMACAO_BOTAO
    public static int BOTAO_PS = 1;
    public static int SIRENE = 0;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Null until initialize runs, and scanLeDevice returns early while it is null, so onDestroy
     * before initialize only clears the maps.
     */
    public static BluetoothAdapter mBluetoothAdapter;

    // Scan results arrive on the main thread and GATT callbacks on binder threads.
    private static Map<String, BluetoothDevice> dispositivosDescobertos = new ConcurrentHashMap<>();
    /**
     * Holds only devices that have sent at least one parseable notification, keyed by MAC address.
     * dispositivosDescobertos instead holds every address a connection was opened to.
     */
    public static Map<String, DispositivoBluetooth> dispositivos = new ConcurrentHashMap<>();

    /**
     * Context passed to connectGatt inside the scan callback, where this refers to the callback
     * object. It is set by initialize before scanning starts.
     */
    private DispositivoService dispositivoService;

    @Override
    public void onDestroy() {
        // Scanning stops first, so no new connections open while the stored gatts are closed and
        // the maps cleared.
        scanLeDevice(false);
        for (DispositivoBluetooth dispositivo : dispositivos.values()) {
            dispositivo.getGatt().close();
        }
        dispositivos.clear();
        dispositivosDescobertos.clear();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Lets clients in the same process reach the service instance directly once bound.
     */
    public class LocalBinder extends Binder {
        public DispositivoService getService() {
            return DispositivoService.this;
        }
    }

    private ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            //Identifico o dispositivo
            BluetoothDevice device = result.getDevice();

            //Verifica se dispositivo coletado já não está na lista de dispositivos descobertos
            if (!dispositivosDescobertos.containsKey(device.getAddress())) {
                //Gerar conexão
                device.connectGatt(dispositivoService, false, mGattCallback); //sem auto connect; mGattCallback recebe os eventos da conexão

                // Recording the address stops repeated advertisements from one device opening more
                // connections. The entry is removed on disconnect, so a later scan can connect
                // again.
                dispositivosDescobertos.put(device.getAddress(), device);
            }
        }
    };

    /**
     * Must be called once bound. It always returns true, even with no adapter, since scanLeDevice
     * then silently does nothing.
     */
    public boolean initialize() {
        dispositivoService = this;
        mBluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        scanLeDevice(true);
        return true;
    }

    public void scanLeDevice(boolean ativar) {
        if (mBluetoothAdapter == null) {
            return;
        }

        BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

        // The scanner is null when Bluetooth is turned off, and then neither starting nor stopping
        // has any effect.
        if(bluetoothLeScanner == null) {
            return;
        }

        if(ativar) {
            // stopScan is given the same mLeScanCallback instance, which is how the platform knows
            // which scan to stop.
            bluetoothLeScanner.startScan(mLeScanCallback);
        } else {
            bluetoothLeScanner.stopScan(mLeScanCallback);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery waits for onMtuChanged, so the chain continues only after the MTU
                // exchange. An MTU of 80 allows more bytes per notification than the default of
                // 23.
                gatt.requestMtu(80);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing releases the client connection, and removing both entries lets the next
                // advertisement from this address open a fresh connection.
                gatt.close();
                dispositivosDescobertos.remove(gatt.getDevice().getAddress());
                dispositivos.remove(gatt.getDevice().getAddress());
            }
        }

        // Discovery runs whatever the status, so a refused MTU request still continues the chain.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            //Procura serviços disponibilizados em GATT dispositivo BLE
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            //Serviço de Monitoramento dentro do GATT emitido pelo dispositivo BLE
            BluetoothGattCharacteristic characteristic = DispositivoBluetooth.getCharacteristic(gatt, SERVICE_DISPOSITIVO, CHARACTERISTIC_INFORMACOES);

            //Caso não tenha Serviço de Monitoramento
            if (characteristic == null) {
                //Desconecta Gatt
                gatt.close();
                return;
            }

            for(BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                // Only the configuration descriptor takes ENABLE_NOTIFICATION_VALUE; a gatt runs
                // one write at a time.
                if (!descriptor.getUuid().equals(DESCRIPTOR_CONFIGURACAO)) {
                    continue;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }

            // Enables local delivery to onCharacteristicChanged. The descriptor write above asks
            // the device to send the notifications.
            gatt.setCharacteristicNotification(characteristic, true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only the information characteristic is handled, and notifications from any other
            // characteristic are dropped.
            if(characteristic.getUuid().equals(UUID.fromString(CHARACTERISTIC_INFORMACOES))) {
                //Salvar o valor retornado na classe DispositivoInformacao
                String json = characteristic.getStringValue(0);
                DispositivoInformacao dispositivoInformacao;
                try {
                    // getStringValue(0) takes the whole value from offset 0, so each notification
                    // must carry a complete JSON object to parse.
                    dispositivoInformacao = new Gson().fromJson(json, DispositivoInformacao.class);
                } catch (JsonParseException e) {
                    dispositivoInformacao = null;
                }
                // A malformed or empty notification is ignored; the device keeps what it last sent.
                if (dispositivoInformacao == null) {
                    return;
                }

                //Salvar o Dispositivo Conectado
                if(!dispositivos.containsKey(gatt.getDevice().getAddress())) {
                    // The first valid notification creates the entry and stores the gatt, which
                    // onDestroy later closes.
                    DispositivoBluetooth dispositivo = new DispositivoBluetooth();
                    dispositivo.setDevice(gatt.getDevice());
                    dispositivo.setDispositivoInformacao(dispositivoInformacao);
                    dispositivo.setGatt(gatt);
                    dispositivos.put(gatt.getDevice().getAddress(), dispositivo);
                } else {
                    //Atualiza as informações do dispositivo
                    DispositivoBluetooth dispositivo = dispositivos.get(gatt.getDevice().getAddress());
                    // Later notifications replace only the information, and the device and gatt
                    // stay as first stored.
                    dispositivo.setDispositivoInformacao(dispositivoInformacao);
                }
            }
        }
    };
}
