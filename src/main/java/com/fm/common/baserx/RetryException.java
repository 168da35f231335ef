package com.fm.common.baserx;

/**
 * Signals that a polled request should be sent again.
 */
public class RetryException extends RuntimeException {
    public RetryException(String message) {
        // Carries only a message. No cause is kept.
        super(message);
    }
}
