package org.galrarel.versioned;

/** A change whose expected state is not the current one. */
public class ReferenceConflictException extends VersionStoreException {

  public ReferenceConflictException(String message) {
    super(message);
  }
}
