package org.galrarel.server.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.galrarel.services.rest.BaseExceptionMapper;

/** RESTEasy's own failures (unknown path, wrong media type, refused caller...) keep their status. */
@Provider
public class ResteasyExceptionMapper extends BaseExceptionMapper<WebApplicationException> {

  @Override
  public Response toResponse(WebApplicationException e) {
    return error(e.getResponse().getStatus(), e.getMessage());
  }
}
