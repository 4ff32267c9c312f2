/*
 * Package-private sink for int and long codes, plus flush and reset.
 */
package unnamed;

/**
 * What StatsHandler passes its codes to; the app keeps no image statistics of its own.
 */
interface StatsCallback {

    void record(int value);

    void trace(int value);

    void track(long value);

    void flush();

    void reset();
}
