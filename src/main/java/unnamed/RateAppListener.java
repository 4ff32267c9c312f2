/*
 * One callback for each dialog choice, with the choice passed as an int.
 */
package unnamed;

/**
 * Receives the choice made in RateAppDialog: 0 for Rate, 1 for Later and 2 for Never.
 */
public interface RateAppListener {
    void onResult(int choice);
}
