/*
 * Checks how Requisicao turns error answers into exceptions and how Excecao.tratar turns those
 * exceptions into messages. The answers come from an HttpServer on the loopback address that
 * replies with a fixed status and body. Each chamar call starts that server on a free port, posts
 * an empty Entrada to the login path and parses the reply as Aplicativo. It stops the server
 * whether or not the call throws.
 */
package br.com.cymetor.conecte.infra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.activity.EntrarActivity;
import br.com.cymetor.conecte.infra.exception.ConecteApiException;
import br.com.cymetor.conecte.infra.exception.ContractException;
import br.com.cymetor.conecte.infra.exception.UnauthorizedException;
import br.com.cymetor.conecte.infra.json.Entrada;
import br.com.cymetor.conecte.infra.model.Aplicativo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Answers the stand-in never gives, from a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RequisicaoTest {

    private static void chamar(int status, String corpo) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when
        // building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
            // The length is the body's UTF-8 byte count, not its character count, since a body
            // holds non-ASCII text such as "inválido".
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        try {
            // Every status used below makes this call throw, so its parsed result is never used.
            Requisicao.obter(Requisicao.post("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    "api/infraestrutura/login", new Entrada(), 1000), Aplicativo.class);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void errosDaApiViramExcecoesEMensagens() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        Util util = new Util(activity, activity.findViewById(R.id.view));

        ContractException contrato = assertThrows(ContractException.class,
                () -> chamar(400, "{\"notifications\":[{\"message\":\"CNPJ inválido\"},{\"message\":\"outra\"}]}"));
        // With several notifications, only the first message is shown.
        assertEquals("CNPJ inválido", Excecao.tratar(util, contrato));

        ConecteApiException api = assertThrows(ConecteApiException.class, () -> chamar(400, "{\"codigo\":3}"));
        // A 400 whose body has codigo 3 becomes a ConecteApiException and yields the
        // nao_autorizado message.
        assertEquals(activity.getString(R.string.nao_autorizado), Excecao.tratar(util, api));

        ContractException semNotificacoes = assertThrows(ContractException.class, () -> chamar(400, "{}"));
        // A contract error with no notifications falls back to the generic algo_errado message.
        assertEquals(activity.getString(R.string.algo_errado), Excecao.tratar(util, semNotificacoes));

        // A 401 with an empty JSON object raises UnauthorizedException rather than
        // ContractException.
        assertThrows(UnauthorizedException.class, () -> chamar(401, "{}"));
    }
}
