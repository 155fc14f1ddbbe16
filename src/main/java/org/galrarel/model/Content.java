package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A value in the store, told apart by its {@code type} in JSON. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  @JsonSubTypes.Type(value = IcebergTable.class, name = "ICEBERG_TABLE"),
  @JsonSubTypes.Type(value = DeltaLakeTable.class, name = "DELTA_LAKE_TABLE"),
  @JsonSubTypes.Type(value = Namespace.class, name = "NAMESPACE")
})
public interface Content {

  /** The kinds of content. */
  enum Type {
    ICEBERG_TABLE,
    DELTA_LAKE_TABLE,
    NAMESPACE
  }

  @JsonIgnore
  Type getType();
}
