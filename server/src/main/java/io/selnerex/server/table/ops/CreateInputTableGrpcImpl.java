/*
 * Creates an empty input table whose columns come either from a source table or from an Arrow IPC
 * schema message. validateRequest rejects a request that sets no definition or no kind. create
 * then builds an ordered map from column name to Java type and hands it to InputTable, along with
 * key columns for a key-backed kind or an empty list otherwise.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.InputTable;
import io.selnerex.extensions.barrage.ArrowTables;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.CreateInputTableRequest;
import org.apache.arrow.vector.ipc.ReadChannel;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.Schema;

import java.io.IOException;
import java.nio.channels.Channels;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The CreateInputTable batch operation: an empty input table of an Arrow schema's or a source table's
 * columns, append-only or keyed by columns.
 */
public class CreateInputTableGrpcImpl extends GrpcTableOperation<CreateInputTableRequest> {
    public CreateInputTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // The dependency list holds the source table only when the request names one, so
        // sourceTables is empty when the columns come from a schema.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getCreateInputTable, CreateInputTableRequest::getResultId, request -> request.hasSourceTableId() ? List.of(request.getSourceTableId()) : List.of());
    }

    @Override
    public void validateRequest(CreateInputTableRequest request) {
        // An unset definition oneof means there is neither a schema nor a source, so no column
        // list could be built.
        if (request.getDefinitionCase() == CreateInputTableRequest.DefinitionCase.DEFINITION_NOT_SET) {
            throw Status.INVALID_ARGUMENT.withDescription("CreateInputTable needs a schema or a source table")
                    .asRuntimeException();
        }
        // An unset kind is refused here, so create never has to choose between append-only and
        // key-backed with nothing to go on.
        if (request.getKind().getKindCase() == CreateInputTableRequest.InputTableKind.KindCase.KIND_NOT_SET) {
            throw Status.INVALID_ARGUMENT.withDescription("CreateInputTable needs a kind: append-only or key-backed")
                    .asRuntimeException();
        }
    }

    @Override
    public Table create(CreateInputTableRequest request, List<Table> sourceTables) {
        // LinkedHashMap keeps columns in source or schema order; a repeated name keeps its first
        // position but takes the last type.
        LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
        if (request.hasSourceTableId()) {
            // The request names a source here, so the dependency list had exactly one entry and
            // index 0 is that table.
            Table source = sourceTables.get(0);
            source.getColumnNames().forEach(name -> types.put(name, source.getColumnType(name)));
        } else {
            Schema schema;
            try {
                // The schema bytes are read as one Arrow IPC schema message through a channel over
                // the protobuf ByteString.
                schema = MessageSerializer.deserializeSchema(
                        new ReadChannel(Channels.newChannel(request.getSchema().newInput())));
            } catch (IOException | RuntimeException e) {
                throw Status.INVALID_ARGUMENT.withDescription("CreateInputTable: schema is no Arrow IPC schema message: "
                        + e.getMessage()).asRuntimeException();
            }
            for (Field field : schema.getFields()) {
                types.put(field.getName(), ArrowTables.typeOf(field));
            }
        }
        // Only the in-memory key-backed kind supplies key columns; any other kind gets an empty
        // key list.
        return new InputTable(types, request.getKind().hasInMemoryKeyBacked()
                ? request.getKind().getInMemoryKeyBacked().getKeyColumnsList() : List.of());
    }
}
