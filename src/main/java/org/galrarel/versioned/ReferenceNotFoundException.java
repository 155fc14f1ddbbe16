package org.galrarel.versioned;

/** A reference, hash or key that does not exist. */
public class ReferenceNotFoundException extends VersionStoreException {

  public ReferenceNotFoundException(String message) {
    super(message);
  }
}
