package org.galrarel.versioned;

/** A reference created under a name that is taken. */
public class ReferenceAlreadyExistsException extends VersionStoreException {

  public ReferenceAlreadyExistsException(String message) {
    super(message);
  }
}
