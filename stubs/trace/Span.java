// Stand-in for the tracing library's span (repackaged in this project, not served as a jar): only the members this project calls.
package trace;

public interface Span {
}
