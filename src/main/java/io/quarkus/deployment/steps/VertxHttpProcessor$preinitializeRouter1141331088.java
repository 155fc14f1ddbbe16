/*
 * Creates the main router from the supplier under proxykey82 and stores it under proxykey103. It
 * also stores a Mutiny router made from it under proxykey104.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxHttpRecorder recorder = new VertxHttpRecorder(Config.HttpBuildTimeConfig,
                new RuntimeValue<HttpConfiguration>(Config.HttpConfiguration));
        // The main router and its Mutiny form, the Router beans of SyntheticBeansProcessor.initRuntime.
        RuntimeValue router = recorder.initializeRouter((Supplier) context.getValue("proxykey82"));
        // Both keys must be set before initializeRouter and finalizeRouter read them, and the
        // start sequence places this step well ahead of both.
        context.putValue("proxykey103", router);
        // Built from the same router object stored just above.
        context.putValue("proxykey104", recorder.createMutinyRouter(router));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
