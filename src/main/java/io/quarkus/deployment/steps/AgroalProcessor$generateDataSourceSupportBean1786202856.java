/*
 * Describes a single default PostgreSQL data source in a DataSourceSupport, hands it to
 * AgroalRecorder, and publishes the supplier it returns in the StartupContext under "proxykey76".
 * The deploy method records the step name, then runs deploy_0 with an empty parameter array.
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceSupportBean1786202856 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // The step name is set in the context before any work, so it is already in place while
        // deploy_0 runs.
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.agroal.runtime.AgroalRecorder recorder = new io.quarkus.agroal.runtime.AgroalRecorder();

        io.quarkus.agroal.runtime.DataSourceSupport dataSourceSupport = new io.quarkus.agroal.runtime.DataSourceSupport();
        dataSourceSupport.disableSslSupport = false;
        dataSourceSupport.mpMetricsPresent = false;

        // The map is keyed by data source name, and the key must match entry.dataSourceName, here
        // "<default>".
        java.util.HashMap entries = new java.util.HashMap();

        io.quarkus.agroal.runtime.DataSourceSupport.Entry entry = new io.quarkus.agroal.runtime.DataSourceSupport.Entry();
        entry.dataSourceName = "<default>";
        entry.resolvedDbKind = "postgresql";
        entry.resolvedDriverClass = "org.postgresql.Driver";
        // This entry is marked as the default, and it is the only entry put in the map.
        entry.isDefault = true;

        entries.put("<default>", entry);
        dataSourceSupport.entries = entries;

        java.lang.Object supportSupplier = recorder.dataSourceSupportSupplier(dataSourceSupport);
        context.putValue("proxykey76", supportSupplier);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
