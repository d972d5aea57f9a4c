/*
 * Single-method test that decides whether a Request, seen with its RequestContext, is accepted.
 */
package unnamed;

public interface RequestFilter {
    boolean accept(Request request, RequestContext context);
}
