/*
 * Three private boolean flags, all false initially, with no accessors or methods.
 */
package unnamed;

public final class Options {
    private boolean enabled = false;

    private boolean visible = false;
    private boolean required = false;
}
