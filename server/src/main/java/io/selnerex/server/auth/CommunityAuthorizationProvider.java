/*
 * Grants every call by answering each of the four wiring requests with that wiring type's
 * AllowAll.
 */
package io.selnerex.server.auth;

import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.ServiceAuthWiring;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;

/**
 * Every call allowed.
 */
public class CommunityAuthorizationProvider implements AuthorizationProvider {
    @Override
    public ServiceAuthWiring getServiceAuthWiring() {
        // A new AllowAll is built on every call, so two calls never return the same object; a
        // holder that needs one instance must keep the first.
        return new ServiceAuthWiring.AllowAll();
    }

    @Override
    public TableServiceContextualAuthWiring getTableServiceContextualAuthWiring() {
        return new TableServiceContextualAuthWiring.AllowAll();
    }

    @Override
    public InputTableServiceContextualAuthWiring getInputTableServiceContextualAuthWiring() {
        return new InputTableServiceContextualAuthWiring.AllowAll();
    }

    @Override
    public PartitionedTableServiceContextualAuthWiring getPartitionedTableServiceContextualAuthWiring() {
        return new PartitionedTableServiceContextualAuthWiring.AllowAll();
    }
}
