package app.common.build.rx;

/**
 * A reply whose code is not "0": carries the server's code and msg.
 */
public class ApiException extends RuntimeException {
    /**
     * The server's code, kept as sent. The exception message is the reply's msg.
     */
    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
