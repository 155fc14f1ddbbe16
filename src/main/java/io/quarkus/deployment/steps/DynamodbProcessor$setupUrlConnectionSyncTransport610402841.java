/*
 * Builds the DynamoDB sync transport based on URL connections. The sync config is stored under
 * "proxykey262", read straight back as a RuntimeValue, and passed to configureSync, whose result
 * is published as "proxykey263". The client builder task reads "proxykey263", so this task has to
 * run before it.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupUrlConnectionSyncTransport610402841 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbConfig = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                dynamodbConfig);
        io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder transportRecorder = new io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder();
        java.lang.Object syncConfig = dynamodbRecorder.getSyncConfig();
        context.putValue("proxykey262", syncConfig);
        // This read depends on the put on the previous line, and the stored value must be a
        // RuntimeValue or the cast fails.
        io.quarkus.runtime.RuntimeValue syncConfigValue = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey262");
        java.lang.Object syncTransport = transportRecorder.configureSync(
                "dynamodb",
                syncConfigValue);
        context.putValue("proxykey263", syncTransport);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
