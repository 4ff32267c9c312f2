package unnamed;

import android.os.Environment;

import java.io.File;

public final class DcimFolder {

    /**
     * Returns the full path of public DCIM directory.
     * @return the public DCIM directory.
     */
    public static File getDcimDirectory() {
        // Appends lowercase "/dcim/" to the storage root, so /sdcard becomes /sdcard/dcim/.
        return new File(Environment.getExternalStorageDirectory() + DCIM_FULL_PATH);
    }

    private static final String DCIM_FULL_PATH = "/dcim/";
}
