/*
 * Turns bean-validation failures, such as a ref name that breaks Reference.NAME_PATTERN, into one
 * 400 answer.
 */
package org.galrarel.services.rest;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/** Constraint violations of a request: 400, each violation in the message. */
@Provider
public class ConstraintViolationExceptionMapper extends BaseExceptionMapper<ConstraintViolationException> {

  @Override
  public Response toResponse(ConstraintViolationException e) {
    // Each violation becomes "path: message", and sorting keeps the joined text the same however
    // the set iterates.
    return error(400, e.getConstraintViolations().stream()
        .map(v -> v.getPropertyPath() + ": " + v.getMessage())
        .sorted()
        .collect(Collectors.joining(", ")));
  }
}
