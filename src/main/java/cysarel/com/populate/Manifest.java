/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package cysarel.com.populate;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "cysarel.com.populate.permission.C2D_MESSAGE";
    }
}
