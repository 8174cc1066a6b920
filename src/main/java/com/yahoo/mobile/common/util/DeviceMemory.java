package com.yahoo.mobile.common.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utility class to get device memory information.
 */
public class DeviceMemory {

    /**
     * Get total memory of the device.
     *
     * @return Total memory of the device in MB, or -1 if it could not be read.
     */
    public static int getTotalMemoryMb() {
        int mem;
        try {
            // Linux lists the total memory first in /proc/meminfo, in kB.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

            // The first line holds the total memory in kB as its second field
            mem = Integer.valueOf(reader.readLine().split("\\s+")[1]) / 1024;

            reader.close();

        } catch (IOException ioe) {
            // Callers compare against a threshold, so -1 always falls below it.
            mem = -1;
        }
        return mem;
    }
}
