package org.galrarel.versioned;

/** What {@link VersionStore#getNamedRefs} returns beside names and hashes. */
public record GetNamedRefsParams(boolean retrieveCommitMetaForHead) {

  public static final GetNamedRefsParams DEFAULT = new GetNamedRefsParams(false);
}
