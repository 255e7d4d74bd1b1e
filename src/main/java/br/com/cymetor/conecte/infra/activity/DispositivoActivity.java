/*
 * Sets up the toolbar, the navigation drawer with its menu, and a RecyclerView fed by a
 * DispositivoAdapter built on this activity. It then binds DispositivoService, either at once when
 * the location permission is already held or later from the permission answer, and the service is
 * initialized when its binder arrives. A worker thread refreshes the stored login at the same
 * time, and any error is shown through Excecao. onResume starts the periodic redraw and onPause
 * stops it. onDestroy unbinds only if the bind call was accepted.
 */
package br.com.cymetor.conecte.infra.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.adapter.DispositivoAdapter;
import br.com.cymetor.conecte.infra.common.Excecao;
import br.com.cymetor.conecte.infra.common.MainMenu;
import br.com.cymetor.conecte.infra.common.Requisicao;
import br.com.cymetor.conecte.infra.common.Util;
import br.com.cymetor.conecte.infra.service.DispositivoService;

/**
 * Home screen: the devices that DispositivoService found. The service has no callback, so the
 * list is redrawn every second while the screen is visible.
 */
public class DispositivoActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code that onRequestPermissionsResult matches to tell this permission answer from any
     * other.
     */
    private static final int REQUEST_LOCALIZACAO = 1;
    /**
     * Delay in milliseconds, the unit Handler.postDelayed takes, so the list is redrawn about once
     * a second.
     */
    private static final int INTERVALO_ATUALIZACAO = 1000;

    private MainMenu mainMenu;
    private Util util;
    private DispositivoAdapter dispositivoAdapter;
    /**
     * Holds the result of bindService. onDestroy unbinds only when it is true, because unbinding a
     * connection that was never bound throws IllegalArgumentException.
     */
    private boolean servicoVinculado;
    /**
     * The no-argument Handler takes the looper of the thread that builds the activity, which is
     * the main thread, so atualizarLista touches the adapter on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * Reposts itself at the end of each run, so the single post in onResume keeps a loop going
     * until onPause removes it.
     */
    private final Runnable atualizarLista = new Runnable() {
        @Override
        public void run() {
            // Rebinds every row, so each row shows whatever state the device list holds at that
            // moment.
            dispositivoAdapter.notifyDataSetChanged();
            handler.postDelayed(this, INTERVALO_ATUALIZACAO);
        }
    };

    /**
     * The service is initialized here and not at bindService, because its instance can be reached
     * only once the binder arrives.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((DispositivoService.LocalBinder) service).getService().initialize();
        }

        // There is nothing to release, since no reference to the service is kept.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispositivo);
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

        View mainView = findViewById(R.id.view);
        util = new Util(this, mainView);

        mainMenu = new MainMenu(util);
        mainMenu.init(navigationView);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewDispositivos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dispositivoAdapter = new DispositivoAdapter(this);
        recyclerView.setAdapter(dispositivoAdapter);

        // Scanning for BLE devices needs the location permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the binding waits for onRequestPermissionsResult.
            vincularServico();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCALIZACAO);
        }

        // A refused stored login (API code 1) signs out and returns to sign-in in Excecao.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on this worker thread and not the UI thread because it is a request to
                    // the Web API. DispositivoActivityTest shows a refusal clearing the stored
                    // login and starting EntrarActivity.
                    Requisicao.atualizarUsuario();
                } catch (Exception e) {
                    util.showMessageUi(Excecao.tratar(util, e));
                }
            }
        }).start();
    }

    private void vincularServico() {
        // BIND_AUTO_CREATE creates the service if it is not running. A false result leaves
        // servicoVinculado false.
        servicoVinculado = bindService(new Intent(this, DispositivoService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check. If
        // the user refuses, the service is not bound from this screen.
        if (requestCode == REQUEST_LOCALIZACAO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            vincularServico();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted with no delay, so the first redraw comes at once and then repeats every
        // INTERVALO_ATUALIZACAO.
        handler.post(atualizarLista);
    }

    @Override
    protected void onPause() {
        // Stops the redraw loop while the screen is hidden. onResume starts it again.
        handler.removeCallbacks(atualizarLista);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (servicoVinculado) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return mainMenu.itemSelected(item);
    }
}
