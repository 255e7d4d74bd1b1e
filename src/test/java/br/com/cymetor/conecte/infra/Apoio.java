package br.com.cymetor.conecte.infra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.cymetor.conecte.infra.activity.DispositivoActivity;
import br.com.cymetor.conecte.infra.application.ConecteApplication;
import br.com.cymetor.conecte.infra.model.Aplicativo;
import br.com.cymetor.conecte.infra.service.DispositivoService;
import br.com.cymetor.conecte.infra.stubs.DispositivoStub;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests. */
public final class Apoio {

    private static int enderecos;

    /** Runs the main looper until the condition holds, for what the app does on worker threads. */
    public static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("tempo esgotado");
    }

    /** Text of the newest Snackbar shown on the activity, or null. */
    public static String mensagem(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            TextView texto = content.getChildAt(i).findViewById(android.support.design.R.id.snackbar_text);
            if (texto != null) {
                return texto.getText().toString();
            }
        }
        return null;
    }

    public static String esperarMensagem(Activity activity) throws InterruptedException {
        esperar(() -> mensagem(activity) != null);
        return mensagem(activity);
    }

    /** Room refuses the main thread, as on a phone. */
    public static <T> T foraDaPrincipal(Callable<T> tarefa) {
        FutureTask<T> futuro = new FutureTask<>(tarefa);
        new Thread(futuro).start();
        try {
            return futuro.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Aplicativo armazenado() {
        return foraDaPrincipal(() -> ConecteApplication.getDb().aplicativoDao().getAplicativo());
    }

    public static void armazenar(String usuario, String senha, String descricao) {
        Aplicativo aplicativo = new Aplicativo();
        aplicativo.setId(1);
        aplicativo.setUsuario(usuario);
        aplicativo.setSenha(senha);
        aplicativo.setDescricao(descricao);
        foraDaPrincipal(() -> {
            ConecteApplication.getDb().aplicativoDao().inserir(aplicativo);
            return null;
        });
    }

    /** The device list running its scan, as after sign-in, with the host's part done. */
    public static DispositivoActivity iniciarBusca() {
        DispositivoService.dispositivos.clear();
        DispositivoStub.hospedar();
        DispositivoActivity activity = Robolectric.buildActivity(DispositivoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A device in range of the scan; each has its own address, as the service's maps outlive a test. */
    public static DispositivoStub noAlcance(String nome, int tipo, boolean conectado, boolean servicoDoApp) {
        DispositivoStub dispositivo = new DispositivoStub(String.format("02:00:00:00:00:%02X", ++enderecos),
                nome, tipo, conectado, servicoDoApp);
        dispositivo.entrarNoAlcance();
        return dispositivo;
    }
}
