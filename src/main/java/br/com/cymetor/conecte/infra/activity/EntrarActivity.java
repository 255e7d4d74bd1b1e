/*
 * Shows the user and password fields, but when Util already has a stored login it opens the device
 * list straight away and finishes. The button checks that both fields are filled, then posts them
 * to api/infraestrutura/login on a worker thread while a progress dialog is shown. The answer is
 * stored in Room, kept in ConecteApplication.aplicativo, and the device list opens on the UI
 * thread. A failure goes to Excecao for its message, and the dialog is hidden in both cases.
 */
package br.com.cymetor.conecte.infra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.application.ConecteApplication;
import br.com.cymetor.conecte.infra.application.ConecteConfiguracao;
import br.com.cymetor.conecte.infra.common.DialogProgress;
import br.com.cymetor.conecte.infra.common.Excecao;
import br.com.cymetor.conecte.infra.common.Requisicao;
import br.com.cymetor.conecte.infra.common.Util;
import br.com.cymetor.conecte.infra.json.Entrada;
import br.com.cymetor.conecte.infra.model.Aplicativo;

import java.text.MessageFormat;

/**
 * Sign-in screen, the launcher. A login already stored skips it and opens the device list.
 */
public class EntrarActivity extends AppCompatActivity {

    private Util util;
    private EditText editTextUsuario;
    private EditText editTextSenha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrar);

        editTextUsuario = findViewById(R.id.editTextUsuario);
        editTextSenha = findViewById(R.id.editTextSenha);

        View mainView = findViewById(R.id.view);
        util = new Util(this, mainView);

        // A non-null login skips the form entirely.
        if (util.getAplicativo() != null) {
            abrirDispositivos();
        }
    }

    private void abrirDispositivos() {
        startActivity(new Intent(this, DispositivoActivity.class));
        // Finishing removes sign-in from the back stack, so Back from the device list does not
        // return here.
        finish();
    }

    /**
     * Only zero length fails. Usuario is checked first, and only the first empty field is
     * reported.
     */
    public boolean validarCampos() {
        if (editTextUsuario.getText().toString().isEmpty()) {
            util.showMessageUi(MessageFormat.format(util.getResourceString(R.string.preencha_campo),
                    util.getResourceString(R.string.usuario)));
            return false;
        }

        if (editTextSenha.getText().toString().isEmpty()) {
            util.showMessageUi(MessageFormat.format(util.getResourceString(R.string.preencha_campo),
                    util.getResourceString(R.string.senha)));
            return false;
        }

        return true;
    }

    /**
     * Posts the typed login on a worker thread; the answer is stored as row 1 and the device list
     * opens.
     */
    public void buttonEntrarOnClick(View view) {
        if (!validarCampos()) {
            return;
        }

        final Entrada entrada = new Entrada();
        entrada.setUsuario(editTextUsuario.getText().toString());
        entrada.setSenha(editTextSenha.getText().toString());

        final DialogProgress dialogProgress = new DialogProgress(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Aplicativo aplicativo = Requisicao.obter(Requisicao.post(ConecteConfiguracao.getWebApiUrl(),
                            "api/infraestrutura/login", entrada, ConecteConfiguracao.getTimeout()), Aplicativo.class);
                    // Uses the fixed key 1, the same one Apoio.armazenar uses for a stored login.
                    // The key given by the server is not kept.
                    aplicativo.setId(1);
                    ConecteApplication.getDb().aplicativoDao().inserir(aplicativo);
                    // Keeps the login in memory so it can be read without another database query.
                    ConecteApplication.aplicativo = aplicativo;
                    // Activities must be started on the UI thread, not from this worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            abrirDispositivos();
                        }
                    });
                } catch (Exception e) {
                    // Covers a failed request as well as a failed database insert, and no screen
                    // change happens in either case.
                    util.showMessageUi(Excecao.tratar(util, e));
                } finally {
                    // Runs on success and on failure, so the dialog never stays up.
                    util.esconderDialogo(dialogProgress);
                }
            }
        });
        dialogProgress.setThread(thread);
        util.mostrarDialogo(R.string.entrando, dialogProgress, false);
        // The thread starts only after the dialog is shown, so the dialog is already up when the
        // request finishes and asks to hide it.
        thread.start();
    }
}
