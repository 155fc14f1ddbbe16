package org.galrarel.versioned;

/** The name of a tag, a reference that only {@code assign} moves. */
public record TagName(String name) implements NamedRef {

  public static TagName of(String name) {
    return new TagName(name);
  }
}
