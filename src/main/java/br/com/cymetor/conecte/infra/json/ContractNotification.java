/*
 * Carries one message string, which can only be read.
 */
package br.com.cymetor.conecte.infra.json;

public class ContractNotification {

    private String message;

    public String getMessage() {
        return message;
    }
}
