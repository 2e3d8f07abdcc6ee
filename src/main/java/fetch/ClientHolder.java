/*
 * Builds one client per instance at construction and hands it to subclasses.
 */
package fetch;

import client.Client;
import client.ClientFactory;

public abstract class ClientHolder {

    private final Client client = ClientFactory.create();

    protected Client getClient() {
        return client;
    }
}
