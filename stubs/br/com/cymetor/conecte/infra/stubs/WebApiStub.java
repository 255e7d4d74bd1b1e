/*
 * Stand-in for the company's Web API (a sign-in service: plain stand-in, not the real server).
 * It answers only the sign-in the app makes, POST <base>/api/infraestrutura/login, on the JDK's
 * HttpServer bound to 127.0.0.1 on a free port, and checks the posted usuario and senha against
 * the accounts it is given. Point the app at it with the system property conecte.webApiUrl.
 */
package br.com.cymetor.conecte.infra.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebApiStub {

    /** One account: what the sign-in answers with, as the app's Aplicativo JSON. */
    public static class Conta {
        final int id;
        final String usuario;
        final String senha;
        final String descricao;

        public Conta(int id, String usuario, String senha, String descricao) {
            this.id = id;
            this.usuario = usuario;
            this.senha = senha;
            this.descricao = descricao;
        }
    }

    /** EErros.ENTRADA_INCORRETA on the app's side. */
    private static final int ENTRADA_INCORRETA = 1;

    private final Map<String, Conta> contas = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public WebApiStub(Conta... contas) throws IOException {
        for (Conta conta : contas) {
            alterar(conta);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/infraestrutura/login", this::entrar);
        server.start();
    }

    /** Adds the account, or replaces the one with the same usuario while the server runs. */
    public void alterar(Conta conta) {
        contas.put(conta.usuario, conta);
    }

    /** The base address the app's Requisicao puts its paths after. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void parar() {
        server.stop(0);
    }

    private void entrar(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            responder(exchange, 405, "");
            return;
        }
        JsonObject entrada = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                JsonObject.class);
        Conta conta = entrada == null || !entrada.has("usuario") ? null : contas.get(entrada.get("usuario").getAsString());
        if (conta != null && entrada.has("senha") && conta.senha.equals(entrada.get("senha").getAsString())) {
            responder(exchange, 200, gson.toJson(conta));
        } else {
            responder(exchange, 400, "{\"codigo\":" + ENTRADA_INCORRETA + "}");
        }
    }

    private static void responder(HttpExchange exchange, int status, String corpo) throws IOException {
        byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
