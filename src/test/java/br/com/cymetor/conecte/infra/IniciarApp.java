package br.com.cymetor.conecte.infra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import br.com.cymetor.conecte.infra.stubs.WebApiStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as the README says (mvn test -Dtest=IniciarApp): the
 * manifest's launcher activity, with the Web API stand-in on 127.0.0.1 holding one account.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        WebApiStub api = new WebApiStub(new WebApiStub.Conta(1, "instalador", "conecte123", "Cliente Demonstração"));
        System.setProperty("conecte.webApiUrl", api.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity tela = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Web API stand-in em " + api.url() + "; tela exibida: " + tela.getClass().getSimpleName());
        } finally {
            api.parar();
        }
    }
}
