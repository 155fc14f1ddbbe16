/*
 * Builds the Vert.x thread factory for the NORMAL launch mode and stores it in the startup context
 * under proxykey41.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // The enum is resolved by exact name, so a misspelled name would throw
        // IllegalArgumentException at startup; no context value is read here.
        context.putValue("proxykey41", new VertxCoreRecorder().createThreadFactory(LaunchMode.valueOf("NORMAL")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
