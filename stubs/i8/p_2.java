// Stand-in for the job queue's retry decision (obfuscated name, not served as a jar): only the members this project calls.
package i8;

public class p_2 {
}
