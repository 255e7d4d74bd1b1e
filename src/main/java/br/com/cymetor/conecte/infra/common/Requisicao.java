/*
 * Builds JSON HTTP requests to the Conecte API and turns the replies into objects or exceptions.
 * post, put and get encode the path, open an HttpURLConnection with the configured timeouts and,
 * for POST and PUT, write the body serialised by Gson. The caller then passes the connection to
 * obter, which reads the reply, maps 400 and 401 to exceptions, and otherwise parses the JSON into
 * the requested type. atualizarUsuario uses this path to log in again with the stored credentials
 * and store the Aplicativo that comes back.
 */
package br.com.cymetor.conecte.infra.common;

import android.net.Uri;

import br.com.cymetor.conecte.infra.application.ConecteApplication;
import br.com.cymetor.conecte.infra.application.ConecteConfiguracao;
import br.com.cymetor.conecte.infra.exception.ConecteApiException;
import br.com.cymetor.conecte.infra.exception.ContractException;
import br.com.cymetor.conecte.infra.exception.UnauthorizedException;
import br.com.cymetor.conecte.infra.json.ConecteApiErro;
import br.com.cymetor.conecte.infra.json.ContractNotifications;
import br.com.cymetor.conecte.infra.json.Entrada;
import br.com.cymetor.conecte.infra.model.Aplicativo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Time;
import java.util.Date;

public class Requisicao {

	/**
	 * Characters that Uri.encode leaves unescaped, so slashes, query separators and percent signs
	 * in the path survive encoding.
	 */
	private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

	public static void atualizarUsuario() throws Exception {
		ConecteApplication.aplicativo = ConecteApplication.getDb().aplicativoDao().getAplicativo();
		// With no stored Aplicativo there are no credentials to log in with, so the method returns
		// and the static field stays null.
		if (ConecteApplication.aplicativo == null) {
			return;
		}
		Entrada entrada = new Entrada();
		entrada.setUsuario(ConecteApplication.aplicativo.getUsuario());
		entrada.setSenha(ConecteApplication.aplicativo.getSenha());
		ConecteApplication.aplicativo = obter(post(ConecteConfiguracao.getWebApiUrl(), "api/infraestrutura/login", entrada, 1), Aplicativo.class);
		// The id is forced to 1, so the stored row always uses the same key.
		ConecteApplication.aplicativo.setId(1);
		ConecteApplication.getDb().aplicativoDao().inserir(ConecteApplication.aplicativo);
	}

	public static HttpURLConnection post(String baseEnderecoRemoto, String uri, Object objeto, int tempoLimite) throws Exception {
		String encodedUri = Uri.encode(uri, ALLOWED_URI_CHARS);
		return withBody(baseEnderecoRemoto, encodedUri, "POST", objeto, tempoLimite);
	}

	public static HttpURLConnection put(String baseEnderecoRemoto, String uri, Object objeto, int tempoLimite) throws Exception {
		String encodedUri = Uri.encode(uri, ALLOWED_URI_CHARS);
		return withBody(baseEnderecoRemoto, encodedUri, "PUT", objeto, tempoLimite);
	}

	public static HttpURLConnection get(String baseEnderecoRemoto, String uri, int tempoLimite) throws Exception {
		String encodedUri = Uri.encode(uri, ALLOWED_URI_CHARS);
		return withoutBody(baseEnderecoRemoto, encodedUri, "GET", tempoLimite);
	}

	@SuppressWarnings("unchecked")
	public static <T> T obter(HttpURLConnection requisicao, Type type) throws Exception {
		BufferedReader br;
		String result = "";
		try {
			// getInputStream throws for error statuses such as 400, so the body is then read from
			// getErrorStream.
			br = new BufferedReader(new InputStreamReader(requisicao.getInputStream()));
		} catch (Exception ex) {
			br = new BufferedReader(new InputStreamReader(requisicao.getErrorStream()));
		}
		String line;
		while((line = br.readLine()) != null) {
			// Lines are joined without their separators; a JSON body parses the same, but newlines
			// are lost from a plain-text reply.
			result += line;
		}
		br.close();

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Date.class, new ToolKits.DateDeserializer());
		gsonBuilder.registerTypeAdapter(Time.class, new ToolKits.TimeDeserializer());
		Gson gson = gsonBuilder.create();

		// On 400 both error shapes are tried. A nonzero codigo gives ConecteApiException; failing
		// that, parsed notifications give ContractException; a body that fits neither throws a
		// plain Exception.
		if (requisicao.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
			ConecteApiErro erro = null;
			ContractNotifications notifications = null;
			try {
				erro = gson.fromJson(result, ConecteApiErro.class);
			} catch (Exception ignored) {}
			try {
				notifications = gson.fromJson(result, ContractNotifications.class);
			} catch (Exception ignored) {}
			if (erro != null && erro.getCodigo() != 0) {
				throw new ConecteApiException(erro.getCodigo());
			} else if (notifications != null) {
				throw new ContractException(notifications);
			}
			throw new Exception();
		} else if (requisicao.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			throw new UnauthorizedException();
		}

		// A String target gets the raw body without parsing; any other type goes through Gson with
		// the custom Date and Time deserializers.
		if (type == String.class) {
			return (T) result;
		} else {
			return gson.fromJson(result, type);
		}
	}

	private static HttpURLConnection connection(String url, String method) throws Exception {
		URL link = new URL(url);
		HttpURLConnection request = (HttpURLConnection) link.openConnection();
		request.setConnectTimeout(ConecteConfiguracao.getTimeout());
		request.setReadTimeout(ConecteConfiguracao.getTimeout());
		// Output starts off; withBody turns it on before writing, so GET sends no body.
		request.setDoOutput(false);
		request.setRequestMethod(method);
		request.setRequestProperty("Content-Type", "application/json");
		return request;
	}

	private static void writeBody(HttpURLConnection request, Object objeto) throws Exception {
		OutputStream os = new BufferedOutputStream(request.getOutputStream());
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
		String json = new Gson().toJson(objeto);
		writer.write(json);
		writer.flush();
		// Closing the writer ends the request body; the reply is read later when the caller calls
		// obter.
		writer.close();
		os.close();
	}

	private static HttpURLConnection withBody(String baseEnderecoRemoto, String uri, String method, Object objeto, int tempoLimite) throws Exception {
		HttpURLConnection request = connection(baseEnderecoRemoto + uri, method);
		request.setDoOutput(true);
		writeBody(request, objeto);
		return request;
	}

	private static HttpURLConnection withoutBody(String baseEnderecoRemoto, String uri, String method, int tempoLimite) throws Exception {
		return connection(baseEnderecoRemoto + uri, method);
	}
}
