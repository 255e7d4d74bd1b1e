/*
 * Turns an exception from a request into a message string taken from the app resources. Server API
 * error codes and contract notifications are checked first, then network failures, then an
 * unauthorized reply; anything else gives the generic algo_errado text. An ENTRADA_INCORRETA code
 * also deletes the stored Aplicativo and sends the user to EntrarActivity.
 */
package br.com.cymetor.conecte.infra.common;

import android.content.Intent;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.activity.EntrarActivity;
import br.com.cymetor.conecte.infra.enums.EErros;
import br.com.cymetor.conecte.infra.exception.ConecteApiException;
import br.com.cymetor.conecte.infra.exception.ContractException;
import br.com.cymetor.conecte.infra.exception.UnauthorizedException;
import br.com.cymetor.conecte.infra.json.ContractNotifications;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class Excecao {

	public static String tratar(Util util, Exception e){
		String mensagem = "";
		if (e instanceof ConecteApiException) {
			switch (((ConecteApiException)e).getCodigo()) {
				case EErros.ENTRADA_INCORRETA:
					// When the current screen is already EntrarActivity, only the message is
					// returned; nothing is deleted and no new screen is started.
					if (!(util.getActivity() instanceof EntrarActivity)) {
						util.deletarAplicativo();
						Intent intent = new Intent(util.getActivity(), EntrarActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						util.getActivity().startActivity(intent);
					}
					mensagem = util.getResourceString(R.string.entrada_incorreta);
					break;
				case EErros.NAO_AUTORIZADO:
					mensagem = util.getResourceString(R.string.nao_autorizado);
					break;
				default:
					mensagem = util.getResourceString(R.string.algo_errado);
					break;
			}
		} else if (e instanceof ContractException) {
			ContractNotifications notifications = ((ContractException) e).getNotifications();
			// Only the first notification's message is shown; a null container, a null list or an
			// empty list falls back to algo_errado.
			mensagem = notifications == null || notifications.getNotifications() == null || notifications.getNotifications().isEmpty()
					? util.getResourceString(R.string.algo_errado)
					: notifications.getNotifications().get(0).getMessage();
		} else if (e instanceof SocketTimeoutException) {
			mensagem = util.getResourceString(R.string.tempo_limite_excedido);
		} else if (e instanceof ConnectException) {
			mensagem = util.getResourceString(R.string.verifique_sua_conexao);
		} else if (e instanceof UnknownHostException) {
			mensagem = util.getResourceString(R.string.impossivel_resolver_host);
		} else if (e instanceof UnauthorizedException) {
			mensagem = util.getResourceString(R.string.nao_autorizado);
		} else {
			mensagem = util.getResourceString(R.string.algo_errado);
		}
		return mensagem;
	}
}
