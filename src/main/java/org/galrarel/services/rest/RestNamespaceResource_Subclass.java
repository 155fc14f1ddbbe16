/*
 * Wraps the four namespace endpoints of RestNamespaceResource so that each call passes through one
 * around-invoke interceptor, bound by the JAX-RS endpoint-validated annotation, before it reaches
 * the superclass body. The constructor sets up the interceptor instance and the metadata for each
 * method once. Each overridden method then hands InvocationContexts that metadata, a one-element
 * argument array and a per-method function object; the one for createNamespace ends in
 * createNamespace$$superforward1. A constructed flag sends calls made before construction finishes
 * straight to super. Declared checked exceptions and unchecked exceptions pass through unchanged,
 * and any other checked exception is wrapped.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.ArcUndeclaredThrowableException;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Subclass;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InterceptedMethodMetadata;
import io.quarkus.arc.impl.InterceptorInvocation;
import io.quarkus.arc.impl.InvocationContexts;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.hibernate.validator.runtime.jaxrs.JaxrsEndPointValidated_Shared_AnnotationLiteral;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.api.params.MultipleNamespacesParams;
import org.galrarel.api.params.NamespaceParams;
import org.galrarel.error.NessieNamespaceAlreadyExistsException;
import org.galrarel.error.NessieNamespaceNotEmptyException;
import org.galrarel.error.NessieNamespaceNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class RestNamespaceResource_Subclass extends RestNamespaceResource implements Subclass
{
    /**
     * Reads false while the superclass constructor runs, because a final field holds its default
     * until this constructor assigns it. Overridden methods called in that window skip
     * interception.
     */
    private final boolean constructed;
    /**
     * Each metadata pairs the shared chain and binding set with the superclass Method it stands
     * for, and is passed as-is to InvocationContexts.
     */
    private final InterceptedMethodMetadata getNamespacesMetadata;
    private final InterceptedMethodMetadata createNamespaceMetadata;
    private final InterceptedMethodMetadata getNamespaceMetadata;
    private final InterceptedMethodMetadata deleteNamespaceMetadata;
    
    public RestNamespaceResource_Subclass(final ServerConfig config, final VersionStore store, final Authorizer authorizer, final CreationalContext context, final InjectableInterceptor interceptor) {
        super(config, store, authorizer);
        // The interceptor instance is obtained in a child of this bean's creational context.
        final CreationalContextImpl child = CreationalContextImpl.child(context);
        // All four methods reuse this single-interceptor chain. Giving one method a different
        // chain would need its own list.
        final List chain = Collections.singletonList(InterceptorInvocation.aroundInvoke(interceptor, interceptor.get(child)));
        // The interceptor sees exactly one binding: the endpoint-validated annotation literal.
        final Set bindings = Collections.singleton(new JaxrsEndPointValidated_Shared_AnnotationLiteral());
        // The lookups use the name and parameter types on RestNamespaceResource, so renaming or
        // retyping a superclass endpoint must be mirrored here.
        this.getNamespacesMetadata = new InterceptedMethodMetadata(chain, Reflections.findMethod(RestNamespaceResource.class, "getNamespaces", new Class[] { MultipleNamespacesParams.class }), bindings);
        this.createNamespaceMetadata = new InterceptedMethodMetadata(chain, Reflections.findMethod(RestNamespaceResource.class, "createNamespace", new Class[] { NamespaceParams.class }), bindings);
        this.getNamespaceMetadata = new InterceptedMethodMetadata(chain, Reflections.findMethod(RestNamespaceResource.class, "getNamespace", new Class[] { NamespaceParams.class }), bindings);
        this.deleteNamespaceMetadata = new InterceptedMethodMetadata(chain, Reflections.findMethod(RestNamespaceResource.class, "deleteNamespace", new Class[] { NamespaceParams.class }), bindings);
        // This is assigned last, so the flag turns true only after all four metadata fields are
        // set and no intercepted path reads a null metadata.
        this.constructed = true;
    }
    
    /**
     * Runs the superclass body with no interception. Catching Throwable and rethrowing it
     * unchanged lets this method declare no checked exceptions while still propagating them.
     */
    public GetNamespacesResponse getNamespaces$$superforward1(final MultipleNamespacesParams params) {
        try {
            return super.getNamespaces(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * RestNamespaceResource_Subclass$$function$$2 calls this at the end of the interceptor chain,
     * taking params from the invocation context.
     */
    public Namespace createNamespace$$superforward1(final NamespaceParams params) {
        try {
            return super.createNamespace(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public Namespace getNamespace$$superforward1(final NamespaceParams params) {
        try {
            return super.getNamespace(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public void deleteNamespace$$superforward1(final NamespaceParams params) {
        try {
            super.deleteNamespace(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public GetNamespacesResponse getNamespaces(final MultipleNamespacesParams params) throws NessieReferenceNotFoundException {
        try {
            // When the flag is false, control falls through to the direct superforward call below.
            if (this.constructed) {
                try {
                    // params sits at index 0 of the argument array. The chain returns Object,
                    // which is cast back to the declared response type.
                    return (GetNamespacesResponse)InvocationContexts.performAroundInvoke(this, this.getNamespacesMetadata.method, new RestNamespaceResource_Subclass$$function$$1(this), new Object[] { params }, this.getNamespacesMetadata.chain, this.getNamespacesMetadata.bindings);
                }
                catch (NessieReferenceNotFoundException e) {
                    throw e;
                }
                catch (RuntimeException e) {
                    throw e;
                }
                catch (Exception e) {
                    // A checked exception other than the declared one cannot leave this signature,
                    // so it is wrapped. Errors are not Exceptions and reach the outer catch
                    // unchanged.
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
                }
            }
            // This is reached only before construction completes.
            return this.getNamespaces$$superforward1(params);
        }
        catch (Throwable t) {
            // Whatever escaped above is rethrown without wrapping, including exceptions the inner
            // catches already passed through.
            throw rethrow(t);
        }
    }
    
    @Override
    public Namespace createNamespace(final NamespaceParams params) throws NessieNamespaceAlreadyExistsException, NessieReferenceNotFoundException {
        try {
            if (this.constructed) {
                try {
                    // The flow matches getNamespaces, but both declared checked exceptions pass
                    // through. function$$2 finishes the chain by calling
                    // createNamespace$$superforward1.
                    return (Namespace)InvocationContexts.performAroundInvoke(this, this.createNamespaceMetadata.method, new RestNamespaceResource_Subclass$$function$$2(this), new Object[] { params }, this.createNamespaceMetadata.chain, this.createNamespaceMetadata.bindings);
                }
                catch (NessieNamespaceAlreadyExistsException e) {
                    throw e;
                }
                catch (NessieReferenceNotFoundException e) {
                    throw e;
                }
                catch (RuntimeException e) {
                    throw e;
                }
                catch (Exception e) {
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
                }
            }
            return this.createNamespace$$superforward1(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public Namespace getNamespace(final NamespaceParams params) throws NessieNamespaceNotFoundException, NessieReferenceNotFoundException {
        try {
            if (this.constructed) {
                try {
                    // Same pattern again, with the namespace-not-found and reference-not-found
                    // exceptions passed through unchanged.
                    return (Namespace)InvocationContexts.performAroundInvoke(this, this.getNamespaceMetadata.method, new RestNamespaceResource_Subclass$$function$$3(this), new Object[] { params }, this.getNamespaceMetadata.chain, this.getNamespaceMetadata.bindings);
                }
                catch (NessieNamespaceNotFoundException e) {
                    throw e;
                }
                catch (NessieReferenceNotFoundException e) {
                    throw e;
                }
                catch (RuntimeException e) {
                    throw e;
                }
                catch (Exception e) {
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
                }
            }
            return this.getNamespace$$superforward1(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public void deleteNamespace(final NamespaceParams params) throws NessieReferenceNotFoundException, NessieNamespaceNotEmptyException, NessieNamespaceNotFoundException {
        try {
            if (this.constructed) {
                try {
                    // The chain's result is discarded because deleteNamespace returns void. The
                    // return stops the direct path below from also running.
                    InvocationContexts.performAroundInvoke(this, this.deleteNamespaceMetadata.method, new RestNamespaceResource_Subclass$$function$$4(this), new Object[] { params }, this.deleteNamespaceMetadata.chain, this.deleteNamespaceMetadata.bindings);
                    return;
                }
                catch (NessieReferenceNotFoundException e) {
                    throw e;
                }
                catch (NessieNamespaceNotEmptyException e) {
                    throw e;
                }
                catch (NessieNamespaceNotFoundException e) {
                    throw e;
                }
                catch (RuntimeException e) {
                    throw e;
                }
                catch (Exception e) {
                    // For example, an IOException thrown by the interceptor reaches the caller as
                    // ArcUndeclaredThrowableException with that IOException as its cause. A
                    // namespace-not-empty exception arrives as is.
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
                }
            }
            // This is the pre-construction path, with no interceptor involved.
            this.deleteNamespace$$superforward1(params);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased, so no runtime check happens and t is thrown as is. Callers
        // write throw rethrow(t) only to satisfy the compiler, because this method never returns
        // normally.
        throw (T) t;
    }
}
