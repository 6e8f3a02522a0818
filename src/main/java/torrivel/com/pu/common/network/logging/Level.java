package torrivel.com.pu.common.network.logging;

/**
 * Log levels of LoggingInterceptor; BASIC logs the request line and the response status.
 */
public enum Level {
    BASIC
}
