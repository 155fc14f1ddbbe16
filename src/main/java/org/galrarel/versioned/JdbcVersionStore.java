/*
 * Each public operation runs in its own transaction through inTransaction. A typical write reads a
 * named ref's head with refHash, compares it with an optional expected hash, writes rows, then
 * moves the ref with moveRef and logs the change with appendRefLog. Commit hashes are SHA-256
 * digests of parent, metadata and operations, and each commit's seq is its parent's plus one; the
 * recursive history and state queries order by seq. Merge and transplant gather source commits
 * with their operations and hand them to replay. Replay rejects keys also changed on the target
 * since the common ancestor, then re-inserts the commits on the target head. The SQL uses
 * PostgreSQL syntax such as ON CONFLICT, DISTINCT ON, BIGSERIAL and LOCK TABLE.
 */
package org.galrarel.versioned;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.agroal.api.AgroalDataSource;
import io.quarkus.runtime.StartupEvent;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.services.config.ServerConfig;

/**
 * The {@link VersionStore} on the default datasource. Commits form a chain by parent hash; a
 * commit stores its operations, and the value of a key at a commit is that of the newest operation
 * on it in the commit's history. A named ref moves by a conditional update on its current hash;
 * every change of a named ref appends a ref-log entry in the same transaction.
 */
@ApplicationScoped
public class JdbcVersionStore implements VersionStore<Content, CommitMeta, Content.Type> {

  /**
   * Marker hash for the empty history. New refs without a target point at it, history() returns no
   * commits for it, and it is the parent of the first commit on an empty branch.
   */
  static final Hash NO_ANCESTOR = Hash.of("0".repeat(64));

  /**
   * Every table is created only if absent, so running the schema at each startup leaves existing
   * data in place. commits.seq is the depth from the root commit. commit_ops keeps each commit's
   * operations by position idx. ref_log.seq gives the append order, while id is the value clients
   * pass as a start key.
   */
  private static final String[] SCHEMA = {
    "CREATE TABLE IF NOT EXISTS named_refs (name TEXT PRIMARY KEY, ref_type TEXT NOT NULL, hash TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS commits (hash TEXT PRIMARY KEY, parent TEXT NOT NULL, seq BIGINT NOT NULL,"
        + " meta TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS commit_ops (commit_hash TEXT NOT NULL, idx INT NOT NULL, op_key TEXT NOT NULL,"
        + " op TEXT NOT NULL, content TEXT, PRIMARY KEY (commit_hash, idx))",
    "CREATE TABLE IF NOT EXISTS ref_log (seq BIGSERIAL PRIMARY KEY, id TEXT NOT NULL UNIQUE, ref_name TEXT NOT NULL,"
        + " ref_type TEXT NOT NULL, commit_hash TEXT NOT NULL, parent_id TEXT NOT NULL, op_time BIGINT NOT NULL,"
        + " operation TEXT NOT NULL, source_hashes TEXT NOT NULL)"
  };

  /** The commits from a hash back to the first, newest first. */
  private static final String HISTORY = "WITH RECURSIVE h AS (SELECT hash, parent, seq, meta FROM commits"
      + " WHERE hash = ? UNION ALL SELECT c.hash, c.parent, c.seq, c.meta FROM commits c JOIN h ON c.hash = h.parent)"
      + " SELECT hash, parent, meta FROM h ORDER BY seq DESC";

  /** The newest operation on each key in the history of a hash that set or removed it. */
  private static final String STATE = "WITH RECURSIVE h AS (SELECT hash, parent, seq FROM commits WHERE hash = ?"
      + " UNION ALL SELECT c.hash, c.parent, c.seq FROM commits c JOIN h ON c.hash = h.parent)"
      + " SELECT DISTINCT ON (o.op_key) o.op_key, o.op, o.content FROM h JOIN commit_ops o ON o.commit_hash = h.hash"
      + " WHERE o.op <> 'UNCHANGED' ORDER BY o.op_key, h.seq DESC, o.idx DESC";

  /**
   * Jackson type for JSON string arrays, used both for key elements and for the ref log's source
   * hashes.
   */
  private static final TypeReference<List<String>> STRINGS = new TypeReference<>() {};

  @Inject
  AgroalDataSource dataSource;

  @Inject
  ObjectMapper mapper;

  /**
   * Supplies the default branch name that onStart creates.
   */
  @Inject
  ServerConfig config;

  /** Creates the schema if missing, and the default branch. */
  void onStart(@Observes StartupEvent event) {
    // Schema creation and default-branch insertion share one transaction. insertRef returns false
    // when the name already exists, so the CREATE_REFERENCE log entry is written only on the first
    // start.
    inTransaction(conn -> {
      try (Statement st = conn.createStatement()) {
        for (String ddl : SCHEMA) {
          st.execute(ddl);
        }
      }
      BranchName main = BranchName.of(config.getDefaultBranch());
      if (insertRef(conn, main, NO_ANCESTOR)) {
        appendRefLog(conn, main, NO_ANCESTOR, "CREATE_REFERENCE", List.of());
      }
      return null;
    });
  }

  @Override
  public Hash hashOnReference(NamedRef namedRef, Optional<Hash> hashOnRef) throws ReferenceNotFoundException {
    // With no hash given, the ref's head is returned. A given hash is accepted if it is the marker
    // or appears in the head's history. For example, with head C and history C, B, A, passing B
    // returns B, while a commit from another line of history throws ReferenceNotFoundException.
    return inTransaction(conn -> {
      Hash head = refHash(conn, namedRef);
      if (hashOnRef.isEmpty()) {
        return head;
      }
      Hash hash = hashOnRef.get();
      if (!hash.equals(NO_ANCESTOR) && !history(conn, head, false).stream().anyMatch(c -> c.hash().equals(hash))) {
        throw new ReferenceNotFoundException("Hash " + hash.asString() + " is not on reference " + namedRef.name());
      }
      return hash;
    });
  }

  @Override
  public Hash noAncestorHash() {
    return NO_ANCESTOR;
  }

  @Override
  public Hash commit(BranchName branch, Optional<Hash> referenceHash, CommitMeta metadata,
      List<Operation<Content>> operations, Callable<Void> validator)
      throws ReferenceNotFoundException, ReferenceConflictException {
    return inTransaction(conn -> {
      Hash head = refHash(conn, branch);
      // The expected head is checked before the validator runs, and no row has been written yet at
      // that point.
      checkExpected(branch, referenceHash, head);
      try {
        // Store exceptions from the validator pass through unchanged; any other exception is
        // reported as a conflict carrying its message.
        validator.call();
      } catch (ReferenceNotFoundException | ReferenceConflictException e) {
        throw e;
      } catch (Exception e) {
        throw new ReferenceConflictException("Commit validation failed: " + e.getMessage());
      }
      // The new commit's parent is the head read in this transaction. If another transaction moves
      // the branch in the meantime, moveRef finds no matching row and raises a conflict, so the
      // whole commit rolls back.
      Hash hash = insertCommit(conn, head, metadata, operations);
      moveRef(conn, branch, head, hash);
      appendRefLog(conn, branch, hash, "COMMIT", List.of());
      return hash;
    });
  }

  @Override
  public void transplant(BranchName targetBranch, Optional<Hash> referenceHash, List<Hash> sequenceToTransplant,
      Function<CommitMeta, CommitMeta> updateCommitMetadata)
      throws ReferenceNotFoundException, ReferenceConflictException {
    inTransaction(conn -> {
      Hash head = refHash(conn, targetBranch);
      checkExpected(targetBranch, referenceHash, head);
      List<Commit<CommitMeta, Content>> commits = new ArrayList<>();
      for (Hash hash : sequenceToTransplant) {
        // history(...).get(0) is the commit for that hash itself, and a hash with no commit
        // throws. The commit is reloaded with its operations because replay needs them.
        commits.add(withOperations(conn, history(conn, hash, false).get(0)));
      }
      // An empty sequence writes nothing and leaves no ref-log entry. Otherwise the common
      // ancestor is taken between the first commit's parent and the target head, so replay checks
      // target changes since the point where the sequence begins.
      if (!commits.isEmpty()) {
        replay(conn, targetBranch, head, commonAncestor(conn, commits.get(0).parentHash(), head), commits,
            updateCommitMetadata, "TRANSPLANT", sequenceToTransplant);
      }
      return null;
    });
  }

  @Override
  public void merge(Hash mergeFrom, BranchName targetBranch, Optional<Hash> targetHead,
      Function<CommitMeta, CommitMeta> updateCommitMetadata)
      throws ReferenceNotFoundException, ReferenceConflictException {
    inTransaction(conn -> {
      Hash head = refHash(conn, targetBranch);
      checkExpected(targetBranch, targetHead, head);
      // Example: target history T2, T1, A and source history S2, S1, A give ancestor A. The loop
      // collects S2 and S1, stopping before A, and the reverse turns them into S1, S2 for replay.
      Hash ancestor = commonAncestor(conn, mergeFrom, head);
      List<Commit<CommitMeta, Content>> commits = new ArrayList<>();
      for (Commit<CommitMeta, Content> c : history(conn, mergeFrom, false)) {
        if (c.hash().equals(ancestor)) {
          break;
        }
        commits.add(withOperations(conn, c));
      }
      Collections.reverse(commits);
      // When mergeFrom is already in the target's history, the ancestor is mergeFrom itself and
      // the list is empty. Replay then only sets the ref to its unchanged head and logs a MERGE.
      replay(conn, targetBranch, head, ancestor, commits, updateCommitMetadata, "MERGE", List.of(mergeFrom));
      return null;
    });
  }

  @Override
  public void assign(NamedRef namedRef, Optional<Hash> expectedHash, Hash newHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    inTransaction(conn -> {
      Hash head = refHash(conn, namedRef);
      checkExpected(namedRef, expectedHash, head);
      // The new hash must be an existing commit or the marker. The log entry records the old head
      // as its source.
      checkExists(conn, newHash);
      moveRef(conn, namedRef, head, newHash);
      appendRefLog(conn, namedRef, newHash, "ASSIGN_REFERENCE", List.of(head));
      return null;
    });
  }

  @Override
  public Hash create(NamedRef ref, Optional<Hash> targetHash)
      throws ReferenceNotFoundException, ReferenceAlreadyExistsException {
    return inTransaction(conn -> {
      // A missing target places the ref on the empty history.
      Hash hash = targetHash.orElse(NO_ANCESTOR);
      checkExists(conn, hash);
      // Because name alone is the primary key, a tag and a branch cannot share a name, and any
      // existing name reports as already existing.
      if (!insertRef(conn, ref, hash)) {
        throw new ReferenceAlreadyExistsException("Named reference '" + ref.name() + "' already exists");
      }
      appendRefLog(conn, ref, hash, "CREATE_REFERENCE", List.of());
      return hash;
    });
  }

  @Override
  public void delete(NamedRef ref, Optional<Hash> hash) throws ReferenceNotFoundException, ReferenceConflictException {
    inTransaction(conn -> {
      Hash head = refHash(conn, ref);
      checkExpected(ref, hash, head);
      // The head repeated in the WHERE clause makes the delete conditional. A concurrent move
      // between refHash and this statement deletes nothing and is reported as a conflict.
      if (update(conn, "DELETE FROM named_refs WHERE name = ? AND ref_type = ? AND hash = ?",
          ref.name(), type(ref), head.asString()) != 1) {
        throw new ReferenceConflictException("Named reference '" + ref.name() + "' changed concurrently");
      }
      appendRefLog(conn, ref, head, "DELETE_REFERENCE", List.of());
      return null;
    });
  }

  @Override
  public ReferenceInfo<CommitMeta> getNamedRef(String ref, GetNamedRefsParams params)
      throws ReferenceNotFoundException {
    // The lookup is by name only, so it matches either a branch or a tag of that name.
    return namedRefs("WHERE name = ?", ref, params).findFirst()
        .orElseThrow(() -> new ReferenceNotFoundException("Named reference '" + ref + "' not found"));
  }

  @Override
  public Stream<ReferenceInfo<CommitMeta>> getNamedRefs(GetNamedRefsParams params) {
    return namedRefs("", null, params);
  }

  @Override
  public Stream<KeyEntry<Content.Type>> getKeys(Ref ref) throws ReferenceNotFoundException {
    // Only keys whose newest operation is a PUT appear, ordered by the state query's sort on the
    // key's JSON text.
    return state(ref).entrySet().stream().map(e -> new KeyEntry<>(e.getValue().getType(), e.getKey()));
  }

  @Override
  public Stream<Commit<CommitMeta, Content>> getCommits(Ref ref, boolean fetchAdditionalInfo)
      throws ReferenceNotFoundException {
    // The whole history is read into a list inside the transaction, so the returned stream no
    // longer needs the connection.
    return inTransaction(conn -> history(conn, resolve(conn, ref), fetchAdditionalInfo).stream());
  }

  @Override
  public Content getValue(Ref ref, Key key) throws ReferenceNotFoundException {
    // Returns null when the key was never set or was deleted.
    return state(ref).get(key);
  }

  @Override
  public Map<Key, Content> getValues(Ref ref, Collection<Key> keys) throws ReferenceNotFoundException {
    Map<Key, Content> state = state(ref);
    Map<Key, Content> values = new LinkedHashMap<>();
    // Keys absent at the ref are left out rather than mapped to null, and the map follows the
    // order of the requested keys.
    keys.stream().filter(state::containsKey).forEach(k -> values.put(k, state.get(k)));
    return values;
  }

  @Override
  public Stream<Diff<Content>> getDiffs(Ref from, Ref to) throws ReferenceNotFoundException {
    Map<Key, Content> fromState = state(from);
    Map<Key, Content> toState = state(to);
    // The TreeSet merges keys from both states, ordered by Key.toString and then by the elements'
    // string. Two keys equal under both comparisons count as one.
    Set<Key> keys = new TreeSet<>(Comparator.comparing(Key::toString).thenComparing(k -> k.elements().toString()));
    keys.addAll(fromState.keySet());
    keys.addAll(toState.keySet());
    // Only keys whose values differ are kept. For example, a key present on from and deleted on to
    // gives a Diff with an empty toValue.
    return keys.stream()
        .filter(k -> !Objects.equals(fromState.get(k), toState.get(k)))
        .map(k -> new Diff<>(k, Optional.ofNullable(fromState.get(k)), Optional.ofNullable(toState.get(k))));
  }

  @Override
  public Stream<RefLogDetails> getRefLog(Hash startKey) throws RefLogNotFoundException {
    return inTransaction(conn -> {
      // With no start key the log begins at the newest entry; otherwise it begins at the entry
      // with that id and runs to older ones. Only one of the two fixed subqueries is concatenated,
      // and the id itself is bound as a parameter.
      String from = startKey == null ? "(SELECT max(seq) FROM ref_log)" : "(SELECT seq FROM ref_log WHERE id = ?)";
      List<RefLogDetails> entries = new ArrayList<>();
      try (PreparedStatement ps = conn.prepareStatement("SELECT id, ref_name, ref_type, commit_hash, parent_id,"
          + " op_time, operation, source_hashes FROM ref_log WHERE seq <= " + from + " ORDER BY seq DESC")) {
        if (startKey != null) {
          ps.setString(1, startKey.asString());
        }
        try (ResultSet rs = ps.executeQuery()) {
          while (rs.next()) {
            List<Hash> sources = read(rs.getString(8), STRINGS).stream().map(Hash::of).collect(Collectors.toList());
            entries.add(new RefLogDetails(Hash.of(rs.getString(1)), rs.getString(2), rs.getString(3),
                Hash.of(rs.getString(4)), Hash.of(rs.getString(5)), rs.getLong(6), rs.getString(7), sources));
          }
        }
      }
      // An unknown start id makes the subquery yield NULL, so no row satisfies seq <= NULL, and
      // the empty result is reported as not found. An empty log read without a start key simply
      // returns an empty stream.
      if (startKey != null && entries.isEmpty()) {
        throw new RefLogNotFoundException("Ref log entry " + startKey.asString() + " not found");
      }
      return entries.stream();
    });
  }

  /** Replays {@code commits}, oldest first, onto {@code head} of {@code target} as new commits. */
  private void replay(Connection conn, BranchName target, Hash head, Hash ancestor,
      List<Commit<CommitMeta, Content>> commits, Function<CommitMeta, CommitMeta> updateCommitMetadata,
      String operation, List<Hash> sources) throws SQLException, VersionStoreException {
    // Collects every key set or deleted on the target between its head and the ancestor. The
    // ancestor's own operations are not included.
    Set<Key> changedOnTarget = new HashSet<>();
    for (Commit<CommitMeta, Content> c : history(conn, head, false)) {
      if (c.hash().equals(ancestor)) {
        break;
      }
      operations(conn, c.hash()).stream()
          .filter(o -> !(o instanceof Operation.Unchanged))
          .forEach(o -> changedOnTarget.add(o.key()));
    }
    // Any replayed operation on such a key counts as a conflict, including Unchanged; each key
    // name is listed once, sorted. For example, if the target changed a.b and the replayed commits
    // touch a.b and c, the conflict list is [a.b].
    List<String> conflicts = commits.stream().flatMap(c -> c.operations().stream()).map(Operation::key)
        .filter(changedOnTarget::contains).map(Key::toString).distinct().sorted().collect(Collectors.toList());
    if (!conflicts.isEmpty()) {
      throw new ReferenceConflictException("Keys changed on '" + target.name() + "' too: " + conflicts);
    }
    Hash newHead = head;
    for (Commit<CommitMeta, Content> c : commits) {
      // Each commit is re-inserted on the previous new one, with metadata passed through
      // updateCommitMetadata. A new hash therefore differs from the original whenever its parent
      // or metadata differs.
      newHead = insertCommit(conn, newHead, updateCommitMetadata.apply(c.commitMeta()), c.operations());
    }
    // The ref moves once, from the head read at the start to the last new commit.
    moveRef(conn, target, head, newHead);
    appendRefLog(conn, target, newHead, operation, sources);
  }

  /** The newest commit in the history of {@code a} that is also in the history of {@code b}. */
  private Hash commonAncestor(Connection conn, Hash a, Hash b) throws SQLException, ReferenceNotFoundException {
    // Both histories are read in full. The walk over a runs newest first, so the first hash also
    // on b is the nearest shared commit. With no shared commit, the marker is returned.
    Set<Hash> onB = history(conn, b, false).stream().map(Commit::hash).collect(Collectors.toSet());
    return history(conn, a, false).stream().map(Commit::hash).filter(onB::contains).findFirst().orElse(NO_ANCESTOR);
  }

  private Hash insertCommit(Connection conn, Hash parent, CommitMeta metadata, List<Operation<Content>> operations)
      throws SQLException {
    // The hash field is cleared before serializing, so metadata read back from an older commit,
    // which carries that commit's hash, is not stored or hashed with it.
    String meta = write(metadata.withHash(null));
    List<String[]> ops = new ArrayList<>();
    for (Operation<Content> op : operations) {
      String content = op instanceof Operation.Put ? write(((Operation.Put<Content>) op).value()) : null;
      String kind = op instanceof Operation.Put ? "PUT" : op instanceof Operation.Delete ? "DELETE" : "UNCHANGED";
      ops.add(new String[] {write(op.key().elements()), kind, content});
    }
    // The digest covers parent, metadata and operations, so identical metadata and operations on
    // the same parent give the same hash.
    Hash hash = Hash.of(sha256(parent.asString() + "\n" + meta + "\n" + write(ops)));
    // seq is one more than the parent's, or 1 when the parent is the marker and has no row. ON
    // CONFLICT DO NOTHING turns re-inserting an identical commit into a no-op. Operations are
    // written only when the commit row is new, which keeps commit_ops free of duplicate keys.
    if (update(conn, "INSERT INTO commits (hash, parent, seq, meta) SELECT ?, ?,"
        + " COALESCE((SELECT seq FROM commits WHERE hash = ?), 0) + 1, ? ON CONFLICT DO NOTHING",
        hash.asString(), parent.asString(), parent.asString(), meta) == 1) {
      for (int i = 0; i < ops.size(); i++) {
        String[] op = ops.get(i);
        update(conn, "INSERT INTO commit_ops (commit_hash, idx, op_key, op, content) VALUES (?, ?, ?, ?, ?)",
            hash.asString(), i, op[0], op[1], op[2]);
      }
    }
    return hash;
  }

  /** The commits from {@code hash} back to the first, newest first, with operations if asked. */
  private List<Commit<CommitMeta, Content>> history(Connection conn, Hash hash, boolean withOperations)
      throws SQLException, ReferenceNotFoundException {
    List<Commit<CommitMeta, Content>> commits = new ArrayList<>();
    // The marker has no commit rows, so it yields an empty list instead of an error.
    if (hash.equals(NO_ANCESTOR)) {
      return commits;
    }
    try (PreparedStatement ps = conn.prepareStatement(HISTORY)) {
      ps.setString(1, hash.asString());
      try (ResultSet rs = ps.executeQuery()) {
        while (rs.next()) {
          Hash h = Hash.of(rs.getString(1));
          CommitMeta meta = read(rs.getString(3), new TypeReference<CommitMeta>() {}).withHash(h.asString());
          commits.add(new Commit<>(h, Hash.of(rs.getString(2)), meta, withOperations ? operations(conn, h) : null));
        }
      }
    }
    // Any other hash without a commit row throws here; checkExists relies on this.
    if (commits.isEmpty()) {
      throw new ReferenceNotFoundException("Commit " + hash.asString() + " not found");
    }
    return commits;
  }

  /** The commit with its operations; only those commits that a merge or transplant uses get them. */
  private Commit<CommitMeta, Content> withOperations(Connection conn, Commit<CommitMeta, Content> c)
      throws SQLException {
    return new Commit<>(c.hash(), c.parentHash(), c.commitMeta(), operations(conn, c.hash()));
  }

  private List<Operation<Content>> operations(Connection conn, Hash hash) throws SQLException {
    List<Operation<Content>> ops = new ArrayList<>();
    try (PreparedStatement ps = conn.prepareStatement(
        "SELECT op_key, op, content FROM commit_ops WHERE commit_hash = ? ORDER BY idx")) {
      ps.setString(1, hash.asString());
      try (ResultSet rs = ps.executeQuery()) {
        while (rs.next()) {
          Key key = Key.of(read(rs.getString(1), STRINGS));
          // Any stored kind other than PUT or DELETE reads back as Unchanged, matching how
          // insertCommit stores operations that are neither Put nor Delete.
          switch (rs.getString(2)) {
            case "PUT":
              ops.add(new Operation.Put<>(key, read(rs.getString(3), new TypeReference<Content>() {})));
              break;
            case "DELETE":
              ops.add(new Operation.Delete<>(key));
              break;
            default:
              ops.add(new Operation.Unchanged<>(key));
          }
        }
      }
    }
    return ops;
  }

  /** The keys and values at a ref. */
  private Map<Key, Content> state(Ref ref) throws ReferenceNotFoundException {
    // The query returns one row per key: its newest non-Unchanged operation, with later positions
    // winning within a commit. DELETE rows are dropped here, so only live keys remain. For
    // example, PUT x in commit 1 and DELETE x in commit 2 leaves x out of the state at commit 2.
    return inTransaction(conn -> {
      Map<Key, Content> state = new LinkedHashMap<>();
      try (PreparedStatement ps = conn.prepareStatement(STATE)) {
        ps.setString(1, resolve(conn, ref).asString());
        try (ResultSet rs = ps.executeQuery()) {
          while (rs.next()) {
            if ("PUT".equals(rs.getString(2))) {
              state.put(Key.of(read(rs.getString(1), STRINGS)), read(rs.getString(3), new TypeReference<Content>() {}));
            }
          }
        }
      }
      return state;
    });
  }

  private Hash resolve(Connection conn, Ref ref) throws SQLException, ReferenceNotFoundException {
    // A named ref resolves to its head; any other Ref is used as a hash and must exist.
    if (ref instanceof NamedRef) {
      return refHash(conn, (NamedRef) ref);
    }
    checkExists(conn, (Hash) ref);
    return (Hash) ref;
  }

  private Stream<ReferenceInfo<CommitMeta>> namedRefs(String where, String name, GetNamedRefsParams params) {
    // The where fragment and its single name parameter come from the two callers, and refs are
    // sorted by name. Head metadata is loaded only when requested and only for refs not on the
    // empty history; all others get null.
    return inTransaction(conn -> {
      List<ReferenceInfo<CommitMeta>> refs = new ArrayList<>();
      try (PreparedStatement ps = conn.prepareStatement(
          "SELECT name, ref_type, hash FROM named_refs " + where + " ORDER BY name")) {
        if (name != null) {
          ps.setString(1, name);
        }
        try (ResultSet rs = ps.executeQuery()) {
          while (rs.next()) {
            // Stored types other than BRANCH become tags, mirroring type().
            NamedRef ref = "BRANCH".equals(rs.getString(2)) ? BranchName.of(rs.getString(1)) : TagName.of(rs.getString(1));
            Hash hash = Hash.of(rs.getString(3));
            CommitMeta meta = params.retrieveCommitMetaForHead() && !hash.equals(NO_ANCESTOR)
                ? history(conn, hash, false).get(0).commitMeta()
                : null;
            refs.add(new ReferenceInfo<>(ref, hash, meta));
          }
        }
      }
      return refs.stream();
    });
  }

  private Hash refHash(Connection conn, NamedRef ref) throws SQLException, ReferenceNotFoundException {
    // Matching both name and type means a branch lookup never returns a tag of the same name.
    try (PreparedStatement ps = conn.prepareStatement("SELECT hash FROM named_refs WHERE name = ? AND ref_type = ?")) {
      ps.setString(1, ref.name());
      ps.setString(2, type(ref));
      try (ResultSet rs = ps.executeQuery()) {
        if (!rs.next()) {
          throw new ReferenceNotFoundException("Named reference '" + ref.name() + "' not found");
        }
        return Hash.of(rs.getString(1));
      }
    }
  }

  private void checkExists(Connection conn, Hash hash) throws SQLException, ReferenceNotFoundException {
    // Existence is checked by reading the full history, which throws when no commit has this hash.
    if (!hash.equals(NO_ANCESTOR)) {
      history(conn, hash, false);
    }
  }

  private static void checkExpected(NamedRef ref, Optional<Hash> expected, Hash head)
      throws ReferenceConflictException {
    // An empty expected hash skips the check.
    if (expected.isPresent() && !expected.get().equals(head)) {
      throw new ReferenceConflictException("Expected hash " + expected.get().asString() + " of '" + ref.name()
          + "' is not its HEAD " + head.asString());
    }
  }

  private static boolean insertRef(Connection conn, NamedRef ref, Hash hash) throws SQLException {
    // Returns true only when a row was added; an existing name returns false instead of raising an
    // SQL error.
    return update(conn, "INSERT INTO named_refs (name, ref_type, hash) VALUES (?, ?, ?) ON CONFLICT DO NOTHING",
        ref.name(), type(ref), hash.asString()) == 1;
  }

  private static void moveRef(Connection conn, NamedRef ref, Hash from, Hash to)
      throws SQLException, ReferenceConflictException {
    // Compare-and-set: the row changes only if it still holds from, so a concurrent move leaves
    // zero updated rows.
    if (update(conn, "UPDATE named_refs SET hash = ? WHERE name = ? AND ref_type = ? AND hash = ?",
        to.asString(), ref.name(), type(ref), from.asString()) != 1) {
      throw new ReferenceConflictException("Named reference '" + ref.name() + "' changed concurrently");
    }
  }

  private void appendRefLog(Connection conn, NamedRef ref, Hash hash, String operation, List<Hash> sources)
      throws SQLException {
    try (Statement st = conn.createStatement()) {
      // Appends are serialized, so each entry's parent is the entry before it.
      st.execute("LOCK TABLE ref_log IN SHARE ROW EXCLUSIVE MODE");
    }
    // The random UUID keeps ids distinct even for repeated ref, hash and operation triples.
    String id = sha256(UUID.randomUUID() + ref.name() + hash.asString() + operation);
    // parent_id is the newest existing entry's id, or the marker for the first entry. op_time is
    // wall-clock milliseconds.
    update(conn, "INSERT INTO ref_log (id, ref_name, ref_type, commit_hash, parent_id, op_time, operation,"
        + " source_hashes) SELECT ?, ?, ?, ?, COALESCE((SELECT id FROM ref_log ORDER BY seq DESC LIMIT 1), ?), ?, ?, ?",
        id, ref.name(), type(ref), hash.asString(), NO_ANCESTOR.asString(), System.currentTimeMillis(), operation,
        write(sources.stream().map(Hash::asString).collect(Collectors.toList())));
  }

  private static String type(NamedRef ref) {
    return ref instanceof BranchName ? "BRANCH" : "TAG";
  }

  /**
   * Binds parameters positionally from 1 and returns the affected row count, which callers compare
   * with 1.
   */
  private static int update(Connection conn, String sql, Object... params) throws SQLException {
    try (PreparedStatement ps = conn.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++) {
        ps.setObject(i + 1, params[i]);
      }
      return ps.executeUpdate();
    }
  }

  private String write(Object value) {
    try {
      return mapper.writeValueAsString(value);
    } catch (JsonProcessingException e) {
      // JSON failures become unchecked, so write can be called inside transaction work without
      // declaring them.
      throw new IllegalStateException(e);
    }
  }

  private <T> T read(String json, TypeReference<T> type) {
    try {
      return mapper.readValue(json, type);
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String sha256(String text) {
    try {
      // Produces 64 lower-case hex characters from the SHA-256 digest of the text's UTF-8 bytes.
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Work on one connection in one transaction. */
  private interface Work<T> {
    /**
     * Declares Exception, so work can throw SQL and store exceptions alike.
     */
    T run(Connection conn) throws Exception;
  }

  /**
   * Runs {@code work} in a transaction, committed when it returns and rolled back when it throws;
   * the store's exceptions pass unchanged, as the public methods declare them.
   */
  private <T> T inTransaction(Work<T> work) {
    try (Connection conn = dataSource.getConnection()) {
      // With auto-commit off, every statement of one work item commits or rolls back together. The
      // connection is closed when the try ends.
      conn.setAutoCommit(false);
      try {
        T result = work.run(conn);
        conn.commit();
        return result;
      } catch (Throwable t) {
        // Rollback runs for any failure, checked store exceptions included, before the throwable
        // is rethrown.
        conn.rollback();
        throw t;
      }
    } catch (SQLException e) {
      // SQL failures, whether from work, getConnection, commit or rollback, surface as
      // IllegalStateException.
      throw new IllegalStateException(e);
    } catch (Throwable t) {
      // Everything else, including the checked store exceptions, leaves unchanged through rethrow,
      // which lets a checked exception escape a method that does not declare it.
      throw JdbcVersionStore.<RuntimeException>rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T rethrow(Throwable t) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as it is.
    throw (T) t;
  }
}
