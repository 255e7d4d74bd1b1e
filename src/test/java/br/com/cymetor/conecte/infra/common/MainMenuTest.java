/*
 * Checks the navigation drawer as it appears on AlterarRedeActivity. Its header names the stored
 * sign-in's client, or shows the nenhum text when none is stored. Its Sair and Início items start
 * EntrarActivity and DispositivoActivity. Items are chosen through the menu's
 * performIdentifierAction, and the started intent is read from Robolectric's shadow of the
 * activity.
 */
package br.com.cymetor.conecte.infra.common;

import static br.com.cymetor.conecte.infra.Apoio.armazenado;
import static br.com.cymetor.conecte.infra.Apoio.armazenar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.activity.AlterarRedeActivity;
import br.com.cymetor.conecte.infra.activity.DispositivoActivity;
import br.com.cymetor.conecte.infra.activity.EntrarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static AlterarRedeActivity abrir() {
        return Robolectric.buildActivity(AlterarRedeActivity.class).setup().get();
    }

    private static String cabecalho(AlterarRedeActivity activity) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The client text lives in the NavigationView's first header view, not in the activity's
        // own layout.
        return ((TextView) navigationView.getHeaderView(0).findViewById(R.id.textViewCliente)).getText().toString();
    }

    private static Intent escolher(AlterarRedeActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cabecalhoMostraODoClienteOuNenhum() throws Exception {
        AlterarRedeActivity activity = abrir();
        assertEquals(activity.getString(R.string.nenhum), cabecalho(activity));
        armazenar("instalador", "segredo", "Cliente Centro");
        // A fresh activity is opened after storing, so the header is read as set up with the
        // stored sign-in.
        assertEquals("Cliente Centro", cabecalho(abrir()));
    }

    @Test
    public void sairApagaAEntradaEAbreAEntrada() throws Exception {
        armazenar("instalador", "segredo", "Cliente Centro");
        Intent intent = escolher(abrir(), R.id.nav_sair);
        assertEquals(EntrarActivity.class.getName(), intent.getComponent().getClassName());
        // Sair both starts the sign-in screen and deletes the stored sign-in.
        assertNull(armazenado());
    }

    @Test
    public void inicioVoltaAosDispositivos() {
        // No sign-in is stored here, so Início reaches DispositivoActivity even without one.
        Intent intent = escolher(abrir(), R.id.nav_inicio);
        assertEquals(DispositivoActivity.class.getName(), intent.getComponent().getClassName());
    }
}
