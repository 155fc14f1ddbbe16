/*
 * Creates a Micrometer-backed MongoDB connection pool listener and stores it under "proxykey52".
 * MongoClientProcessor.build reads that key to put the listener into the client support supplier.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$setupMetrics1473648737 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.mongodb.runtime.MongoClientRecorder mongoClientRecorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();

        java.lang.Object connectionPoolListener = mongoClientRecorder
                .createMicrometerConnectionPoolListener();

        context.putValue("proxykey52", connectionPoolListener);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
