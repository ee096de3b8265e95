/*
 * Callback contract with one visit method each for device metadata, a field map and resources.
 */
package com.teltetix.metadata;

import java.util.Map;

public interface MetadataVisitor {
    void visitDevice(PieSeriesStackElement serviceSchemaMetadata);
    void visitFields(Map<String, Object> fields);
    void visitResources(AreaSeriesElement resources);
}
