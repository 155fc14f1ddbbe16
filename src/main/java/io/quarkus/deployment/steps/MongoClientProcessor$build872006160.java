/*
 * Builds the MongoDB client support supplier from an empty list of BSON discriminators and a list
 * holding the one connection pool listener stored under "proxykey52". The supplier is published as
 * "proxykey109". The setupMetrics task writes "proxykey52", so it must run before this one.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$build872006160 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.mongodb.runtime.MongoClientRecorder mongoClientRecorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();

        // Passed empty, so the supplier receives no BSON discriminators.
        java.util.ArrayList bsonDiscriminators = new java.util.ArrayList();
        // The list is sized to 1 because exactly one listener is added below.
        java.util.ArrayList connectionPoolListeners = new java.util.ArrayList(1);

        java.lang.Object connectionPoolListener = context.getValue("proxykey52");
        connectionPoolListeners.add(connectionPoolListener);

        java.lang.Object clientSupport = mongoClientRecorder.mongoClientSupportSupplier(
                bsonDiscriminators,
                connectionPoolListeners, false);

        context.putValue("proxykey109", clientSupport);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
