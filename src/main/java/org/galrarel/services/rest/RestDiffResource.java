/*
 * Lists the key-by-key differences between two named refs, each resolved and checked through
 * BaseResource.namedRef, as DiffEntry values.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.Content;
import org.galrarel.model.DiffEntry;
import org.galrarel.model.Reference;
import org.galrarel.versioned.Diff;
import org.galrarel.versioned.ReferenceNotFoundException;

/** The contents that differ between two refs. */
@Path("diffs")
@Produces(MediaType.APPLICATION_JSON)
public class RestDiffResource extends BaseResource {

  /**
   * Both names share one path segment split by "...", so /diffs/main...dev gives fromRef main and
   * toRef dev; a name that breaks NAME_PATTERN answers 400.
   */
  @GET
  @Path("{fromRef}...{toRef}")
  public List<DiffEntry> getDiff(
      @PathParam("fromRef") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String fromRef,
      @PathParam("toRef") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String toRef)
      throws ReferenceNotFoundException {
    // fromRef is resolved and checked before toRef; try-with-resources closes the store's stream
    // after the list is collected.
    try (Stream<Diff<Content>> diffs = store.getDiffs(namedRef(fromRef), namedRef(toRef))) {
      // A side without the key becomes null, so an added key has from null and a removed key has
      // to null.
      return diffs
          .map(d -> new DiffEntry(contentKey(d.key()), d.fromValue().orElse(null), d.toValue().orElse(null)))
          .collect(Collectors.toList());
    }
  }
}
