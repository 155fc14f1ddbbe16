package org.galrarel.versioned;

import java.util.List;

/** The key of a value in the store: a path of non-empty elements. */
public record Key(List<String> elements) {

  public static Key of(List<String> elements) {
    return new Key(List.copyOf(elements));
  }

  /** The elements joined by {@code '.'}, as the key is stored. */
  @Override
  public String toString() {
    return String.join(".", elements);
  }
}
