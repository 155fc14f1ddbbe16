package org.galrarel.versioned;

/** A ref-log entry that does not exist. */
public class RefLogNotFoundException extends VersionStoreException {

  public RefLogNotFoundException(String message) {
    super(message);
  }
}
