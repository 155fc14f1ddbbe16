/*
 * Maps the branch, tag and commit endpoints onto the version store. Each handler authorizes the
 * reference it touches, turns path, query and body values into store types (named refs, optional
 * expected hashes, operations), calls one store method, and maps the result back into model
 * objects. Write endpoints pass expectedHash through so the store rejects the change if the
 * reference has moved. Merge and transplant then read the branch back through getReferenceByName
 * to return its new head with metadata. The two private operation overloads convert between the
 * REST CommitOperation and the store's Operation in each direction.
 */
package org.galrarel.services.rest;

import java.time.Instant;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;
import javax.validation.ValidationException;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.CommitMeta;
import org.galrarel.model.CommitOperation;
import org.galrarel.model.Content;
import org.galrarel.model.Entry;
import org.galrarel.model.LogEntry;
import org.galrarel.model.Merge;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferenceType;
import org.galrarel.model.Transplant;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.GetNamedRefsParams;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.Operation;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceInfo;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.TagName;

/** Branches and tags: list, create, reassign and delete them, commit, merge, transplant, log. */
@Path("trees")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class RestTreeResource extends BaseResource {

  @GET
  public List<Reference> getAllReferences(@QueryParam("fetchMeta") boolean fetchMeta)
      throws ReferenceNotFoundException {
    // Head commit metadata is requested only when fetchMeta is set. Each ref is authorized as it
    // passes through the stream, and the stream is closed after collection.
    try (Stream<ReferenceInfo<CommitMeta>> refs = store.getNamedRefs(new GetNamedRefsParams(fetchMeta))) {
      return refs.peek(r -> authorizer.authorize(r.namedRef().name())).map(RestTreeResource::reference)
          .collect(Collectors.toList());
    }
  }

  @GET
  @Path("tree")
  public Reference getDefaultBranch() throws ReferenceNotFoundException {
    // Delegating means the default branch goes through the same authorization and metadata lookup
    // as any named ref.
    return getReferenceByName(config.getDefaultBranch());
  }

  @GET
  @Path("tree/{ref}")
  public Reference getReferenceByName(@PathParam("ref") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String ref)
      throws ReferenceNotFoundException {
    authorizer.authorize(ref);
    // A single-ref lookup always asks the store for head commit metadata, unlike the listing,
    // where fetchMeta decides.
    return reference(store.getNamedRef(ref, new GetNamedRefsParams(true)));
  }

  @POST
  @Path("tree")
  public Reference createReference(@Valid @NotNull Reference reference)
      throws ReferenceNotFoundException, ReferenceAlreadyExistsException {
    authorizer.authorize(reference.name());
    // The response carries the hash the store actually placed the ref on, and no metadata.
    Hash hash = store.create(named(reference.type(), reference.name()), hash(reference.hash()));
    return new Reference(reference.type(), reference.name(), hash.asString(), null);
  }

  @PUT
  @Path("{referenceType}/{ref}")
  public void assignReference(
      @PathParam("referenceType") @NotNull ReferenceType type,
      @PathParam("ref") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String ref,
      @QueryParam("expectedHash") String expectedHash,
      @Valid @NotNull Reference target)
      throws ReferenceNotFoundException, ReferenceConflictException {
    authorizer.authorize(ref);
    // The target is the explicit hash in the body, or, when that is absent, the hash the store
    // reports for the named ref in target.name().
    Hash to = target.hash() != null ? Hash.of(target.hash()) : store.hashOnReference(namedRef(target.name()), hash(null));
    // The expected hash goes to the store so the move is refused when the ref's current head
    // differs from it.
    store.assign(named(type, ref), hash(expectedHash), to);
  }

  @DELETE
  @Path("{referenceType}/{ref}")
  public void deleteReference(
      @PathParam("referenceType") @NotNull ReferenceType type,
      @PathParam("ref") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String ref,
      @QueryParam("expectedHash") String expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    authorizer.authorize(ref);
    // Deletion is conditional in the same way as assignment: a mismatching expectedHash makes the
    // store raise a conflict.
    store.delete(named(type, ref), hash(expectedHash));
  }

  @GET
  @Path("tree/{ref}/log")
  public List<LogEntry> getCommitLog(
      @PathParam("ref") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      @QueryParam("since") Instant since,
      @QueryParam("fetchAdditionalInfo") boolean fetchAdditionalInfo)
      throws ReferenceNotFoundException {
    // The store yields commits newest first. The since filter drops commits older than since and
    // keeps one made exactly at since. Operations are converted only when the store included them,
    // which follows fetchAdditionalInfo; otherwise the entry carries null.
    try (var commits = store.getCommits(ref(ref, hashOnRef), fetchAdditionalInfo)) {
      return commits
          .filter(c -> since == null || !c.commitMeta().commitTime().isBefore(since))
          .map(c -> new LogEntry(c.parentHash().asString(), c.commitMeta(), c.operations() == null ? null
              : c.operations().stream().map(RestTreeResource::operation).collect(Collectors.toList())))
          .collect(Collectors.toList());
    }
  }

  @GET
  @Path("tree/{ref}/entries")
  public List<Entry> getEntries(
      @PathParam("ref") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String ref,
      @QueryParam("hashOnRef") String hashOnRef)
      throws ReferenceNotFoundException {
    try (var keys = store.getKeys(ref(ref, hashOnRef))) {
      // Each key present at the ref becomes an entry tagged with its content type.
      return keys.map(k -> new Entry(contentKey(k.key()), k.type())).collect(Collectors.toList());
    }
  }

  @POST
  @Path("branch/{branch}/commit")
  public Reference commitMultipleOperations(
      @PathParam("branch") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String branch,
      @QueryParam("expectedHash") String expectedHash,
      @Valid @NotNull Operations operations)
      throws ReferenceNotFoundException, ReferenceConflictException {
    authorizer.authorize(branch);
    CommitMeta meta = operations.commitMeta();
    // When the client omits a commit time, the metadata is rebuilt from author and message with
    // the server's current time.
    if (meta.commitTime() == null) {
      meta = new CommitMeta(null, meta.author(), meta.message(), Instant.now());
    }
    // Converting here throws ValidationException for a PUT without content before the store is
    // touched, which ValidationExceptionMapper turns into a 400.
    List<Operation<Content>> ops =
        operations.operations().stream().map(RestTreeResource::operation).collect(Collectors.toList());
    Hash hash = store.commit(BranchName.of(branch), hash(expectedHash), meta, ops);
    return new Reference(ReferenceType.BRANCH, branch, hash.asString(), null);
  }

  @POST
  @Path("branch/{branch}/merge")
  public Reference mergeRefIntoBranch(
      @PathParam("branch") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String branch,
      @QueryParam("expectedHash") String expectedHash,
      @Valid @NotNull Merge merge)
      throws ReferenceNotFoundException, ReferenceConflictException {
    authorizer.authorize(branch);
    // Without a source ref name, fromHash is the merge source as is. Otherwise the store resolves
    // it on fromRefName: it takes that ref's head, or checks that the given hash lies in the ref's
    // history.
    Hash from = merge.fromRefName() == null
        ? Hash.of(merge.fromHash())
        : store.hashOnReference(namedRef(merge.fromRefName()), hash(merge.fromHash()));
    // Function.identity keeps each replayed commit's metadata unchanged.
    store.merge(from, BranchName.of(branch), hash(expectedHash), Function.identity());
    // Reading the branch back returns the head the merge produced, together with its commit
    // metadata.
    return getReferenceByName(branch);
  }

  @POST
  @Path("branch/{branch}/transplant")
  public Reference transplantCommitsIntoBranch(
      @PathParam("branch") @NotNull @Pattern(regexp = Reference.NAME_PATTERN) String branch,
      @QueryParam("expectedHash") String expectedHash,
      @Valid @NotNull Transplant transplant)
      throws ReferenceNotFoundException, ReferenceConflictException {
    authorizer.authorize(branch);
    if (transplant.fromRefName() != null) {
      namedRef(transplant.fromRefName());
    }
    // The store replays the hashes in list order, so they must be given oldest first.
    List<Hash> hashes = transplant.hashesToTransplant().stream().map(Hash::of).collect(Collectors.toList());
    store.transplant(BranchName.of(branch), hash(expectedHash), hashes, Function.identity());
    return getReferenceByName(branch);
  }

  private static NamedRef named(ReferenceType type, String name) {
    // Any type other than BRANCH yields a tag name.
    return type == ReferenceType.BRANCH ? BranchName.of(name) : TagName.of(name);
  }

  private static Reference reference(ReferenceInfo<CommitMeta> info) {
    // Only a BranchName is reported as a branch; every other NamedRef is reported as a tag.
    ReferenceType type = info.namedRef() instanceof BranchName ? ReferenceType.BRANCH : ReferenceType.TAG;
    return new Reference(type, info.namedRef().name(), info.hash().asString(), info.headCommitMeta());
  }

  private static Operation<Content> operation(CommitOperation op) {
    // PUT requires content. DELETE removes the key. Any other kind becomes Unchanged, which names
    // the key without altering its value.
    switch (op.type()) {
      case PUT:
        if (op.content() == null) {
          throw new ValidationException("PUT operation for key '" + op.key() + "' has no content");
        }
        return new Operation.Put<>(key(op.key()), op.content());
      case DELETE:
        return new Operation.Delete<>(key(op.key()));
      default:
        return new Operation.Unchanged<>(key(op.key()));
    }
  }

  /**
   * Inverse conversion for log output: a Put keeps its value, while Delete and Unchanged carry no
   * content.
   */
  private static CommitOperation operation(Operation<Content> op) {
    if (op instanceof Operation.Put) {
      return new CommitOperation(CommitOperation.Kind.PUT, contentKey(op.key()), ((Operation.Put<Content>) op).value());
    }
    CommitOperation.Kind kind = op instanceof Operation.Delete ? CommitOperation.Kind.DELETE : CommitOperation.Kind.UNCHANGED;
    return new CommitOperation(kind, contentKey(op.key()), null);
  }
}
