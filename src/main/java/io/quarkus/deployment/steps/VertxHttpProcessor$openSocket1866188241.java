/*
 * Starts the HTTP server with the Vert.x supplier, the shutdown context, the NORMAL launch mode
 * and the event loop count supplier under proxykey302. It runs last in the start sequence, after
 * the routers are finalized and the shutdown listeners are set.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>(Config.HttpConfiguration));
        try {
            // The supplier under proxykey82 is the same one that both router steps used.
            recorder.startServer((Supplier) context.getValue("proxykey82"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    LaunchMode.valueOf("NORMAL"), false, true, (Supplier) context.getValue("proxykey302"), new ArrayList(), false);
        } catch (IOException e) {
            // deploy_0 declares no checked exceptions, so a failed server start leaves as an
            // UncheckedIOException with the cause kept.
            throw new UncheckedIOException(e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
