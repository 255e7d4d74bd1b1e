/*
 * Lets the user send a new client identifier and siren identifier to one connected Bluetooth
 * device. onCreate builds the toolbar, drawer and the two input fields, and keeps the device
 * address passed in the launching intent. On save, validarCampos checks the fields; the address is
 * then looked up in DispositivoService.dispositivos, and the fields are serialized with Gson and
 * written to the identification characteristic of the device service. Menu selections go to
 * MainMenu, and back first closes an open drawer.
 */
package br.com.cymetor.conecte.infra.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.common.MainMenu;
import br.com.cymetor.conecte.infra.common.Util;
import br.com.cymetor.conecte.infra.model.AlterarIdentificacaoSirene;
import br.com.cymetor.conecte.infra.model.DispositivoBluetooth;
import br.com.cymetor.conecte.infra.service.DispositivoService;

import com.google.gson.Gson;

import java.text.MessageFormat;

public class AlterarIdentificacaoSireneActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private MainMenu mainMenu;
    private Util util;
    /**
     * Lookup key for DispositivoService.dispositivos, read from the "dispositivoAddress" extra in
     * onCreate; it is null when that extra is absent.
     */
    private String dispositivoAddress;
    private EditText editTextIdCliente;
    private EditText editTextIdSirene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups that follow depend on this layout already being set.
        setContentView(R.layout.activity_alterar_identificacao_sirene);
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        editTextIdCliente = findViewById(R.id.editTextIdCliente);
        editTextIdSirene = findViewById(R.id.editTextIdSirene);

        View mainView = findViewById(R.id.view);
        // Created ahead of the touch listener and MainMenu, which both take this util.
        util = new Util(this, mainView);

        ImageButton imageButtonVoltar = findViewById(R.id.imageButtonVoltar);
        // The inner class AlphaEffect is bound to this util instance.
        imageButtonVoltar.setOnTouchListener(util.new AlphaEffect());

        mainMenu = new MainMenu(util);
        mainMenu.init(navigationView);

        Intent intent = getIntent();

        dispositivoAddress = intent.getStringExtra("dispositivoAddress");
    }

    /**
     * Runs only once the write has been started, so a failed attempt keeps what the user typed.
     */
    private void limpar() {
        editTextIdSirene.setText("");
        editTextIdCliente.setText("");
    }

    /**
     * The client field is tested before the siren field, and the first empty one ends the check
     * with its own message. Only zero-length text counts as empty, so "  " passes. Each message
     * formats preencha_campo with the field's label as argument 0.
     */
    public boolean validarCampos() {
        if (editTextIdCliente.getText().toString().isEmpty()) {
            util.showMessageUi(MessageFormat.format(util.getResourceString(R.string.preencha_campo),
                    util.getResourceString(R.string.id_cliente)));
            return false;
        }

        if (editTextIdSirene.getText().toString().isEmpty()) {
            util.showMessageUi(MessageFormat.format(util.getResourceString(R.string.preencha_campo),
                    util.getResourceString(R.string.id_sirene)));
            return false;
        }

        return true;
    }

    /**
     * Steps run in order: validate, find the device, build the JSON, start the write, then clear
     * and report; each early return only shows a message and changes nothing else.
     */
    public void buttonSalvarOnClick(View view) {
        if (!validarCampos()) {
            return;
        }

        DispositivoBluetooth dispositivoBluetooth = DispositivoService.dispositivos.get(dispositivoAddress);
        // Null once the device has disconnected: nothing is sent and the fields are kept.
        if (dispositivoBluetooth == null) {
            util.showMessageUi(R.string.algo_errado);
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = dispositivoBluetooth.getCharacteristic(
                DispositivoService.SERVICE_DISPOSITIVO,
                DispositivoService.CHARACTERISTIC_IDENTIFICACAO);
        BluetoothGatt bluetoothGatt = dispositivoBluetooth.getGatt();

        Gson gson = new Gson();

        AlterarIdentificacaoSirene alterarIdentificacaoSirene = new AlterarIdentificacaoSirene();
        alterarIdentificacaoSirene.setId_cliente(editTextIdCliente.getText().toString());
        alterarIdentificacaoSirene.setId_sirene(editTextIdSirene.getText().toString());

        gattCharacteristic.setValue(gson.toJson(alterarIdentificacaoSirene));
        // The default write type requests an acknowledgement from the device.
        gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // This only starts the write; the device's answer is delivered later to the callback
        // registered with this gatt.
        // False means it was not started: nothing is sent and the fields are kept.
        if (!bluetoothGatt.writeCharacteristic(gattCharacteristic)) {
            util.showMessageUi(R.string.algo_errado);
            return;
        }

        limpar();

        // Shown as soon as the write is started, before the device answers.
        util.showMessageUi(R.string.salvo_com_sucesso);
    }

    public void buttonVoltarOnClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press; only when it is closed does super.onBackPressed
        // finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // MainMenu decides the result, which tells NavigationView whether to mark the item as
        // selected.
        return mainMenu.itemSelected(item);
    }
}
