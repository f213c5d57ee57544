package io.selnerex.auth.codegen.impl;

import io.grpc.ServerServiceDefinition;

/**
 * Authorization of a whole gRPC service: wraps the service's definition with the checks its calls pass.
 */
public interface ServiceAuthWiring {
    ServerServiceDefinition intercept(ServerServiceDefinition service);

    /** Lets every call through, as the community edition does. */
    class AllowAll implements ServiceAuthWiring {
        @Override
        public ServerServiceDefinition intercept(ServerServiceDefinition service) {
            return service;
        }
    }
}
