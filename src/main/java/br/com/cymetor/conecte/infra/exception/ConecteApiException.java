/*
 * Checked exception carrying only an integer code, set at construction and read back through
 * getCodigo.
 */
package br.com.cymetor.conecte.infra.exception;

public class ConecteApiException extends Exception {

    private int codigo;

    public ConecteApiException(int p_codigo) {

        codigo = p_codigo;

    }

    public int getCodigo() {
        return codigo;
    }


}
