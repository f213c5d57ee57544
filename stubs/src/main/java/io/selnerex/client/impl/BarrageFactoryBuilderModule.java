// Stand-in for the client module's Dagger module: a new session factory builder per request.
package io.selnerex.client.impl;

public final class BarrageFactoryBuilderModule {
    private BarrageFactoryBuilderModule() {
    }

    static BarrageSessionFactoryBuilder providesFactoryBuilder() {
        return new BarrageSessionFactoryBuilder();
    }
}
