package org.galrarel.error;

/** A namespace deleted while content lies under it. */
public class NessieNamespaceNotEmptyException extends ApiException {

  public NessieNamespaceNotEmptyException(String message) {
    super(409, message);
  }
}
