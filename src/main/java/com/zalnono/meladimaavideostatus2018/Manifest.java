/*
 * Holds one custom permission name, built from the app's package, as a compile-time string
 * constant.
 */
package com.zalnono.meladimaavideostatus2018;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalnono.meladimaavideostatus2018.permission.C2D_MESSAGE";
    }
}
