/*
 * Assembles a configured DynamoDB client builder. DynamodbRecorder supplies the AWS and SDK
 * config, stored under "proxykey266" and "proxykey267". A sync builder is then created from the
 * transport under "proxykey263" and kept as "proxykey268". All three are read back as RuntimeValue
 * and passed, with a build-time config that has no interceptors, to
 * AmazonClientRecorder.configure, whose result goes to "proxykey269". The URL connection transport
 * task fills "proxykey263", so it must run before this one.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$createClientBuilders1360704104 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] parameters) {

        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbConfig = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                dynamodbConfig);
        io.quarkus.amazon.common.runtime.AmazonClientRecorder amazonClientRecorder = new io.quarkus.amazon.common.runtime.AmazonClientRecorder();
        java.lang.Object awsConfig = dynamodbRecorder.getAwsConfig();
        context.putValue("proxykey266", awsConfig);
        java.lang.Object sdkConfig = dynamodbRecorder.getSdkConfig();
        context.putValue("proxykey267", sdkConfig);
        // The value under "proxykey263" must be a RuntimeValue, or this cast throws
        // ClassCastException.
        io.quarkus.runtime.RuntimeValue syncTransport = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey263");
        java.lang.Object syncBuilder = dynamodbRecorder.createSyncBuilder(syncTransport);
        context.putValue("proxykey268", syncBuilder);
        // These three reads rely on the puts made earlier in this method; moving them above those
        // puts would hand configure values that are not yet stored.
        io.quarkus.runtime.RuntimeValue builderValue = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey268");
        io.quarkus.runtime.RuntimeValue awsConfigValue = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey266");
        io.quarkus.runtime.RuntimeValue sdkConfigValue = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey267");
        io.quarkus.amazon.common.runtime.SdkBuildTimeConfig sdkBuildTimeConfig = new io.quarkus.amazon.common.runtime.SdkBuildTimeConfig();
        // Interceptors are set to an empty Optional, so configure receives no interceptors from
        // build-time config.
        sdkBuildTimeConfig.interceptors = java.util.Optional.empty();

        java.lang.Object configuredBuilder = amazonClientRecorder.configure(
                builderValue,
                awsConfigValue, sdkConfigValue, sdkBuildTimeConfig, "dynamodb");

        context.putValue("proxykey269", configuredBuilder);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {};
    }
}
