package org.galrarel.services.rest;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.galrarel.api.params.MultipleNamespacesParams;
import org.galrarel.api.params.NamespaceParams;
import org.galrarel.error.NessieNamespaceAlreadyExistsException;
import org.galrarel.error.NessieNamespaceNotEmptyException;
import org.galrarel.error.NessieNamespaceNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;

/**
 * The namespace endpoints. They are declared here, apart from {@link RestNamespaceResource}, so that
 * the resource carries the validation binding alone.
 */
@Path("namespaces")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public interface NamespaceApi {

  /** The namespaces at a ref, those under {@code name} when it is given. */
  @GET
  @Path("{ref}")
  GetNamespacesResponse getNamespaces(@Valid @NotNull @BeanParam MultipleNamespacesParams params)
      throws NessieReferenceNotFoundException;

  @PUT
  @Path("namespace/{ref}/{name}")
  Namespace createNamespace(@Valid @NotNull @BeanParam NamespaceParams params)
      throws NessieNamespaceAlreadyExistsException, NessieReferenceNotFoundException;

  @GET
  @Path("namespace/{ref}/{name}")
  Namespace getNamespace(@Valid @NotNull @BeanParam NamespaceParams params)
      throws NessieNamespaceNotFoundException, NessieReferenceNotFoundException;

  /** Deletes an empty namespace. */
  @DELETE
  @Path("namespace/{ref}/{name}")
  void deleteNamespace(@Valid @NotNull @BeanParam NamespaceParams params)
      throws NessieReferenceNotFoundException, NessieNamespaceNotEmptyException, NessieNamespaceNotFoundException;
}
