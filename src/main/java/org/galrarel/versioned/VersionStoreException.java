package org.galrarel.versioned;

/** Base of the failures that the {@link VersionStore} declares. */
public abstract class VersionStoreException extends Exception {

  protected VersionStoreException(String message) {
    super(message);
  }
}
