/*
 * Takes routes and handlers from one PrometheusRecorder and publishes each under its own key.
 * route() and getHandler() each run twice, giving "proxykey68", "proxykey80", "proxykey83" and
 * "proxykey91". fallbackRoute() and getFallbackHandler() each run twice, giving "proxykey92",
 * "proxykey94", "proxykey95" and "proxykey96". Each key holds the result of a separate call.
 */
package io.quarkus.deployment.steps;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.micrometer.runtime.export.PrometheusRecorder prometheusRecorder = new io.quarkus.micrometer.runtime.export.PrometheusRecorder();

        java.lang.Object route = prometheusRecorder.route();
        context.putValue("proxykey68", route);
        java.lang.Object handler = prometheusRecorder.getHandler();
        context.putValue("proxykey80", handler);
        // route() is called again instead of reusing the first result; PrometheusRecorder decides
        // whether the two results are distinct objects.
        java.lang.Object secondRoute = prometheusRecorder.route();
        context.putValue("proxykey83", secondRoute);
        java.lang.Object secondHandler = prometheusRecorder.getHandler();
        context.putValue("proxykey91", secondHandler);
        java.lang.Object fallbackRoute = prometheusRecorder.fallbackRoute();
        context.putValue("proxykey92", fallbackRoute);
        java.lang.Object fallbackHandler = prometheusRecorder.getFallbackHandler();
        context.putValue("proxykey94", fallbackHandler);
        // The fallback pair follows the same pattern: a second call whose result goes to its own
        // key.
        java.lang.Object secondFallbackRoute = prometheusRecorder.fallbackRoute();
        context.putValue("proxykey95", secondFallbackRoute);
        java.lang.Object secondFallbackHandler = prometheusRecorder.getFallbackHandler();
        context.putValue("proxykey96", secondFallbackHandler);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
