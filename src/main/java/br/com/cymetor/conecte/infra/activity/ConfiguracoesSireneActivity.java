/*
 * Shows the settings screen for one device, whose address arrives in the starting intent's
 * "dispositivoAddress" extra, and forwards that address to the change screen a button opens.
 * onCreate sets up the toolbar, the navigation drawer and the shared Util and MainMenu helpers.
 * The button handlers all go through abrir, and telaIdentificacao is the hook that lets a subclass
 * swap in its own identification screen. Back closes an open drawer before it leaves the screen.
 */
package br.com.cymetor.conecte.infra.activity;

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
import android.widget.ImageButton;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.common.MainMenu;
import br.com.cymetor.conecte.infra.common.Util;

/**
 * Settings of one siren, held in DispositivoService.dispositivos: opens the screens that change its
 * identification or its network. ConfiguracoesBotaoPS is the same screen for a panic button.
 */
public class ConfiguracoesSireneActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private MainMenu mainMenu;
    private Util util;
    private String dispositivoAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracoes);
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Called after the listener is added so the toolbar's drawer icon starts out matching the
        // drawer's current state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View mainView = findViewById(R.id.view);
        // Util must exist before the back button's touch listener and MainMenu are created below,
        // since both are built from it.
        util = new Util(this, mainView);

        ImageButton imageButtonVoltar = findViewById(R.id.imageButtonVoltar);
        imageButtonVoltar.setOnTouchListener(util.new AlphaEffect());

        mainMenu = new MainMenu(util);
        mainMenu.init(navigationView);

        // Handed on to the change screens, which look the device up by it.
        dispositivoAddress = getIntent().getStringExtra("dispositivoAddress");
    }

    /**
     * Both change buttons come through here, so each screen they open gets the same address extra
     * this screen received, null included.
     */
    private void abrir(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("dispositivoAddress", dispositivoAddress);
        startActivity(intent);
    }

    /**
     * The screen that changes this device's identification; ConfiguracoesBotaoPS names its own.
     */
    protected Class<?> telaIdentificacao() {
        return AlterarIdentificacaoSireneActivity.class;
    }

    public void buttonAlterarIdentificacaoOnClick(View view) {
        abrir(telaIdentificacao());
    }

    public void buttonAlterarRedeOnClick(View view) {
        abrir(AlterarRedeActivity.class);
    }

    public void buttonVoltarOnClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer open, Back only closes it; a second Back then finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // MainMenu decides the outcome; the boolean it returns tells NavigationView whether to
        // show the item as selected.
        return mainMenu.itemSelected(item);
    }
}
