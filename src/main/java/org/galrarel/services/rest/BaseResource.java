package org.galrarel.services.rest;

import java.util.Optional;

import javax.inject.Inject;

import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.GetNamedRefsParams;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Key;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.Ref;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;

/** What the resources share: the store, the settings, the authorizer and ref lookups. */
abstract class BaseResource {

  @Inject
  protected ServerConfig config;

  @Inject
  protected VersionStore<Content, CommitMeta, Content.Type> store;

  @Inject
  protected Authorizer authorizer;

  /** The branch or tag of that name (the default branch when null), once the caller may use it. */
  protected NamedRef namedRef(String name) throws ReferenceNotFoundException {
    String refName = name == null ? config.getDefaultBranch() : name;
    authorizer.authorize(refName);
    return store.getNamedRef(refName, GetNamedRefsParams.DEFAULT).namedRef();
  }

  /** The named ref, or the given hash on it when {@code hashOnRef} is set. */
  protected Ref ref(String name, String hashOnRef) throws ReferenceNotFoundException {
    NamedRef namedRef = namedRef(name);
    return hashOnRef == null
        ? namedRef
        : store.hashOnReference(namedRef, Optional.of(Hash.of(hashOnRef)));
  }

  protected static Optional<Hash> hash(String hash) {
    return Optional.ofNullable(hash).map(Hash::of);
  }

  protected static Key key(ContentKey key) {
    return Key.of(key.elements());
  }

  protected static ContentKey contentKey(Key key) {
    return new ContentKey(key.elements());
  }
}
