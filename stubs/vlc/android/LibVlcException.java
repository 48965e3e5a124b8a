/*
 * Stand-in for the exception of the native LibVLC engine (see LibVLC.java).
 */
package vlc.android;

public class LibVlcException extends Exception {
}
