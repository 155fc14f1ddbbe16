/*
 * Reads content at a ref, the default branch when ref is absent, optionally at an earlier hash on
 * it; resolution and the caller check go through BaseResource.ref.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.ContentWithKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.versioned.ReferenceNotFoundException;

/** Contents at a ref: one key, or several at once. */
@Path("contents")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class RestContentResource extends BaseResource {

  @GET
  @Path("{key}")
  public Content getContent(
      @PathParam("key") @NotNull ContentKey key,
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef)
      throws ReferenceNotFoundException {
    // The path text "db.t" arrives as elements [db, t]; a failed ref lookup throws
    // ReferenceNotFoundException, which NessieExceptionMapper answers with 404.
    Content content = store.getValue(ref(ref, hashOnRef), key(key));
    // A null value means no content at the key; NotFoundException keeps its 404 through
    // ResteasyExceptionMapper.
    if (content == null) {
      throw new NotFoundException("Content '" + key + "' does not exist");
    }
    return content;
  }

  @POST
  public List<ContentWithKey> getMultipleContents(
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      @Valid @NotNull GetMultipleContentsRequest request)
      throws ReferenceNotFoundException {
    List<org.galrarel.versioned.Key> keys =
        request.requestedKeys().stream().map(BaseResource::key).collect(Collectors.toList());
    // One ContentWithKey is built per entry of the store's map, in that map's iteration order.
    return store.getValues(ref(ref, hashOnRef), keys).entrySet().stream()
        .map(e -> new ContentWithKey(contentKey(e.getKey()), e.getValue()))
        .collect(Collectors.toList());
  }
}
