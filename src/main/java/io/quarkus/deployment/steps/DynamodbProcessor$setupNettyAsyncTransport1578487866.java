/*
 * Reads the DynamoDB async transport configuration through a DynamodbRecorder built from the
 * shared DynamodbConfig, and publishes it in the StartupContext under "proxykey259".
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupNettyAsyncTransport1578487866 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbConfig = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                dynamodbConfig);
        new io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder();
        // Unlike the two sync tasks, this asks for the async configuration, and nothing in this
        // method builds a transport from it.
        java.lang.Object asyncConfig = dynamodbRecorder.getAsyncConfig();
        context.putValue("proxykey259", asyncConfig);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
