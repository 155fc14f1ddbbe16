package org.galrarel.versioned;

import java.util.List;

/** A commit as read from a log; {@code operations} is null unless additional info was asked for. */
public record Commit<METADATA, VALUE>(
    Hash hash, Hash parentHash, METADATA commitMeta, List<Operation<VALUE>> operations) {}
