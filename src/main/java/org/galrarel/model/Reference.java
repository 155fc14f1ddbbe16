package org.galrarel.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/** A branch or tag, its HEAD hash and, when asked for, its HEAD commit's metadata. */
public record Reference(
    @NotNull ReferenceType type,
    @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String name,
    String hash,
    CommitMeta metadata) {

  /** What a reference name may be. */
  public static final String NAME_PATTERN = "[A-Za-z0-9][A-Za-z0-9_./-]*";
}
