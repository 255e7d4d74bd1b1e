/*
 * Checked exception with no fields or message; it signals its case by type alone.
 */
package br.com.cymetor.conecte.infra.exception;

public class UnauthorizedException extends Exception {

    public UnauthorizedException() {
    }

}
