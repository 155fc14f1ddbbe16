package org.galrarel.error;

/** A namespace created where one exists. */
public class NessieNamespaceAlreadyExistsException extends ApiException {

  public NessieNamespaceAlreadyExistsException(String message) {
    super(409, message);
  }
}
