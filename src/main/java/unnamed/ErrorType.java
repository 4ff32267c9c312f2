/*
 * Error categories passed between components as ordinals, so reordering the constants changes what
 * each number means.
 */
package unnamed;

public enum ErrorType {
    ApiError,
    ClientError,
    NetworkError,
    ServerError,
    AuthFailureError,
    ParseError,
    NoConnectionError,
    TimeoutError,
    UnsupportedEncodingError,
    UnknownError
}
