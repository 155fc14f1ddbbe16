/*
 * Malformed JSON syntax in a request body answers 400.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.core.JsonParseException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/** Unreadable JSON: 400. */
@Provider
public class NessieJaxRsJsonParseExceptionMapper extends BaseExceptionMapper<JsonParseException> {

  @Override
  public Response toResponse(JsonParseException e) {
    // The caller gets Jackson's message without its location suffix.
    return error(400, e.getOriginalMessage());
  }
}
