/*
 * Registers the runtime-phase synthetic bean values with the ArC recorder. It first wraps four
 * runtime values already held in the startup context into suppliers and stores each under a new
 * key. It then builds a map from bean identifier strings to context values and hands the map to
 * initRuntimeSupplierBeans. Several entries read keys that other startup tasks write, such as
 * proxykey82, proxykey84 and proxykey85 from the Vert.x core build task, so those tasks must run
 * before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Records the step name on the shared context before any work, so the context knows which
        // step is running while deploy_0 executes.
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // The argument array is always empty, and deploy_0 never reads it.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        ArcRecorder recorder = new ArcRecorder();
        // Each cast to RuntimeValue throws ClassCastException if an earlier task stored a
        // different type under that source key.
        context.putValue("proxykey273", recorder.createSupplier((RuntimeValue) context.getValue("proxykey74")));
        context.putValue("proxykey274", recorder.createSupplier((RuntimeValue) context.getValue("proxykey103")));
        context.putValue("proxykey275", recorder.createSupplier((RuntimeValue) context.getValue("proxykey104")));
        context.putValue("proxykey276", recorder.createSupplier((RuntimeValue) context.getValue("proxykey269")));
        // Only four of the thirteen entries use the suppliers created above; the rest pass values
        // from the context through unchanged.
        Map<String, Object> syntheticBeansRuntimeValues = new HashMap<String, Object>();
        // Reads the wrapped supplier stored above, not the raw proxykey269 value.
        syntheticBeansRuntimeValues.put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey276"));
        syntheticBeansRuntimeValues.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey82"));
        syntheticBeansRuntimeValues.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey72"));
        syntheticBeansRuntimeValues.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey274"));
        // This entry takes the raw command-line arguments from the context's named key rather than
        // from a proxykey.
        syntheticBeansRuntimeValues.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        syntheticBeansRuntimeValues.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey84"));
        syntheticBeansRuntimeValues.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey85"));
        syntheticBeansRuntimeValues.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey275"));
        syntheticBeansRuntimeValues.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey111"));
        syntheticBeansRuntimeValues.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey273"));
        syntheticBeansRuntimeValues.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey90"));
        syntheticBeansRuntimeValues.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", context.getValue("proxykey70"));
        syntheticBeansRuntimeValues.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey98"));
        // The raw Map cast lets the typed map reach the recorder without generic type checks.
        recorder.initRuntimeSupplierBeans((Map) syntheticBeansRuntimeValues);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
