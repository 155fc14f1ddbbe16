package org.galrarel.model;

/** The kinds of named reference. */
public enum ReferenceType {
  BRANCH,
  TAG
}
