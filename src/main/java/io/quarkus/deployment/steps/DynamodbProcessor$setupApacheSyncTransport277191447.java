/*
 * Reads the DynamoDB sync transport configuration through a DynamodbRecorder built from the shared
 * DynamodbConfig, and publishes it in the StartupContext under "proxykey256". deploy sets the step
 * name, then calls deploy_0 with an empty parameter array.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupApacheSyncTransport277191447 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbConfig = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                dynamodbConfig);
        new io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder();
        // The URL connection task calls the same getSyncConfig on the same DynamodbConfig but
        // stores its result under a different key, "proxykey262".
        java.lang.Object syncConfig = dynamodbRecorder.getSyncConfig();
        context.putValue("proxykey256", syncConfig);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
