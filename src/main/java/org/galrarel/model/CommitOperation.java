package org.galrarel.model;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** One operation of a commit: PUT (with its content), DELETE or UNCHANGED of a key. */
public record CommitOperation(@NotNull Kind type, @NotNull @Valid ContentKey key, @Valid Content content) {

  /** The kinds of operation. */
  public enum Kind {
    PUT,
    DELETE,
    UNCHANGED
  }
}
