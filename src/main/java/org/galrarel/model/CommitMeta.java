package org.galrarel.model;

import java.time.Instant;

/** The metadata of a commit; the store sets {@code hash} when it reads a commit. */
public record CommitMeta(String hash, String author, String message, Instant commitTime) {

  public CommitMeta withHash(String newHash) {
    return new CommitMeta(newHash, author, message, commitTime);
  }
}
