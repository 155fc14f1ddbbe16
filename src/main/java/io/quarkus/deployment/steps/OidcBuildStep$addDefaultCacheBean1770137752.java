/*
 * Sets up the OIDC token cache from OidcConfig and the supplier found under "proxykey82", then
 * publishes the cache under "proxykey98". The supplier is passed to setupTokenCache and is not
 * called in this method.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.oidc.runtime.OidcConfig oidcConfig = io.quarkus.runtime.generated.Config.OidcConfig;
        io.quarkus.oidc.runtime.OidcRecorder oidcRecorder = new io.quarkus.oidc.runtime.OidcRecorder();
        // The value under "proxykey82" must be a Supplier, or this cast throws ClassCastException.
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier) context.getValue("proxykey82");
        java.lang.Object tokenCache = oidcRecorder.setupTokenCache(
                oidcConfig,
                vertxSupplier);
        context.putValue("proxykey98", tokenCache);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
