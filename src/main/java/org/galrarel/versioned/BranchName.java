package org.galrarel.versioned;

/** The name of a branch, a reference that commits move forward. */
public record BranchName(String name) implements NamedRef {

  public static BranchName of(String name) {
    return new BranchName(name);
  }
}
