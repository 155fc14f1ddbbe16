package org.galrarel.error;

/** A namespace that does not exist. */
public class NessieNamespaceNotFoundException extends ApiException {

  public NessieNamespaceNotFoundException(String message) {
    super(404, message);
  }
}
