/*
 * Serves the ref log as JSON. It opens the store's log stream at an optional start entry, newest
 * first, keeps at most maxRecords entries, authorizes each entry's reference name, and collects
 * the result into a list.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.constraints.Min;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.versioned.Hash;
import org.galrarel.versioned.RefLogDetails;
import org.galrarel.versioned.RefLogNotFoundException;

/** The ref log: every change of a named reference, newest first. */
@Path("reflogs")
@Produces(MediaType.APPLICATION_JSON)
public class RestRefLogResource extends BaseResource {

  @GET
  public List<RefLogDetails> getRefLog(
      @QueryParam("startHash") String startHash,
      @QueryParam("maxRecords") @DefaultValue("100") @Min(1) int maxRecords)
      throws RefLogNotFoundException {
    // An absent startHash starts at the newest entry. maxRecords is at least 1 and defaults to
    // 100. Try-with-resources closes the store stream once the list is built.
    try (Stream<RefLogDetails> log = store.getRefLog(startHash == null ? null : Hash.of(startHash))) {
      // Because limit comes before peek, authorization runs only on the entries that are actually
      // returned.
      return log.limit(maxRecords).peek(e -> authorizer.authorize(e.refName())).collect(Collectors.toList());
    }
  }
}
