/*
 * Holds the typed user and password. EntrarActivity fills it through the setters and posts it to
 * the login endpoint.
 */
package br.com.cymetor.conecte.infra.json;

/**
 * Body of the sign-in request.
 */
public class Entrada {

    private String usuario;

    private String senha;

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
