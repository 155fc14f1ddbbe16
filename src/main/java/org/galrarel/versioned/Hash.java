package org.galrarel.versioned;

import com.fasterxml.jackson.annotation.JsonValue;

/** A commit hash in its hex form. */
public record Hash(String asString) implements Ref {

  public static Hash of(String hash) {
    return new Hash(hash);
  }

  @JsonValue
  @Override
  public String asString() {
    return asString;
  }
}
