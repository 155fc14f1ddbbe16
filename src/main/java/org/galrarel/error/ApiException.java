package org.galrarel.error;

/** Base of the failures that the REST API reports with their own HTTP status. */
public abstract class ApiException extends Exception {

  private final int status;

  protected ApiException(int status, String message) {
    super(message);
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
