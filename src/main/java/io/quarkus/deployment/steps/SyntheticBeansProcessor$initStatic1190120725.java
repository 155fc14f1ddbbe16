/*
 * Registers the static-init synthetic bean values with the ArC recorder, in the same way as the
 * runtime task but through initStaticSupplierBeans. One value, read from proxykey50, is wrapped in
 * a supplier and stored under proxykey271. The map then combines that supplier with three values
 * that other tasks left in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        // The argument array is empty and unused by deploy_0.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        ArcRecorder recorder = new ArcRecorder();
        // proxykey271 is read back into the map below, so it must be stored before the map is filled.
        context.putValue("proxykey271", recorder.createSupplier((RuntimeValue) context.getValue("proxykey50")));
        Map<String, Object> syntheticBeansStaticValues = new HashMap<String, Object>();
        syntheticBeansStaticValues.put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey109"));
        syntheticBeansStaticValues.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey45"));
        syntheticBeansStaticValues.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey76"));
        // This is the only entry backed by a supplier made in this task; the other three are
        // passed as stored.
        syntheticBeansStaticValues.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey271"));
        // The raw Map cast hands the typed map over without generic checks.
        recorder.initStaticSupplierBeans((Map) syntheticBeansStaticValues);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
