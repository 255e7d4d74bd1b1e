/*
 * Holds the API base address and a 4000 ms timeout; a conecte.webApiUrl system property overrides
 * the built-in address.
 */
package br.com.cymetor.conecte.infra.application;

public class ConecteConfiguracao {
    
	private static String WebApiUrl = "http://api.example/conecte/v2/";
	
	private static int Timeout = 4000;
	
	public static String getWebApiUrl() {
		return System.getProperty("conecte.webApiUrl", WebApiUrl);
	}
	
	public static int getTimeout() {
		return Timeout;
	}
}
