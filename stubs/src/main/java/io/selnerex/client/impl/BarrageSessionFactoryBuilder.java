// Stand-in for the client module's session factory builder: collects what a barrage session to another server needs.
package io.selnerex.client.impl;

import io.selnerex.ssl.config.SSLConfig;
import org.apache.arrow.memory.BufferAllocator;

public class BarrageSessionFactoryBuilder {
    private String target;
    private SSLConfig ssl;
    private BufferAllocator allocator;

    public BarrageSessionFactoryBuilder target(String target) {
        this.target = target;
        return this;
    }

    public BarrageSessionFactoryBuilder ssl(SSLConfig ssl) {
        this.ssl = ssl;
        return this;
    }

    public BarrageSessionFactoryBuilder allocator(BufferAllocator allocator) {
        this.allocator = allocator;
        return this;
    }

    /** Connects and signs in to the target; the session subscribes to its tables. */
    public BarrageSession build() {
        return new BarrageSession(this);
    }

    public String target() {
        return target;
    }

    public SSLConfig ssl() {
        return ssl;
    }

    public BufferAllocator allocator() {
        return allocator;
    }
}
