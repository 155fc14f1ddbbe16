package org.galrarel.error;

/** A reference that does not exist. */
public class NessieReferenceNotFoundException extends ApiException {

  public NessieReferenceNotFoundException(String message) {
    super(404, message);
  }
}
