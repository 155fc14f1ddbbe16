/*
 * Builds the default datasource's supplier from the runtime datasource config and stores it in the
 * startup context, where a later step reads it. It takes nothing from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class AgroalProcessor$generateDataSourceBeans109901991 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // The default datasource's supplier, read by SyntheticBeansProcessor.initRuntime.
        context.putValue("proxykey70", new AgroalRecorder().agroalDataSourceSupplier("<default>", Config.DataSourcesRuntimeConfig));
    }

    /**
     * deploy_0 takes everything it needs from the context and Config, so this array stays empty.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
