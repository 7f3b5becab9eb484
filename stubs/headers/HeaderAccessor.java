// Stand-in for the tracing library's header carrier accessor (repackaged in this project, not served as a jar): only the members this project calls.
package headers;

public interface HeaderAccessor<C> {
}
