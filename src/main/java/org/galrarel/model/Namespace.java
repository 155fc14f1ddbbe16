package org.galrarel.model;

import java.util.List;

/** A namespace: the path its content is stored at, written with {@code '.'} between elements. */
public record Namespace(List<String> elements) implements Content {

  /** Parses {@code a.b.c}; an empty element is refused. */
  public static Namespace parse(String name) {
    return new Namespace(ContentKey.parse(name).elements());
  }

  @Override
  public Type getType() {
    return Type.NAMESPACE;
  }

  @Override
  public String toString() {
    return String.join(".", elements);
  }
}
