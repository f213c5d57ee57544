/*
 * Gives the wiring that authorizes calls to general services, plus contextual wirings for the
 * table, input-table and partitioned-table services; each implementation decides what those
 * wirings allow.
 */
package io.selnerex.server.auth;

import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.ServiceAuthWiring;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;

/**
 * Hands out the authorization wiring of every service.
 */
public interface AuthorizationProvider {
    /**
     * ConsoleServiceGrpcBinding intercepts the console service's definition with this wiring.
     */
    ServiceAuthWiring getServiceAuthWiring();

    TableServiceContextualAuthWiring getTableServiceContextualAuthWiring();

    InputTableServiceContextualAuthWiring getInputTableServiceContextualAuthWiring();

    PartitionedTableServiceContextualAuthWiring getPartitionedTableServiceContextualAuthWiring();
}
