/*
 * Configures the Vert.x instance and publishes it together with its event-loop group suppliers. It
 * collects the customizer left under proxykey78, the shutdown context and the executor under
 * proxykey48, and passes them with the static Vert.x configuration to configureVertx. The result
 * goes to proxykey82, and the main and boss suppliers go to proxykey84 and proxykey85, which the
 * runtime synthetic-bean task reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfiguration = Config.VertxConfiguration;
        // A capacity of 1 matches the single customizer added next.
        List optionsCustomizers = new ArrayList<>(1);
        optionsCustomizers.add(context.getValue("proxykey78"));
        // The launch mode is fixed by name; valueOf throws IllegalArgumentException for any name
        // that is not an enum constant.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // The casts throw ClassCastException if an earlier task stored a different type under
        // either key.
        context.putValue("proxykey82", recorder.configureVertx(vertxConfiguration, launchMode, (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), optionsCustomizers, (ExecutorService) context.getValue("proxykey48")));
        context.putValue("proxykey84", recorder.mainSupplier());
        context.putValue("proxykey85", recorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
