package org.galrarel.model;

import javax.validation.constraints.NotBlank;

/** A Delta Lake table and the location of its metadata. */
public record DeltaLakeTable(@NotBlank String metadataLocation) implements Content {

  @Override
  public Type getType() {
    return Type.DELTA_LAKE_TABLE;
  }
}
