/*
 * Registers the application's HTTP routes. It creates the framework router and stores it for
 * finalizeRouter, then adds the Prometheus routes to it. It then adds the health, OpenAPI and
 * RESTEasy routes to the main router stored by preinitializeRouter. A private helper builds each
 * plain route from a path, an optional customizer, a handler and a handler type name.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>(Config.HttpConfiguration));
        // The framework router, mounted under /q/ by finalizeRouter.
        RuntimeValue frameworkRouter = recorder.initializeRouter((Supplier) context.getValue("proxykey82"));
        // Stored at once, before any route is added, so finalizeRouter reads the same router these
        // routes land on.
        context.putValue("proxykey307", frameworkRouter);
        // The Prometheus routes and handlers of PrometheusRegistryProcessor.createPrometheusRoute.
        addRoute(recorder, frameworkRouter, "/metrics", (Consumer) context.getValue("proxykey68"), (Handler) context.getValue("proxykey80"), "BLOCKING");
        // Each metrics path is added twice, once BLOCKING and once NORMAL, and each of the four
        // routes has its own customizer and handler from the context.
        addRoute(recorder, frameworkRouter, "/metrics/*", (Consumer) context.getValue("proxykey83"), (Handler) context.getValue("proxykey91"), "BLOCKING");
        addRoute(recorder, frameworkRouter, "/metrics", (Consumer) context.getValue("proxykey92"), (Handler) context.getValue("proxykey94"), "NORMAL");
        addRoute(recorder, frameworkRouter, "/metrics/*", (Consumer) context.getValue("proxykey95"), (Handler) context.getValue("proxykey96"), "NORMAL");
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey103");
        // Health routes go on the main router, not on the framework router; they take no
        // customizer, and each gets a new handler instance.
        addRoute(recorder, router, "/health", null, new SmallRyeHealthHandler(), "BLOCKING");
        addRoute(recorder, router, "/health/live", null, new SmallRyeLivenessHandler(), "BLOCKING");
        addRoute(recorder, router, "/health/ready", null, new SmallRyeReadinessHandler(), "BLOCKING");
        addRoute(recorder, router, "/health/group", null, new SmallRyeHealthGroupHandler(), "BLOCKING");
        addRoute(recorder, router, "/health/well", null, new SmallRyeWellnessHandler(), "BLOCKING");
        addRoute(recorder, router, "/health/started", null, new SmallRyeStartupHandler(), "BLOCKING");
        // The OpenAPI document handler of SmallRyeOpenApiProcessor.handler.
        Handler openApi = (Handler) context.getValue("proxykey113");
        // One OpenAPI handler serves all four paths, and only the bare path is BLOCKING.
        addRoute(recorder, router, "/openapi", null, openApi, "BLOCKING");
        addRoute(recorder, router, "/openapi.json", null, openApi, "NORMAL");
        addRoute(recorder, router, "/openapi.yaml", null, openApi, "NORMAL");
        addRoute(recorder, router, "/openapi.yml", null, openApi, "NORMAL");
        // The RESTEasy handler of ResteasyStandaloneBuildStep.boot, under the REST root, after every other route.
        Handler resteasy = (Handler) context.getValue("proxykey294");
        // Both RESTEasy routes use the same order value, 10001. One matches the root path itself
        // and the other matches everything below it.
        BasicRoute root = new BasicRoute("/api/v1/", 10001);
        recorder.addRoute(router, root, resteasy, HandlerType.valueOf("NORMAL"));
        BasicRoute all = new BasicRoute("/api/v1/*", 10001);
        recorder.addRoute(router, all, resteasy, HandlerType.valueOf("NORMAL"));
    }

    /**
     * Builds a BasicRoute with only a path and, when one is given, a customizer; a null customizer
     * leaves it unset. The type must be an exact HandlerType constant name, such as BLOCKING or
     * NORMAL, or valueOf throws IllegalArgumentException.
     */
    private static void addRoute(VertxHttpRecorder recorder, RuntimeValue router, String path, Consumer customizer, Handler handler,
            String type) {
        BasicRoute route = new BasicRoute();
        route.setPath(path);
        if (customizer != null) {
            route.setCustomizer(customizer);
        }
        recorder.addRoute(router, route, handler, HandlerType.valueOf(type));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
