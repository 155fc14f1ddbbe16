package org.galrarel.model;

import java.util.List;

/** A commit in a log; {@code operations} only when asked for. */
public record LogEntry(String parentCommitHash, CommitMeta commitMeta, List<CommitOperation> operations) {}
