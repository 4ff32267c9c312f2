package unnamed;

/**
 * Carries the IabResult that caused the failure; all constructors end in the (IabResult,
 * Exception) one.
 */
public class IabException extends Exception {

    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The exception message is taken from the result, so r must not be null.
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB Result object that describes the problem.
     * @return the IabResult of the error
     */
    public IabResult getResult() { return result; }
}
