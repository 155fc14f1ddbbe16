/*
 * Catch-all for Exception: JAX-RS picks the mapper whose type is nearest the thrown one, so the
 * narrower mappers win for validation, JSON and WebApplicationException failures, and this one
 * handles the rest through a fixed order of checks.
 */
package org.galrarel.services.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.galrarel.error.ApiException;
import org.galrarel.versioned.RefLogNotFoundException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.jboss.logging.Logger;

/** Maps the store's and the API's own failures, and any other, to their status. */
@Provider
public class NessieExceptionMapper extends BaseExceptionMapper<Exception> {

  private static final Logger LOG = Logger.getLogger(NessieExceptionMapper.class);

  @Override
  public Response toResponse(Exception e) {
    if (e instanceof ApiException) {
      // Namespace and reference errors carry their own status, 404 or 409.
      return error(((ApiException) e).getStatus(), e.getMessage());
    }
    // Tested ahead of the generic store check, so these two answer 404 even if they are also store
    // exceptions.
    if (e instanceof ReferenceNotFoundException || e instanceof RefLogNotFoundException) {
      return error(404, e.getMessage());
    }
    if (e instanceof org.galrarel.versioned.VersionStoreException) {
      // Any other store failure answers as a conflict.
      return error(409, e.getMessage());
    }
    // Only unexpected failures are logged; the body then holds the exception's class and message.
    LOG.error("Request failed", e);
    return error(500, e.toString());
  }
}
