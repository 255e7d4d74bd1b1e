/*
 * Holds three distinct integer error codes, 1 to 3, as shared constants.
 */
package br.com.cymetor.conecte.infra.enums;

public class EErros {

    public static final int ENTRADA_INCORRETA = 1;
    public static final int CHAVE_UNICA_VIOLADA = 2;
    public static final int NAO_AUTORIZADO = 3;

}
