/*
 * Wraps a list of ContractNotification entries. The constructor starts it empty, so
 * getNotifications is non-null unless a caller passes null to the setter.
 */
package br.com.cymetor.conecte.infra.json;

import java.util.ArrayList;

public class ContractNotifications {
    private ArrayList<ContractNotification> notifications;

    public ContractNotifications() {
        this.setNotifications(new ArrayList<ContractNotification>());
    }

    public ArrayList<ContractNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<ContractNotification> notifications) {
        this.notifications = notifications;
    }
}
