/*
 * Serves the namespace endpoints by storing each namespace as NAMESPACE content at the key made of
 * its elements. Reads go through store.getValue and store.getKeys, while create and delete first
 * check the current state and then make one single-operation commit on a branch. The store's
 * ReferenceNotFoundException is rethrown as NessieReferenceNotFoundException so it answers 404 as
 * an ApiException, and a commit conflict answers 409.
 */
package org.galrarel.services.rest;

import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.ClientErrorException;
import javax.ws.rs.core.Response.Status;

import org.galrarel.api.params.MultipleNamespacesParams;
import org.galrarel.api.params.NamespaceParams;
import org.galrarel.error.NessieNamespaceAlreadyExistsException;
import org.galrarel.error.NessieNamespaceNotEmptyException;
import org.galrarel.error.NessieNamespaceNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.Operation;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;

/** Namespaces: content of type namespace, stored at the key of their elements. */
public class RestNamespaceResource extends BaseResource implements NamespaceApi {

  /** The constructor RESTEasy looks for; CDI creates the resource with the other one. */
  public RestNamespaceResource() {}

  /**
   * Fills the inherited fields that namedRef and the store calls read, so a resource built with
   * these three works without field injection.
   */
  @Inject
  public RestNamespaceResource(
      ServerConfig config, VersionStore<Content, CommitMeta, Content.Type> store, Authorizer authorizer) {
    this.config = config;
    this.store = store;
    this.authorizer = authorizer;
  }

  @Override
  public GetNamespacesResponse getNamespaces(MultipleNamespacesParams params)
      throws NessieReferenceNotFoundException {
    try {
      // No prefix gives an empty list, which startsWith accepts for every namespace.
      List<String> prefix = params.prefix == null ? List.of() : params.prefix.elements();
      // With prefix a.b, the namespaces a.b and a.b.c are kept but a.bc and a are not, because
      // matching is per element, not per character.
      return new GetNamespacesResponse(
          store
              .getKeys(namedRef(params.refName))
              .filter(e -> e.type() == Content.Type.NAMESPACE)
              .map(e -> new Namespace(e.key().elements()))
              .filter(ns -> startsWith(ns.elements(), prefix))
              .collect(Collectors.toList()));
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }

  @Override
  public Namespace createNamespace(NamespaceParams params)
      throws NessieNamespaceAlreadyExistsException, NessieReferenceNotFoundException {
    // find returns content of any type, so a table already at a.b also blocks creation with
    // "Content 'a.b' already exists" and 409.
    Content existing = find(params);
    if (existing != null) {
      throw new NessieNamespaceAlreadyExistsException(
          (existing instanceof Namespace ? "Namespace '" : "Content '") + params.namespace + "' already exists");
    }
    // The namespace itself is stored as the content under its own key.
    commit(params, new Operation.Put<>(Key.of(params.namespace.elements()), params.namespace), "Create");
    // Returns the requested value, not a fresh read.
    return params.namespace;
  }

  @Override
  public Namespace getNamespace(NamespaceParams params)
      throws NessieNamespaceNotFoundException, NessieReferenceNotFoundException {
    Content content = find(params);
    // instanceof is false for null, so an absent key and non-namespace content both answer 404.
    if (!(content instanceof Namespace)) {
      throw new NessieNamespaceNotFoundException("Namespace '" + params.namespace + "' does not exist");
    }
    return (Namespace) content;
  }

  @Override
  public void deleteNamespace(NamespaceParams params)
      throws NessieReferenceNotFoundException, NessieNamespaceNotEmptyException, NessieNamespaceNotFoundException {
    // Reading first makes a missing namespace answer 404 before the emptiness check.
    Namespace namespace = getNamespace(params);
    List<String> elements = namespace.elements();
    try {
      // Only strictly longer keys count: for namespace a, the key a.t makes it non-empty (409),
      // while a itself and ab do not.
      if (store
          .getKeys(namedRef(params.refName))
          .anyMatch(e -> e.key().elements().size() > elements.size() && startsWith(e.key().elements(), elements))) {
        throw new NessieNamespaceNotEmptyException("Namespace '" + namespace + "' is not empty");
      }
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
    commit(params, new Operation.Delete<>(Key.of(elements)), "Delete");
  }

  /** The content at the namespace's key, of any type, or null. */
  private Content find(NamespaceParams params) throws NessieReferenceNotFoundException {
    try {
      // refName is @NotNull, so namedRef never falls back to the default branch here.
      return store.getValue(namedRef(params.refName), Key.of(params.namespace.elements()));
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    }
  }

  private void commit(NamespaceParams params, Operation<Content> operation, String verb)
      throws NessieReferenceNotFoundException {
    try {
      NamedRef ref = namedRef(params.refName);
      // store.commit takes only a BranchName, so a tag is reported as a missing branch (404).
      if (!(ref instanceof BranchName)) {
        throw new NessieReferenceNotFoundException("Branch '" + params.refName + "' does not exist");
      }
      // The hash stays null, the author is empty and the message reads like "Create namespace
      // a.b".
      CommitMeta meta = new CommitMeta(null, "", verb + " namespace " + params.namespace, Instant.now());
      store.commit((BranchName) ref, Optional.empty(), meta, List.of(operation));
    } catch (ReferenceNotFoundException e) {
      throw new NessieReferenceNotFoundException(e.getMessage());
    } catch (ReferenceConflictException e) {
      // ClientErrorException is a WebApplicationException, so ResteasyExceptionMapper keeps its
      // 409.
      throw new ClientErrorException(e.getMessage(), Status.CONFLICT);
    }
  }

  private static boolean startsWith(List<String> elements, List<String> prefix) {
    // The size check runs first so subList cannot overrun: [a] against prefix [a, b] returns false
    // instead of throwing.
    return elements.size() >= prefix.size() && elements.subList(0, prefix.size()).equals(prefix);
  }
}
