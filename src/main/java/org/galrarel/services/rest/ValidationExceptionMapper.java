/*
 * Turns any ValidationException, such as the one raised for a PUT without content, into a 400
 * response carrying its message.
 */
package org.galrarel.services.rest;

import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/** Other validation failures: 400. */
@Provider
public class ValidationExceptionMapper extends BaseExceptionMapper<ValidationException> {

  @Override
  public Response toResponse(ValidationException e) {
    return error(400, e.getMessage());
  }
}
