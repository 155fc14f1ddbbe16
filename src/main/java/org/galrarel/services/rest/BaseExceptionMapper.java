/*
 * Builds the single JSON error body that every mapper answers with: the status, its reason phrase
 * and a message.
 */
package org.galrarel.services.rest;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.galrarel.model.ErrorResponse;

/** Base of the exception mappers: every failure answers with one JSON {@link ErrorResponse}. */
public abstract class BaseExceptionMapper<E extends Throwable> implements ExceptionMapper<E> {

  protected static Response error(int status, String message) {
    // fromStatusCode gives null for a code the Status enum lacks; the reason then falls back to
    // the number, so 409 reads "Conflict" while 599 reads "599".
    Response.StatusType type = Response.Status.fromStatusCode(status);
    String reason = type == null ? String.valueOf(status) : type.getReasonPhrase();
    return Response.status(status)
        .type(MediaType.APPLICATION_JSON_TYPE)
        .entity(new ErrorResponse(status, reason, message))
        .build();
  }
}
