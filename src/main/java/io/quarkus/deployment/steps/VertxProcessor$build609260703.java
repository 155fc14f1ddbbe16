/*
 * Configures Vert.x from the supplier under proxykey82 with two empty maps, the NORMAL launch mode
 * and the shutdown context. It then forces Vert.x to start and stores the result of forceStart
 * under proxykey309.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxRecorder recorder = new VertxRecorder();
        Supplier vertx = (Supplier) context.getValue("proxykey82");
        // The supplier is read once and used for both calls, so configuration and start get the
        // same supplier.
        recorder.configureVertx(vertx, new HashMap(), LaunchMode.valueOf("NORMAL"),
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), new HashMap());
        context.putValue("proxykey309", recorder.forceStart(vertx));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
