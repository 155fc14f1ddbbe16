/*
 * Completes the main router once every route has been added. It creates and publishes the graceful
 * shutdown filter and mounts the framework router onto the main one. It then gathers the CORS,
 * security and web UI handlers as prioritised filters and passes them, with the bean container,
 * executor and configs, to VertxHttpRecorder.finalizeRouter. It needs the routers from
 * preinitializeRouter and initializeRouter already in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>(Config.HttpConfiguration));
        GracefulShutdownFilter shutdownFilter = recorder.createGracefulShutdownHandler();
        // Stored before finalizeRouter runs so the shutdown listener step can read it; the same
        // filter object is also passed to finalizeRouter below.
        context.putValue("proxykey308", shutdownFilter);
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey103");
        // Mounting comes before finalizeRouter, so the framework routes under /q/ are already
        // attached when the router is completed.
        recorder.mountFrameworkRouter(router, (RuntimeValue) context.getValue("proxykey307"), "/q/");
        // CORS, then authentication (proxykey55), permission checks (proxykey56) and the web UI's
        // route filter (proxykey280).
        List filters = new ArrayList(4);
        // The priorities 300, 200, 100 and 100 descend in the listed order, and the last two are
        // equal.
        filters.add(new Filters.SimpleFilter((Handler) context.getValue("proxykey301"), 300));
        filters.add(new Filters.SimpleFilter((Handler) context.getValue("proxykey55"), 200));
        filters.add(new Filters.SimpleFilter((Handler) context.getValue("proxykey56"), 100));
        filters.add(new Filters.SimpleFilter((Handler) context.getValue("proxykey280"), 100));
        // The same router object used for mounting is passed again here, along with the Mutiny
        // router under proxykey104 and the executor under proxykey48.
        recorder.finalizeRouter((BeanContainer) context.getValue("proxykey284"), (Consumer) context.getValue("proxykey292"), filters,
                (Supplier) context.getValue("proxykey82"), Config.LiveReloadConfig, Optional.empty(), router,
                (RuntimeValue) context.getValue("proxykey104"), "/", LaunchMode.valueOf("NORMAL"), false, null, shutdownFilter,
                Config.ShutdownConfig, (Executor) context.getValue("proxykey48"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
