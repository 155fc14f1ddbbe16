package org.galrarel.versioned;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface VersionStore<VALUE, METADATA, VALUE_TYPE extends Enum<VALUE_TYPE>> {

  /**
   * Resolves a hash on the given named reference.
   *
   * @param namedRef the named reference
   * @param hashOnRef optional hash on that reference
   */
  Hash hashOnReference(NamedRef namedRef, Optional<Hash> hashOnRef)
      throws ReferenceNotFoundException;

  @Nonnull
  Hash noAncestorHash();

  /**
   * Add a commit to the given branch and return the resulting hash.
   *
   * @param branch The branch to commit to.
   * @param referenceHash The expected HEAD of the branch, if present.
   * @param metadata The metadata for the commit.
   * @param operations A set of {@link Operation} to modify the tree
   * @param validator A validation callback.
   * @throws ReferenceNotFoundException If the {@code branch} does not exist.
   * @throws ReferenceConflictException If the commit conflicts.
   */
  Hash commit(
      @Nonnull BranchName branch,
      @Nonnull Optional<Hash> referenceHash,
      @Nonnull METADATA metadata,
      @Nonnull List<Operation<VALUE>> operations,
      @Nonnull Callable<Void> validator)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /** {@link #commit(BranchName, Optional, Object, List, Callable)} variant with a no-op validator. */
  default Hash commit(
      @Nonnull BranchName branch,
      @Nonnull Optional<Hash> referenceHash,
      @Nonnull METADATA metadata,
      @Nonnull List<Operation<VALUE>> operations)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // The validator returns null and checks nothing, so this commit runs with no extra validation.
    // It throws the same exceptions as the full variant.
    return commit(branch, referenceHash, metadata, operations, () -> null);
  }

  /**
   * Transplants a sequence of individual commits specified by {@code sequenceToTransplant} onto
   * {@code targetBranch}.
   *
   * @param targetBranch The branch to transplant onto.
   * @param referenceHash Optional hash for "conditional update/transplant" semantics.
   * @param sequenceToTransplant Commit hashes to transplant, in order.
   * @param updateCommitMetadata Provides functionality to update the commit metadata.
   * @throws ReferenceNotFoundException Thrown in case any of the named-refs or one of the hashes in
   * {@code sequenceToTransplant} does not exist.
   * @throws ReferenceConflictException Thrown if the transplant conflicts.
   */
  void transplant(
      BranchName targetBranch,
      Optional<Hash> referenceHash,
      List<Hash> sequenceToTransplant,
      Function<METADATA, METADATA> updateCommitMetadata)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Merges the given commit hash into the current {@code targetHead} on the given {@code targetBranch}.
   *
   * @param mergeFrom Commit hash to merge.
   * @param targetBranch Branch with the current {@code targetHead} into which {@code mergeFrom} shall be merged.
   * @throws ReferenceNotFoundException Thrown in case any of the named-refs does not exist.
   * @throws ReferenceConflictException Thrown if the merge conflicts.
   */
  void merge(
      Hash mergeFrom,
      BranchName targetBranch,
      Optional<Hash> targetHead,
      Function<METADATA, METADATA> updateCommitMetadata)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Assigns an existing reference to the given commit hash.
   *
   * @param namedRef a named-ref to assign
   * @param expectedHash Optional fence-post. If {@code expectedHash.isPresent()}, the assignment
   *     will fail, if the current HEAD of the named-ref is different to the HEAD provided by the
   *     caller.
   * @param newHash the hash to reset to
   * @throws ReferenceNotFoundException Thrown in case the named-ref or the hash does not exist.
   * @throws ReferenceConflictException Thrown if the assignment conflicts.
   */
  void assign(NamedRef namedRef, Optional<Hash> expectedHash, Hash newHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Create a named-ref for an existing hash.
   *
   * @param ref a named-ref to create
   * @param targetHash the hash for the new reference
   * @throws ReferenceNotFoundException Thrown in case the hash does not exist.
   * @throws ReferenceAlreadyExistsException Thrown if the named-ref already exists.
   */
  Hash create(NamedRef ref, Optional<Hash> targetHash)
      throws ReferenceNotFoundException, ReferenceAlreadyExistsException;

  /**
   * Delete a named-ref.
   *
   * @param ref a named-ref to delete
   * @param hash Optional fence-post. If {@code hash.isPresent()}, the deletion will fail,
   *     if the current HEAD of the named-ref is different to the HEAD provided by the caller.
   * @throws ReferenceNotFoundException Thrown in case the named-ref does not exist.
   * @throws ReferenceConflictException Thrown if the deletion conflicts.
   */
  void delete(NamedRef ref, Optional<Hash> hash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /**
   * Looks up one reference by name, shaped by the same params type as getNamedRefs. A name that
   * does not resolve is reported as ReferenceNotFoundException.
   */
  ReferenceInfo<METADATA> getNamedRef(String ref, GetNamedRefsParams params) throws ReferenceNotFoundException;

  /** List all known references.
   *
   * @param getNamedRefsParams parameters controlling what is returned
   */
  Stream<ReferenceInfo<METADATA>> getNamedRefs(GetNamedRefsParams getNamedRefsParams)
      throws ReferenceNotFoundException;

  /**
   * List all keys.
   *
   * @param ref to list
   */
  Stream<KeyEntry<VALUE_TYPE>> getKeys(Ref ref) throws ReferenceNotFoundException;

  /**
   * Retrieve the commit details from commit to beginning of history. This includes the commit metadata for each specific commit.
   *
   * @param ref starting ref point.
   * @param fetchAdditionalInfo If true, the returned {@link Commit}s will contain additional information.
   * @return Stream of commits until beginning of history.
   */
  Stream<Commit<METADATA, VALUE>> getCommits(Ref ref, boolean fetchAdditionalInfo) throws ReferenceNotFoundException;

  /**
   * Reads the value of one key at ref. The only declared failure is ReferenceNotFoundException.
   */
  VALUE getValue(Ref ref, Key key) throws ReferenceNotFoundException;

  /**
   * Batch form of getValue that reads several keys at one ref and returns them as a map keyed by
   * Key.
   */
  Map<Key, VALUE> getValues(Ref ref, Collection<Key> keys) throws ReferenceNotFoundException;

  /**
   * List the contents/diffs for two {@link Ref}s.
   *
   * @param from from Ref
   * @param to to Ref
   * @throws ReferenceNotFoundException if either {@code from} or {@code to} do not reference a
   *     <em>known</em> reference.
   */
  Stream<Diff<VALUE>> getDiffs(Ref from, Ref to) throws ReferenceNotFoundException;

  /**
   * Retrieves the ref log, starting at {@code startKey}.
   */
  Stream<RefLogDetails> getRefLog(Hash startKey) throws RefLogNotFoundException;
}
