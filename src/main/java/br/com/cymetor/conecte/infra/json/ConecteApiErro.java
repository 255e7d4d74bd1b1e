package br.com.cymetor.conecte.infra.json;

/**
 * Body of a 400 answer that carries one of the codes in EErros.
 */
public class ConecteApiErro {

    private int codigo;

    public int getCodigo() {
        return codigo;
    }
}
