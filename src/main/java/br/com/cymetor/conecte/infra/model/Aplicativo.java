/*
 * Room entity with a manually assigned int key plus the login's user, password and description.
 * Its getters and setters let Room and the sign-in code read and fill it.
 */
package br.com.cymetor.conecte.infra.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The signed-in login, stored by Room as row id 1 of table Aplicativo.
 */
@Entity
public class Aplicativo {

    /**
     * There is no autoGenerate, so the stored key is whatever setId gave, and 0 if setId was never
     * called.
     */
    @PrimaryKey
    private int id;
    private String usuario;
    private String senha;
    private String descricao;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
