/*
 * Jackson mapping failures, such as an unknown "type" on a Content body, answer 400.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.databind.JsonMappingException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/** JSON of the wrong shape or type: 400. */
@Provider
public class NessieJaxRsJsonMappingExceptionMapper extends BaseExceptionMapper<JsonMappingException> {

  @Override
  public Response toResponse(JsonMappingException e) {
    // getOriginalMessage leaves out the source location that Jackson appends.
    return error(400, e.getOriginalMessage());
  }
}
