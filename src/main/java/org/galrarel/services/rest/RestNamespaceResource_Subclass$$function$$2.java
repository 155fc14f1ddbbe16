/*
 * Given an interceptor invocation context, this function casts the context's first parameter to
 * NamespaceParams and runs createNamespace$$superforward1 on the held subclass instance.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.api.params.NamespaceParams;

public class RestNamespaceResource_Subclass$$function$$2 implements Function
{
    private final RestNamespaceResource_Subclass subclass;
    
    @Override
    public Object apply(final Object context) {
        // Index 0 holds the params that createNamespace put into its one-element argument array.
        return this.subclass.createNamespace$$superforward1((NamespaceParams)((InvocationContext)context).getParameters()[0]);
    }
    
    public RestNamespaceResource_Subclass$$function$$2(final RestNamespaceResource_Subclass subclass) {
        this.subclass = subclass;
    }
}
