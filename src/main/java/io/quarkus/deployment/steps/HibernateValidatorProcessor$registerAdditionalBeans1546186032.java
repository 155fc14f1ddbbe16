/*
 * Stores the ResteasyConfigSupport supplier, built with the argument true, under proxykey45. It
 * reads nothing from the context and runs early in static init, ahead of the step that reads the
 * key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HibernateValidatorProcessor$registerAdditionalBeans1546186032 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.registerAdditionalBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        // Read by SyntheticBeansProcessor.initStatic as the ResteasyConfigSupport bean value.
        context.putValue("proxykey45", new HibernateValidatorRecorder().resteasyConfigSupportSupplier(true));
    }

    /**
     * Empty: deploy_0 needs no arguments.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
