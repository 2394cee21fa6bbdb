package com.calrenix.app;

import java.io.IOException;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;

/**
 * Robolectric's runner with the API stand-in started first, outside the sandbox, so that it
 * answers the requests the application sends as it starts.
 */
public class ApiRunner extends RobolectricTestRunner {

    public ApiRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            ApiServer.start();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }
}
