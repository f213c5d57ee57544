package io.selnerex.auth.codegen.impl;

import com.google.protobuf.Message;
import io.selnerex.auth.AuthContext;
import io.selnerex.engine.table.Table;

import java.util.List;

/**
 * Authorization of the PartitionedTableService's requests, with the tables each request reads.
 */
public interface PartitionedTableServiceContextualAuthWiring {
    /** Refuses the request by throwing a PERMISSION_DENIED status, or lets it through. */
    void checkPermission(AuthContext authContext, Message request, List<Table> sourceTables);

    /** Lets every request through, as the community edition does. */
    class AllowAll implements PartitionedTableServiceContextualAuthWiring {
        @Override
        public void checkPermission(AuthContext authContext, Message request, List<Table> sourceTables) {
            // every caller may read every table
        }
    }
}
