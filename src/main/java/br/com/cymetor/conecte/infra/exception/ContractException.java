/*
 * Checked exception that carries a ContractNotifications collection. The collection is given at
 * construction and can be swapped through the setter, so a catcher reads the notifications rather
 * than a message.
 */
package br.com.cymetor.conecte.infra.exception;

import br.com.cymetor.conecte.infra.json.ContractNotifications;

public class ContractException extends Exception {

    private ContractNotifications notifications;

    public ContractException(ContractNotifications notifications) {
        this.notifications = notifications;
    }

    public ContractNotifications getNotifications() {
        return notifications;
    }

    public void setNotifications(ContractNotifications notifications) {
        this.notifications = notifications;
    }

}
