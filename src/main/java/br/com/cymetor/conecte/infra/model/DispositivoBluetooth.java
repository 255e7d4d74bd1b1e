/*
 * Bundles a Bluetooth device, its DispositivoInformacao and its GATT connection, and finds a GATT
 * characteristic from service and characteristic UUID strings. The instance lookup passes the
 * stored gatt to the static one, so setGatt must be called first. Services must also already be
 * discovered, or getServices lists nothing to match.
 */
package br.com.cymetor.conecte.infra.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class DispositivoBluetooth {

    private BluetoothDevice device;

    private DispositivoInformacao dispositivoInformacao;

    private BluetoothGatt gatt;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public DispositivoInformacao getDispositivoInformacao() {
        return dispositivoInformacao;
    }

    public void setDispositivoInformacao(DispositivoInformacao dispositivoInformacao) {
        this.dispositivoInformacao = dispositivoInformacao;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public BluetoothGattCharacteristic getCharacteristic(String uuidServico, String uuidCaracteristica) {
        return getCharacteristic(gatt, uuidServico, uuidCaracteristica);
    }

    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, String uuidServico, String uuidCaracteristica) {

        for (BluetoothGattService bluetoothGattService : gatt.getServices()) {

            // UUID.fromString throws IllegalArgumentException for a malformed string, and the
            // service UUID is parsed again on every pass.
            if (bluetoothGattService.getUuid().equals(UUID.fromString(uuidServico))){

                // Returns the first matching service's result even when it is null, without
                // checking later services that share the UUID.
                return bluetoothGattService.getCharacteristic(UUID.fromString(uuidCaracteristica));

            }
        }

        // Reached when no service matches the given UUID.
        return null;
    }

}
