package org.galrarel.model;

import javax.validation.constraints.NotBlank;

/** An Iceberg table and the location of its metadata. */
public record IcebergTable(@NotBlank String metadataLocation) implements Content {

  @Override
  public Type getType() {
    return Type.ICEBERG_TABLE;
  }
}
