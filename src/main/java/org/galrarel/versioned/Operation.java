package org.galrarel.versioned;

/** A change of one key in a commit: {@link Put}, {@link Delete} or {@link Unchanged}. */
public interface Operation<VALUE> {

  Key key();

  /** Sets the key to a value. */
  record Put<VALUE>(Key key, VALUE value) implements Operation<VALUE> {}

  /** Removes the key. */
  record Delete<VALUE>(Key key) implements Operation<VALUE> {}

  /** Changes nothing, but makes the commit conflict if the key changed concurrently. */
  record Unchanged<VALUE>(Key key) implements Operation<VALUE> {}
}
