/*
 * Tags each bitmap handed to an ImageTarget with its source.
 */
package unnamed;

/**
 * Where a loaded bitmap came from: the memory cache, or the downloader (the network, or the
 * HTTP response cache on the way).
 */
public enum ImageResponseInfo {
    MEMORY,
    NETWORK
}
