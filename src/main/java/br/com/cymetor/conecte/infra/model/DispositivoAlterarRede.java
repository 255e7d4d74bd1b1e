/*
 * Holds a network name and password. AlterarTest expects them written to the device as the JSON
 * keys ssid and senha.
 */
package br.com.cymetor.conecte.infra.model;

public class DispositivoAlterarRede {

    private String ssid;

    private String senha;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
