package br.com.cymetor.conecte.infra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.cymetor.conecte.infra.application.ConecteApplication;
import br.com.cymetor.conecte.infra.model.Aplicativo;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Shared steps of the tests. */
public final class Apoio {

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
}
