package org.galrarel.model;

import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotEmpty;

/** The key of a content: its path elements, written with {@code '.'} between them. */
public record ContentKey(@NotEmpty List<@NotEmpty String> elements) {

  /** Parses {@code a.b.c}; an empty element is refused. */
  public static ContentKey parse(String key) {
    List<String> elements = Arrays.asList(key.split("\\.", -1));
    if (elements.contains("")) {
      throw new IllegalArgumentException("Empty element in '" + key + "'");
    }
    return new ContentKey(elements);
  }

  @Override
  public String toString() {
    return String.join(".", elements);
  }
}
