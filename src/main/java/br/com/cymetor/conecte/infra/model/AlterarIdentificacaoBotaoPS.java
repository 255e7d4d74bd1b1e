/*
 * Holds client and panic-button ids. AlterarTest expects them written to the device as the JSON
 * keys id_cliente and id_botao_ps.
 */
package br.com.cymetor.conecte.infra.model;

public class AlterarIdentificacaoBotaoPS {

    private String id_cliente;

    private String id_botao_ps;

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setId_botao_ps(String id_botao_ps) {
        this.id_botao_ps = id_botao_ps;
    }
}
