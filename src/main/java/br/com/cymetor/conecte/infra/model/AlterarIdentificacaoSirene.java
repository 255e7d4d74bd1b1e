/*
 * Plain holder of two string identifiers, id_cliente and id_sirene, each exposed by a getter and a
 * setter; both stay null until set.
 */
package br.com.cymetor.conecte.infra.model;

public class AlterarIdentificacaoSirene {

    private String id_cliente;

    private String id_sirene;

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getId_sirene() {
        return id_sirene;
    }

    public void setId_sirene(String id_sirene) {
        this.id_sirene = id_sirene;
    }
}
