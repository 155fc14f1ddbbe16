package org.galrarel.versioned;

import java.util.Optional;

/** A key whose value differs between two refs, with the value on either side (empty: absent). */
public record Diff<VALUE>(Key key, Optional<VALUE> fromValue, Optional<VALUE> toValue) {}
