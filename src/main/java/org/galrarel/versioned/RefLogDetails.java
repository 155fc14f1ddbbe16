package org.galrarel.versioned;

import java.util.List;

/** One entry of the ref log: a change of one named reference. */
public record RefLogDetails(
    Hash refLogId,
    String refName,
    String refType,
    Hash commitHash,
    Hash parentRefLogId,
    long operationTime,
    String operation,
    List<Hash> sourceHashes) {}
